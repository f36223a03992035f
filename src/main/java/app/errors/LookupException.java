/*
 * Checked exception carrying a single detail message; callers must catch or declare it.
 */
package app.errors;

public final class LookupException extends Exception {
    public LookupException(String str) {
        super(str);
    }
}
