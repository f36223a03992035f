/*
 * Static helpers shared by the translator screens: they size and load banner ads, store history
 * and favorite records in the app database, switch the favorite icon, choose text-to-speech
 * locales and flag icons, and format dates. Each database write and the favorite lookup starts a
 * new thread and returns at once, so callers get no completion signal. The favorite lookup posts
 * its icon change back through the activity's UI thread. Banner setup flows from getAdSize into
 * loadAds, which hands the view to VisibilityAdListener and AdViewLifecycleObserver.
 */
package com.seltelix.core.sptai.util;

import common.ErrorReporter;
import common.PrefStore;
import common.ProgressIndicator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import app.toast.ToastKt;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.seltelix.core.sptai.database.TranslatorDB;

import res.DrawableIds;
import res.StringIds;

import model.LanguageItem;
import model.PrefKeys;
import constants.Language;

import app.entity.FavoriteRecord;
import app.entity.HistoryRecord;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import config.AdConfig;
import config.AppSettings;

import context.AppContextProvider;

public final class CommonUtils {
    public static final CommonUtils INSTANCE = new CommonUtils();

    private CommonUtils() {
    }

    /**
     * Picks an anchored adaptive banner size for the container's width in dp, falling back to the
     * full screen width. Example: an unmeasured container on a 1080-pixel-wide screen at density
     * 2.75 gives 1080 / 2.75 = 392.7, truncated to 392 dp.
     */
    public static final AdSize getAdSize(Context ctx, WindowManager wm, FrameLayout adViewContainer) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(wm, "wm");
        Intrinsics.checkNotNullParameter(adViewContainer, "adViewContainer");
        // Screen metrics supply both the density and the fallback width.
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // The container width in pixels is 0 until the container has been laid out.
        float adViewContainerWidth = adViewContainer.getWidth();
        if (adViewContainerWidth == 0.0f) {
            adViewContainerWidth = outMetrics.widthPixels;
        }
        // Dividing pixels by density gives dp, the unit the adaptive size call expects; the int
        // cast truncates rather than rounds.
        int adWidth = (int) (adViewContainerWidth / density);
        // The height returned is chosen for the current orientation only.
        AdSize currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ctx, adWidth);
        Intrinsics.checkNotNullExpressionValue(currentOrientationAnchoredAdaptiveBannerAdSize, "getCurrentOrientationAnc…annerAdSize(ctx, adWidth)");
        return currentOrientationAnchoredAdaptiveBannerAdSize;
    }

    /**
     * Renders HTML and keeps only the text, so tags vanish and entities are decoded; for example
     * "a &amp; <b>b</b>" becomes "a & b".
     */
    public static final String stripHtml(String str) {
        Spanned spanned;
        Intrinsics.checkNotNullParameter(str, "str");
        // The flags overload exists from API 24 on. Older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(str);
        }
        // toString keeps the characters and drops the styling spans from the parsed result.
        return spanned.toString();
    }

    /**
     * Saves one translation as a history row unless the user turned history off; a missing
     * preference counts as on. The record is built and logged on the caller's thread, and only the
     * insert moves to a new thread, so the method returns before the row exists.
     */
    @SuppressLint({"SimpleDateFormat"})
    public static final void saveHistory(PrefStore pref, final TranslatorDB db, final String reqTxt, final String resTxt, final String source, final String target) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(reqTxt, "reqTxt");
        Intrinsics.checkNotNullParameter(resTxt, "resTxt");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(target, "target");
        if (pref.getBoolean(PrefKeys.PREF_HISTORY_OPTION.getKey(), true)) {
            // Fixed-width fields from year down to second, formatted in the default locale and
            // time zone.
            String currentDate = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date());
            final HistoryRecord historyVo = new HistoryRecord();
            historyVo.setRequestText(reqTxt);
            historyVo.setResponseText(resTxt);
            historyVo.setSourceLang(source);
            historyVo.setTargetLang(target);
            Intrinsics.checkNotNullExpressionValue(currentDate, "currentDate");
            historyVo.setDate(currentDate);
            // Logs the whole record through ErrorReporter, both texts included.
            ErrorReporter.INSTANCE.log(Intrinsics.stringPlus("historyVo : ", historyVo));
            // A new thread per call keeps the database write off the caller's thread; two quick
            // calls may insert in either order, and any failure stays inside that thread.
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    CommonUtils.insertHistory(db, historyVo);
                }
            }).start();
        }
    }

    /**
     * Runs on the thread started by saveHistory; the DAO insert is its only database work.
     */
    private static final void insertHistory(TranslatorDB db, HistoryRecord historyVo) {
        Intrinsics.checkNotNullParameter(db, "$db");
        Intrinsics.checkNotNullParameter(historyVo, "$historyVo");
        db.historyDao().insert(historyVo);
    }

    /**
     * Starts a background lookup and returns at once; the icon changes later, when checkFavorite
     * posts to the UI thread. The activity and the view stay referenced until that thread ends.
     */
    public static final void updateFavoriteIcon(final Activity activity, final TranslatorDB db, final String reqTxt, final ImageView iv) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(reqTxt, "reqTxt");
        Intrinsics.checkNotNullParameter(iv, "iv");
        new Thread(new Runnable() {
            @Override
            public final void run() {
                CommonUtils.checkFavorite(db, reqTxt, activity, iv);
            }
        }).start();
    }

    // Runs off the UI thread; the icon is switched on the UI thread.
    private static final void checkFavorite(TranslatorDB db, String reqTxt, Activity activity, final ImageView iv) {
        boolean isFavorite = true;
        Intrinsics.checkNotNullParameter(db, "$db");
        Intrinsics.checkNotNullParameter(reqTxt, "$reqTxt");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(iv, "$iv");
        // Any stored favorite whose request text equals reqTxt exactly counts, and a count of zero
        // picks the outline icon; for example, one saved favorite for "hello" gives a count of 1,
        // so the filled icon is shown.
        if (db.favoriteDao().countByRequestText(reqTxt) <= 0) {
            isFavorite = false;
        }
        if (isFavorite) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    CommonUtils.setFilledIcon(iv);
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    CommonUtils.setOutlineIcon(iv);
                }
            });
        }
    }

    /**
     * Called only from the UI-thread runnable in checkFavorite, after a positive count.
     */
    private static final void setFilledIcon(ImageView iv) {
        Intrinsics.checkNotNullParameter(iv, "$iv");
        iv.setImageResource(DrawableIds.ICON_FILLED);
    }

    /**
     * Counterpart used when the count is zero.
     */
    private static final void setOutlineIcon(ImageView iv) {
        Intrinsics.checkNotNullParameter(iv, "$iv");
        iv.setImageResource(DrawableIds.ICON_OUTLINE);
    }

    /**
     * Tells the user the language is unsupported, then opens the system screen that installs
     * text-to-speech voice data. The toast uses the application context from AppContextProvider,
     * while the intent is started from ctx. No new-task flag is set, so ctx should be an Activity,
     * and startActivity throws ActivityNotFoundException if no app handles the action.
     */
    public static final void promptTtsDataInstall(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        String string = ctx.getString(StringIds.MSG_NOT_SUPPORTED_LANGUAGE);
        Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.msg_not_supported_language)");
        ToastKt.makeToast(AppContextProvider.Companion.getContext(), string, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        // Same action string as TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA.
        intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
        ctx.startActivity(intent);
    }

    /**
     * Configures and attaches a banner, requests an ad only when ads are enabled, and always ties
     * the view to the lifecycle. The unit id and size must be set before loadAd, and the SDK
     * allows each to be set only once per AdView. addView throws if adView already has a parent,
     * so each call needs a fresh AdView.
     */
    public static final void loadAds(Context ctx, AdView adView, String adUnitId, AdSize adSize, Lifecycle lifecycle, FrameLayout adContainer) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(adView, "adView");
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(adSize, "adSize");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(adContainer, "adContainer");
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(adSize);
        adContainer.addView(adView);
        // With ads disabled the view still sits in the container but never loads, so the listener
        // never makes the container visible.
        if (ProgressIndicator.INSTANCE.isAdEnabled(ctx)) {
            AdRequest adReq = new AdRequest.Builder().build();
            adView.loadAd(adReq);
            adView.setAdListener(new VisibilityAdListener(adContainer));
        }
        // Registered in both branches, so pause, resume and destroy reach the view even when no ad
        // was requested.
        lifecycle.addObserver(new AdViewLifecycleObserver(adView));
    }

    /**
     * Shows the camera button only when the country code from AppSettings appears among the values
     * of Language's map; an empty map hides it.
     */
    public static final void updateCameraVisibility(ImageView cameraView) {
        boolean isSupported;
        Intrinsics.checkNotNullParameter(cameraView, "cameraView");
        HashMap<String, String> languageMap = Language.INSTANCE.getLanguageMap();
        // Holds the last index, or -1 for an empty map, which takes the else branch.
        int size = languageMap.values().size() - 1;
        if (size >= 0) {
            int i = 0;
            isSupported = false;
            // Ends after size + 1 passes; for example, 3 values give passes with i = 1, 2 and 3,
            // and the loop breaks once i is 3, which is greater than 2.
            while (true) {
                i++;
                if (languageMap.values().contains(AppSettings.INSTANCE.getCountryCode())) {
                    isSupported = true;
                }
                if (i > size) {
                    break;
                }
            }
        } else {
            isSupported = false;
        }
        if (isSupported) {
            // GONE also frees the button's layout space.
            cameraView.setVisibility(View.VISIBLE);
        } else {
            cameraView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores a translation as a favorite with no preference check, unlike saveHistory. It uses the
     * same timestamp format and background insert, so the method returns before the row is
     * written, and an immediate updateFavoriteIcon may still count zero.
     */
    @SuppressLint({"SimpleDateFormat"})
    public static final void saveFavorite(final TranslatorDB db, String reqTxt, String resTxt, String reqLang, String resLang) {
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(reqTxt, "reqTxt");
        Intrinsics.checkNotNullParameter(resTxt, "resTxt");
        Intrinsics.checkNotNullParameter(reqLang, "reqLang");
        Intrinsics.checkNotNullParameter(resLang, "resLang");
        String currentDate = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date());
        final FavoriteRecord favoriteVo = new FavoriteRecord();
        favoriteVo.setRequestText(reqTxt);
        favoriteVo.setResponseText(resTxt);
        favoriteVo.setSourceLang(reqLang);
        favoriteVo.setTargetLang(resLang);
        Intrinsics.checkNotNullExpressionValue(currentDate, "currentDate");
        favoriteVo.setDate(currentDate);
        ErrorReporter.INSTANCE.log(Intrinsics.stringPlus("favoriteVo : ", favoriteVo));
        new Thread(new Runnable() {
            @Override
            public final void run() {
                CommonUtils.insertFavorite(db, favoriteVo);
            }
        }).start();
    }

    /**
     * Runs on the thread that saveFavorite starts.
     */
    private static final void insertFavorite(TranslatorDB db, FavoriteRecord favoriteVo) {
        Intrinsics.checkNotNullParameter(db, "$db");
        Intrinsics.checkNotNullParameter(favoriteVo, "$favoriteVo");
        db.favoriteDao().insert(favoriteVo);
    }

    /**
     * Returns false when today's yyyyMMdd string equals either AdConfig value, and true otherwise.
     */
    public static final boolean shouldShowAd() {
        String today = getCurrentDate();
        return (Intrinsics.areEqual(today, AdConfig.INSTANCE.getAdUnitIdA()) || Intrinsics.areEqual(getCurrentDate(), AdConfig.INSTANCE.getAdUnitIdB())) ? false : true;
    }

    /**
     * Switches the engine to the locale for a target language code and reports whether the engine
     * accepts that locale. Languages that have a Locale constant use it; Thai, Vietnamese, Spanish
     * and Indonesian build their locale from language and country codes, so LANG_VI's code selects
     * vi-VN. A matched target changes the engine's language as a side effect, while an unmatched
     * one leaves the engine as it was.
     */
    public static final boolean setTtsLanguage(String target, TextToSpeech mTTS) {
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(mTTS, "mTTS");
        // Unknown targets count as unsupported.
        boolean result = false;
        if (Intrinsics.areEqual(target, LanguageItem.LANG_KO.getCode())) {
            // LANG_MISSING_DATA also counts as success here, because only LANG_NOT_SUPPORTED is
            // treated as failure.
            result = mTTS.setLanguage(Locale.KOREA) != TextToSpeech.LANG_NOT_SUPPORTED;
        } else if (Intrinsics.areEqual(target, LanguageItem.LANG_EN.getCode())) {
            result = mTTS.setLanguage(Locale.US) != TextToSpeech.LANG_NOT_SUPPORTED;
        } else if (Intrinsics.areEqual(target, LanguageItem.LANG_CN.getCode())) {
            result = mTTS.setLanguage(Locale.SIMPLIFIED_CHINESE) != TextToSpeech.LANG_NOT_SUPPORTED;
        } else if (Intrinsics.areEqual(target, LanguageItem.LANG_JA.getCode())) {
            result = mTTS.setLanguage(Locale.JAPAN) != TextToSpeech.LANG_NOT_SUPPORTED;
        } else if (Intrinsics.areEqual(target, LanguageItem.LANG_TH.getCode())) {
            Locale thailand = new Locale("th", "TH");
            result = mTTS.setLanguage(thailand) != TextToSpeech.LANG_NOT_SUPPORTED;
        } else if (Intrinsics.areEqual(target, LanguageItem.LANG_VI.getCode())) {
            Locale vietnam = new Locale("vi", "VN");
            result = mTTS.setLanguage(vietnam) != TextToSpeech.LANG_NOT_SUPPORTED;
        } else if (Intrinsics.areEqual(target, LanguageItem.LANG_ES.getCode())) {
            Locale spain = new Locale("es", "ES");
            result = mTTS.setLanguage(spain) != TextToSpeech.LANG_NOT_SUPPORTED;
        } else if (Intrinsics.areEqual(target, LanguageItem.LANG_ID.getCode())) {
            Locale indonesia = new Locale("id", "ID");
            result = mTTS.setLanguage(indonesia) != TextToSpeech.LANG_NOT_SUPPORTED;
        } else if (Intrinsics.areEqual(target, LanguageItem.LANG_FR.getCode())) {
            result = mTTS.setLanguage(Locale.FRANCE) != TextToSpeech.LANG_NOT_SUPPORTED;
        } else if (Intrinsics.areEqual(target, LanguageItem.LANG_IT.getCode())) {
            result = mTTS.setLanguage(Locale.ITALY) != TextToSpeech.LANG_NOT_SUPPORTED;
        }
        return result;
    }

    // Korean and unknown labels keep the default icon.
    public static final int getLanguageCode(String country) {
        Intrinsics.checkNotNullParameter(country, "country");
        // Maps a language label (a Korean name, a newline, then the English name in parentheses)
        // to its flag drawable. Matching is exact, so an extra space or a different line break
        // falls back to the default.
        int result = DrawableIds.DEFAULT;
        // The label's hash code picks a case, and equals then confirms the text, since different
        // strings can share a hash code; a hash match with unequal text keeps the default.
        switch (country.hashCode()) {
            case -1491526100:
                if (country.equals("태국어\n(Thai)")) {
                    result = DrawableIds.THAI;
                    break;
                }
                break;
            case -876798424:
                if (country.equals("중국어 간체\n(Chinese Simplified)")) {
                    result = DrawableIds.CHINESE_SIMPLIFIED;
                    break;
                }
                break;
            case -223459096:
                if (country.equals("베트남어\n(Vietnamese)")) {
                    result = DrawableIds.VIETNAMESE;
                    break;
                }
                break;
            case -163099933:
                if (country.equals("스페인어\n(Spanish)")) {
                    result = DrawableIds.SPANISH;
                    break;
                }
                break;
            case 276611981:
                if (country.equals("인도네시아어\n(Indonesian)")) {
                    result = DrawableIds.INDONESIAN;
                    break;
                }
                break;
            case 360375172:
                country.equals("한국어\n(Korean)");
                break;
            case 956836770:
                if (country.equals("일본어\n(Japanese)")) {
                    result = DrawableIds.JAPANESE;
                    break;
                }
                break;
            case 1107963722:
                if (country.equals("영어\n(English)")) {
                    result = DrawableIds.ENGLISH;
                    break;
                }
                break;
            case 1181143279:
                if (country.equals("이탈리아어\n(Italian)")) {
                    result = DrawableIds.ITALIAN;
                    break;
                }
                break;
            case 1443821524:
                if (country.equals("프랑스어\n(French)")) {
                    result = DrawableIds.FRENCH;
                    break;
                }
                break;
        }
        return result;
    }

    /**
     * Today's date as eight digits, year then month then day, taken in the default time zone and
     * locale; shouldShowAd compares it with the AdConfig values.
     */
    @SuppressLint({"SimpleDateFormat"})
    public static final String getCurrentDate() {
        String date = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
        Intrinsics.checkNotNullExpressionValue(date, "SimpleDateFormat(\"yyyyMM…endar.getInstance().time)");
        return date;
    }
}
