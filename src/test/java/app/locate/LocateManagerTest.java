/*
 * Exercises LocateManager against Robolectric's location shadows. register() must install a
 * provider on the LocateService singleton. Its locate reports an error at once until updatePrivacy
 * agrees to the policy. It then reports the first simulated GPS fix as latitude,longitude and
 * releases its LocateClient, so later fixes reach nobody.
 */
package app.locate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.selveno.bdbase.entity.CustomLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.base.AppSettings;
import app.base.LocateService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** register() installs the location provider; a locate answers with the system's fix, once. */
@RunWith(RobolectricTestRunner.class)
public class LocateManagerTest {

    @After
    public void resetSingletons() {
        // Clearing these static instances keeps state from one test, such as the installed
        // provider, from leaking into the next.
        AppSettings.instance = null;
        LocateService.instance = null;
        LocateClient.InstanceCache.getInstances().clear();
    }

    @Test
    public void locateReportsTheSystemFixOnlyAfterThePrivacyPolicyIsAgreed() {
        Application app = RuntimeEnvironment.getApplication();
        LocateManager.getInstance().register();
        LocateService.Provider provider = LocateService.getInstance().getProvider();
        assertNotNull(provider);

        List<String> results = new ArrayList<>();
        // Records each outcome as a string, so the test checks both what was reported and how many
        // times.
        LocateService.LocationCallback callback = new LocateService.LocationCallback() {
            @Override
            public void success(CustomLocation location) {
                results.add(location.getLatitude() + "," + location.getLongitude());
            }

            @Override
            public void error() {
                results.add("error");
            }
        };

        // Before the user has agreed to the privacy policy a locate fails at once.
        provider.locate(app, "test", callback);
        assertEquals(Collections.singletonList("error"), results);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locationManager =
                shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // Only GPS is enabled, matching the provider of the fix simulated below.
        locationManager.setProviderEnabled(LocationManager.FUSED_PROVIDER, false);
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Agreeing to the policy is what lets the next locate reach the system LocationManager
        // instead of failing.
        LocateManager.getInstance().updatePrivacy(app, true);

        results.clear();
        provider.locate(app, "test", callback);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.25);
        fix.setTime(System.currentTimeMillis());
        locationManager.simulateLocation(fix);
        // Idling the main looper delivers the queued location update to the callback before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("30.5,114.25"), results);

        // One-shot: the client was released, and a second fix reaches nobody.
        assertTrue(LocateClient.InstanceCache.getInstances().isEmpty());
        // After release, this second fix must not add a result.
        locationManager.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
    }
}
