package model

/**
 * A language the app translates: its display name and its Papago code.
 */
class LanguageItem(val name: String, val code: String) {

    companion object {
        @JvmField val LANG_KO = LanguageItem("한국어\n(Korean)", "ko")
        @JvmField val LANG_EN = LanguageItem("영어\n(English)", "en")
        @JvmField val LANG_JA = LanguageItem("일본어\n(Japanese)", "ja")
        @JvmField val LANG_CN = LanguageItem("중국어 간체\n(Chinese Simplified)", "zh-CN")
        @JvmField val LANG_TH = LanguageItem("태국어\n(Thai)", "th")
        @JvmField val LANG_VI = LanguageItem("베트남어\n(Vietnamese)", "vi")
        @JvmField val LANG_ES = LanguageItem("스페인어\n(Spanish)", "es")
        @JvmField val LANG_ID = LanguageItem("인도네시아어\n(Indonesian)", "id")
        @JvmField val LANG_FR = LanguageItem("프랑스어\n(French)", "fr")
        @JvmField val LANG_IT = LanguageItem("이탈리아어\n(Italian)", "it")

        /** The spinner order: positions 0 and 1 are the default source and target. */
        @JvmStatic
        fun getLanguages(): ArrayList<LanguageItem> = arrayListOf(
            LANG_KO, LANG_EN, LANG_JA, LANG_CN, LANG_TH, LANG_VI, LANG_ES, LANG_ID, LANG_FR, LANG_IT
        )
    }
}
