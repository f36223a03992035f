package constants

/**
 * Extras the main screen passes to the camera and gallery screens.
 */
enum class IntentKey(val key: String) {
    IN_SOURCE_LANG("IN_SOURCE_LANG"),
    IN_TARGET_LANG("IN_TARGET_LANG")
}
