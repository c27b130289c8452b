/*
 * Checks AccountManager's login state against what UserSave stores. A saved user without an access
 * token is not signed in. login with a token signs in and persists the user, and logout clears it.
 * Two UserInfoEvent posts are expected in total across login and logout.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import event.UserInfoEvent;

/** Login state: a saved user with an access token is signed in; signing in and out is announced. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    public static class Listener {
        int changes;

        @Subscribe
        public void onUserInfo(UserInfoEvent event) {
            changes++;
        }
    }

    @Test
    public void signedInOnlyWithATokenAndEveryChangeIsPosted() {
        Context context = RuntimeEnvironment.getApplication();
        AccountManager account = AccountManager.getInstance(context);
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            User saved = new User();
            saved.setId("u1");
            UserSave.saveUser(context, saved);
            // Saving the user alone, with no token, leaves isLogin false.
            assertFalse(account.isLogin());

            saved.setAccessToken("token-1");
            account.login(saved);
            assertTrue(account.isLogin());
            assertEquals("u1", UserSave.getUser(context).getId());

            account.logout();
            assertFalse(account.isLogin());
            assertNull(account.getUser());
            assertEquals(2, listener.changes);
        } finally {
            // Unregistering in finally keeps the listener off the shared default bus for later
            // tests, even when an assertion fails.
            EventBus.getDefault().unregister(listener);
        }
    }
}
