/*
 * Holds three fixed integer id constants, readable at compile time.
 */
package ids;

public final class MiscIds {
  public static final int idFirst = 2130968661;

  public static final int idSecond = 2130969101;

  public static final int idThird = 2130969290;
}
