/*
 * Constant holder exposing a single int value named stringId.
 */
package app.ui;

public final class StringIds {

   public static final int stringId = 2131820843;
}
