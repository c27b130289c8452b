package event;

/**
 * Posted on EventBus when the signed-in user changes (sign-in, sign-out); subscribers read the
 * user again from UserSave / AccountManager.
 */
public class UserInfoEvent {
}
