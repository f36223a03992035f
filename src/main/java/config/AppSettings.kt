/*
 * Holds mutable state that the screens share for the whole process, reached through static getters
 * and setters. It covers the chosen source and target languages and the current source, translated
 * and transliterated texts. It also holds the capture type, app name, debug flag, language list,
 * main-thread handler and database. None of it is persisted, so every value returns to its initial
 * one when the process restarts.
 */
package config

import android.os.Handler
import com.seltelix.core.sptai.database.TranslatorDB

/**
 * App-wide state: the chosen languages, the current texts, the open database and the values
 * TranslatorApp sets at start-up.
 */
object AppSettings {
    private var sourceLanguage = ""
    private var targetLanguage = ""
    private var sourceText = ""
    private var translatedText = ""
    private var transliteratedText = ""
    /**
     * Starts at 0, which is neither camera nor gallery, until a setter call changes it.
     */
    private var captureType = 0
    private var appName = ""
    private var debug = false
    /**
     * setLanguages keeps the caller's list object itself, so later changes to that list show up
     * through getLanguages.
     */
    private var languages: MutableList<String> = ArrayList()
    private var mainHandler: Handler? = null
    /**
     * lateinit: getDatabase throws UninitializedPropertyAccessException if it is called before
     * setDatabase.
     */
    private lateinit var database: TranslatorDB

    @JvmStatic fun getSourceLanguage() = sourceLanguage
    @JvmStatic fun setSourceLanguage(code: String) { sourceLanguage = code }

    @JvmStatic fun getTargetLanguage() = targetLanguage
    @JvmStatic fun setTargetLanguage(code: String) { targetLanguage = code }

    /** The camera button follows the source language. */
    @JvmStatic fun getCountryCode() = sourceLanguage

    @JvmStatic fun getSourceText() = sourceText
    @JvmStatic fun setSourceText(text: String) { sourceText = text }

    @JvmStatic fun getTranslatedText() = translatedText
    @JvmStatic fun setTranslatedText(text: String) { translatedText = text }

    @JvmStatic fun getTransliteratedText() = transliteratedText
    @JvmStatic fun setTransliteratedText(text: String) { transliteratedText = text }

    @JvmStatic fun getDatabase() = database
    @JvmStatic fun setDatabase(db: TranslatorDB) { database = db }

    /** 1 camera, 2 gallery; set by the capture dialog. */
    @JvmStatic fun getCaptureType() = captureType
    @JvmStatic fun setCaptureType(type: Int) { captureType = type }

    @JvmStatic fun getDefaultFontSize() = 14

    @JvmStatic fun setAppName(name: String) { appName = name }
    /**
     * The toolbar title and the log tag both return the name passed to setAppName, and both are
     * empty until it is set.
     */
    @JvmStatic fun getToolbarTitle() = appName
    @JvmStatic fun getLogTag() = appName

    @JvmStatic fun setDebug(debug: Boolean) { this.debug = debug }
    @JvmStatic fun setDebugMode(debug: Boolean) = setDebug(debug)
    @JvmStatic fun isDebug() = debug
    /**
     * The inverse of the debug flag, so at start debug is false and production is true.
     */
    @JvmStatic fun isProduction() = !debug

    @JvmStatic fun getLanguages() = languages
    @JvmStatic fun setLanguages(list: MutableList<String>) { languages = list }

    @JvmStatic fun setMainHandler(handler: Handler) { mainHandler = handler }
}
