/*
 * Checked exception holding a message and a cause, which getCause returns from its own field.
 */
package app.exception;

public class ChainedException extends Exception {
    public Throwable cause;

    public ChainedException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }
}
