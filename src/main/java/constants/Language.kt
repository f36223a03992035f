package constants

import model.LanguageItem

/**
 * Source language code -> language the text recogniser reads. The camera button is shown only
 * for the source languages whose code is among the values.
 */
object Language {
    @JvmStatic
    val languageMap: HashMap<String, String> =
        HashMap(LanguageItem.getLanguages().associate { it.code to it.code })
}
