/*
 * Final checked exception whose only state is the message passed to Exception.
 */
package app.errors;

public final class MessageException extends Exception {
    public MessageException(String str) {
        super(str);
    }
}
