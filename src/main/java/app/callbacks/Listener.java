package app.callbacks;

/**
 * What CallbackHolder hands out.
 */
public interface Listener {
}
