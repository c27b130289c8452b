package follow;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import event.UserInfoEvent;

/**
 * After a follow: the screens that show the user's follow counts read them again.
 */
public abstract class FollowStateHelper {

    public static void refresh(Context context) {
        // The context is not used. UserInfoEvent makes subscribers read the user again.
        EventBus.getDefault().post(new UserInfoEvent());
    }
}
