/*
 * Checked exception holding only a detail message, with no cause; final, so never subclassed.
 */
package app.errors;

public final class ConfigException extends Exception {
    public ConfigException(String str) {
        super(str);
    }
}
