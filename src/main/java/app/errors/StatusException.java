/*
 * Checked exception with just a detail message and no cause attached.
 */
package app.errors;

public final class StatusException extends Exception {
    public StatusException(String str) {
        super(str);
    }
}
