/*
 * Constant holder: two int positions, 0 and 1, and a two-element int array.
 */
package app.ui;

public final class IndexIds {

   public static final int firstIndex = 0;

   public static final int secondIndex = 1;

   public static final int[] indexIds = {2130968579, 2130968580};
}
