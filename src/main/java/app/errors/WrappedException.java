/*
 * Checked exception that pairs a message with an underlying exception kept as its cause.
 */
package app.errors;

public final class WrappedException extends Exception {
    public WrappedException(String str, Exception exc) {
        // The cause is later returned by getCause; Throwable also accepts null here.
        super(str, exc);
    }
}
