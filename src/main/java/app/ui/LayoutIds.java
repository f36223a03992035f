/*
 * Constant holder exposing a single int value named layoutId.
 */
package app.ui;

public final class LayoutIds {

   public static final int layoutId = 2130968578;
}
