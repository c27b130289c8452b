package app.callbacks;

/**
 * What CallbackHolder keeps for whoever registers one.
 */
public interface Callback {
}
