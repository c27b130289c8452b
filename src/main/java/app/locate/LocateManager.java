/*
 * Plugs the platform's location and POI search into LocateService by registering a provider whose
 * three calls serve cached coordinates, a single live fix and a nearby POI search. A live fix goes
 * through a keyed LocateClient that is stopped and released after its first result. Each POI
 * search uses a fresh PoiSearcher. Both are refused when AppSettings reports locating disabled,
 * and updatePrivacy passes the user's privacy consent to both the search and location libraries.
 */
package app.locate;

import android.content.Context;

import app.base.AppSettings;
import app.base.LocateService;
import app.location.LocationClient;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.ServiceSettings;
import com.selveno.bdbase.entity.CustomLocation;
import com.selveno.bdbase.entity.PoiSearchParam;
import com.selveno.bdlocate.entity.NativeLocation;

public class LocateManager {

    public static LocateManager instance;

    public static LocateManager getInstance() {
        if(instance == null) {
            instance = new LocateManager();
        }
        return instance;
    }

    public void register() {
        LocateService.getInstance().setProvider(new LocateService.Provider() {
            @Override
            public CustomLocation getLastLocation(Context context) {
                // Reads the system's last known fix without starting a request. Only latitude and
                // longitude are copied, and null is returned when no fix is available.
                NativeLocation loc = SystemLocator.getLastLocation(context);
                if(loc != null) {
                    CustomLocation customLoc = new CustomLocation();
                    customLoc.setLatitude(loc.getLat());
                    customLoc.setLongitude(loc.getLng());
                    return customLoc;
                }
                return null;
            }

            @Override
            public void locate(Context context, String clientKey, LocateService.LocationCallback callback) {
                // When locating is disabled, the callback gets error at once and no client is
                // created.
                if(!AppSettings.getInstance().isLocateEnabled()) {
                    callback.error();
                    return;
                }
                LocateClient client = LocateClient.getInstance(context, clientKey);
                client.setListener(new LocateClient.LocateCallback() {
                    @Override
                    public void onLocated(AMapLocation location) {
                        CustomLocation loc = new CustomLocation();
                        loc.setLatitude(location.getLatitude());
                        loc.setLongitude(location.getLongitude());
                        loc.setAddress(location.getAddress());
                        loc.setPoiName(location.getPoiName());
                        loc.setCountry(location.getCountry());
                        loc.setProvince(location.getProvince());
                        loc.setCity(location.getCity());
                        loc.setDistrict(location.getDistrict());
                        loc.setStreet(location.getStreet());
                        loc.setStreetNumber(location.getStreetNum());
                        loc.setCityCode(location.getCityCode());
                        loc.setAdCode(location.getAdCode());
                        callback.success(loc);
                        // Stop and release run after the callback, so the client is removed from
                        // the shared cache and a later locate with the same key builds a new one.
                        client.stop();
                        client.release();
                    }

                    @Override
                    public void onError() {
                        callback.error();
                        client.stop();
                        client.release();
                    }
                });
                client.start();
            }

            @Override
            public void searchPoi(Context context, LocateService.PoiCallback callback, PoiSearchParam param) {
                if(!AppSettings.getInstance().isLocateEnabled()) {
                    callback.error();
                    return;
                }
                PoiSearcher searcher = new PoiSearcher(context, callback);
                searcher.search(param);
            }
        });
    }

    public void updatePrivacy(Context context, boolean isAgree) {
        // Both libraries get the privacy notice flags set to true before the user's choice, so
        // passing false records a refusal in each.
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, isAgree);

        LocationClient.updatePrivacyShow(context, true, true);
        LocationClient.updatePrivacyAgree(context, isAgree);
    }
}
