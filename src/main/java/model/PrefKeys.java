/*
 * Names the shared-preference file and the keys stored in it; getKey returns each constant's
 * string, which equals the constant's name for every key but PREF_NAME.
 */
package model;

/**
 * The preference file name and the keys stored in it.
 */
public enum PrefKeys {
    PREF_NAME("translator_pref"),
    PREF_SOURCE_POSITION("PREF_SOURCE_POSITION"),
    PREF_TARGET_POSITION("PREF_TARGET_POSITION"),
    PREF_FONT_SIZE("PREF_FONT_SIZE"),
    PREF_HISTORY_OPTION("PREF_HISTORY_OPTION"),
    PREF_MAIN_THEME("PREF_MAIN_THEME"),
    PREF_CHECK_VISION_TEXT_LENGTH("PREF_CHECK_VISION_TEXT_LENGTH");

    private final String key;

    PrefKeys(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
