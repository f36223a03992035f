/*
 * Shows one translation result: the source and target text, language names and flags read from
 * intent extras, with buttons to go back, copy, share or speak the translated text, and a banner
 * ad. onCreate inflates the layout, then loadIntentData fills the fields, setUpListeners wires the
 * buttons and populateViews copies the fields into the views; populateViews reads what
 * loadIntentData set, so that order matters. Text size is reapplied from the saved font-size
 * preference on every resume. The TextToSpeech engine is created in onStart and shut down in
 * onStop, so speaking works only between those calls.
 */
package com.seltelix.core.sptai.view.activity.info;

import common.ErrorReporter;
import common.ProgressIndicator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import dialog.InfoDialog;
import app.databinding.MainBindingBase;
import app.toast.ToastKt;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.seltelix.core.sptai.util.CommonUtils;
import com.seltelix.core.sptai.view.activity.BaseActivity;

import res.DrawableIds;
import res.LayoutIds;
import res.StringIds;

import model.LanguageItem;
import model.PrefKeys;

import config.AdConfig;
import config.AppSettings;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Objects;

public final class DetailActivity extends BaseActivity {
    private final DetailActivity activity = this;
    /**
     * These are fallbacks for a code that matches no LanguageItem; loadIntentData replaces both
     * flags with CommonUtils.getLanguageCode on the display name, so an unmatched language passes
     * "UNKNOWN" to that lookup.
     */
    private int sourceFlag = DrawableIds.default_source_flag;
    private String sourceLang = "";
    private String sourceLangName = "UNKNOWN";
    private int targetFlag = DrawableIds.default_target_flag;
    private String targetLang = "";
    private String targetLangName = "UNKNOWN";
    private TextToSpeech tts;
    private MainBindingBase binding;
    private String requestText = "";
    private String responseText = "";

    @SuppressLint({"SetTextI18n"})
    private final void loadIntentData() {
        // Each missing extra becomes an empty string, so later string work never sees null; the
        // title is the IN_TITLE extra, a space and the detail title string.
        String stringExtra = getIntent().getStringExtra("IN_TITLE");
        if (stringExtra == null) {
            stringExtra = "";
        }
        binding.header.title.setText(stringExtra + ' ' + getString(StringIds.title_detail));
        String stringExtra2 = getIntent().getStringExtra("IN_REQUEST_TXT");
        if (stringExtra2 == null) {
            stringExtra2 = "";
        }
        this.requestText = stringExtra2;
        String stringExtra3 = getIntent().getStringExtra("IN_RESPONSE_TXT");
        if (stringExtra3 == null) {
            stringExtra3 = "";
        }
        this.responseText = stringExtra3;
        String stringExtra4 = getIntent().getStringExtra("IN_REQUEST_LANG");
        if (stringExtra4 == null) {
            stringExtra4 = "";
        }
        this.sourceLang = stringExtra4;
        String stringExtra5 = getIntent().getStringExtra("IN_RESPONSE_LANG");
        if (stringExtra5 == null) {
            stringExtra5 = "";
        }
        this.targetLang = stringExtra5;
        // look up the display name of the source language
        ArrayList<LanguageItem> languages = LanguageItem.Companion.getLanguages();
        // Linear search that stops at the first entry whose code equals sourceLang and logs every
        // entry it checks; with no match sourceLangName stays "UNKNOWN", and an empty list skips
        // the loop.
        int size = languages.size();
        if (size > 0) {
            int i = 0;
            while (true) {
                int i2 = i + 1;
                ErrorReporter.instance.logMessage("Detail source : " + this.sourceLang + ", listValue : " + languages.get(i).getCode() + ", listLang : " + languages.get(i).getName());
                if (Objects.equals(this.sourceLang, languages.get(i).getCode())) {
                    this.sourceLangName = languages.get(i).getName();
                    break;
                } else if (i2 >= size) {
                    break;
                } else {
                    i = i2;
                }
            }
        }
        // An empty target code falls back to en-US before its lookup; the source gets no such
        // fallback, so an empty source ends as "UNKNOWN" unless some entry has an empty code.
        if (TextUtils.isEmpty(this.targetLang)) {
            this.targetLang = "en-US";
        }
        // look up the display name of the target language
        int size2 = languages.size();
        if (size2 > 0) {
            int i3 = 0;
            while (true) {
                int i4 = i3 + 1;
                ErrorReporter.instance.logMessage("Detail target : " + this.targetLang + ", listValue : " + languages.get(i3).getCode() + ", listLang : " + languages.get(i3).getName());
                if (Objects.equals(this.targetLang, languages.get(i3).getCode())) {
                    this.targetLangName = languages.get(i3).getName();
                    break;
                } else if (i4 >= size2) {
                    break;
                } else {
                    i3 = i4;
                }
            }
        }
        ErrorReporter.instance.logMessage("Detail tvSource : " + this.sourceLangName + ", tvTarget : " + this.targetLangName);
        // The flag drawable is chosen from the display name, not the language code.
        this.sourceFlag = CommonUtils.getLanguageCode(this.sourceLangName);
        this.targetFlag = CommonUtils.getLanguageCode(this.targetLangName);
    }

    private final void populateViews() {
        MainBindingBase mainBindingBase = this.binding;
        mainBindingBase.sourceFlagView.setImageResource(this.sourceFlag);
        mainBindingBase.targetFlagView.setImageResource(this.targetFlag);
        mainBindingBase.sourceLabel.setText(this.sourceLangName);
        mainBindingBase.targetLabel.setText(this.targetLangName);
        mainBindingBase.requestView.setText(this.requestText);
        mainBindingBase.responseView.setText(this.responseText);
        // ScrollingMovementMethod lets long text scroll inside each TextView.
        mainBindingBase.requestView.setMovementMethod(new ScrollingMovementMethod());
        mainBindingBase.responseView.setMovementMethod(new ScrollingMovementMethod());
    }

    private static final void onBackClicked(DetailActivity detailActivity, View view) {
        detailActivity.onBackPressed();
    }

    private static final void onCopyClicked(MainBindingBase mainBindingBase, DetailActivity detailActivity, View view) {
        Toast toast;
        // Copies the text now shown in responseView; an empty view gives the no-string toast. If
        // copyToClipboard returns false, the error message is shown prefixed with [882].
        String responseText2 = mainBindingBase.responseView.getText().toString();
        if (responseText2.length() > 0) {
            String message = ProgressIndicator.instance.copyToClipboard(detailActivity.activity, responseText2) ? detailActivity.getString(StringIds.msg_clipboard_copy) : "[882] " + detailActivity.getString(StringIds.error_clipboard_copy);
            toast = ToastKt.makeToast(detailActivity, message, Toast.LENGTH_SHORT);
        } else {
            toast = ToastKt.makeToastFromResource(detailActivity, StringIds.msg_clipboard_copy_no_string, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    private static final void onShareClicked(DetailActivity detailActivity, MainBindingBase mainBindingBase, View view) {
        // The shared text is the share header, the share link and a blank line followed by the
        // response, e.g. header, link, blank line, then Hola; it is sent as text/plain through a
        // chooser, or an empty response gives a toast instead.
        String content = detailActivity.getString(StringIds.share_header) + "\n" + AdConfig.INSTANCE.getShareLink() + "\n\n";
        String responseText2 = mainBindingBase.responseView.getText().toString();
        if (!TextUtils.isEmpty(responseText2)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, content + responseText2);
            detailActivity.startActivity(Intent.createChooser(intent, detailActivity.getString(StringIds.share_chooser_title)));
            return;
        }
        ToastKt.makeToastFromResource(detailActivity, StringIds.msg_clipboard_copy_no_string, Toast.LENGTH_SHORT).show();
    }

    /**
     * The engine's init status is neither checked nor stored.
     */
    private static final void onTtsInit(int status) {
    }

    private static final void onSpeakClicked(MainBindingBase mainBindingBase, DetailActivity detailActivity, View view) {
        Toast toast;
        String responseText2 = mainBindingBase.responseView.getText().toString();
        if (!TextUtils.isEmpty(responseText2)) {
            // setTtsLanguage decides whether targetLang can be used on the current engine; false
            // leads to the unsupported-language toast.
            if (CommonUtils.setTtsLanguage(detailActivity.targetLang, detailActivity.tts)) {
                try {
                    // lets the checked catch below compile
                    if (false) {
                        throw new FileNotFoundException();
                    }
                    // API 21 and later use the four-argument speak with no utterance id; older
                    // versions use the three-argument form. QUEUE_FLUSH drops anything still
                    // queued.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        detailActivity.tts.speak(responseText2, TextToSpeech.QUEUE_FLUSH, null, null);
                        return;
                    }
                    detailActivity.tts.speak(responseText2, TextToSpeech.QUEUE_FLUSH, null);
                    return;
                } catch (FileNotFoundException unused) {
                    new InfoDialog(detailActivity.activity).show();
                    return;
                }
            } else {
                String message = detailActivity.getString(StringIds.error_not_supported_language);
                toast = ToastKt.makeToast(detailActivity, message, Toast.LENGTH_SHORT);
            }
        } else {
            String message = detailActivity.getString(StringIds.msg_clipboard_copy_no_string);
            toast = ToastKt.makeToast(detailActivity, message, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    private final void setUpListeners() {
        MainBindingBase mainBindingBase = this.binding;
        // Each lambda captures this binding, so the handlers read the views' current text when
        // clicked.
        mainBindingBase.header.backButton.setOnClickListener(view -> onBackClicked(DetailActivity.this, view));

        mainBindingBase.copyButton.setOnClickListener(view -> onCopyClicked(mainBindingBase, DetailActivity.this, view));

        mainBindingBase.shareButton.setOnClickListener(view -> onShareClicked(DetailActivity.this, mainBindingBase, view));

        mainBindingBase.speakButton.setOnClickListener(view -> onSpeakClicked(mainBindingBase, DetailActivity.this, view));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = DataBindingUtil.setContentView(this, LayoutIds.activity_detail);
        loadIntentData();
        setUpListeners();
        populateViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The font-size preference is stored as an int and widened to float, with AppSettings
        // supplying the default when the key is absent; it is applied in dp to both text views on
        // each resume.
        float fontSize = getPrefUtil().getInt(PrefKeys.PREF_FONT_SIZE.getKey(), AppSettings.INSTANCE.getDefaultFontSize());
        MainBindingBase mainBindingBase = this.binding;
        mainBindingBase.requestView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        mainBindingBase.responseView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        AdConfig adConfig = AdConfig.INSTANCE;
        // Same ad-loading guard as the ads screen, using the detail banner key.
        if (adConfig.isAdEnabled() && this.binding.adViewContainer.getVisibility() != View.VISIBLE) {
            AdView adView = createAdView();
            String bannerAdUnitId = adConfig.getBannerDetailKey();
            AdSize adSize = CommonUtils.getAdSize(this.activity, getWindowManager(), this.binding.adViewContainer);
            CommonUtils.loadAds(this.activity, adView, bannerAdUnitId, adSize, getLifecycle(), this.binding.adViewContainer);

        }
    }

    @Override
    protected void onStart() {
        // Creates a fresh engine on each start and sets the rate to 0.9, a little slower than the
        // normal 1.0.
        this.tts = new TextToSpeech(this, status -> onTtsInit(status));
        this.tts.setSpeechRate(0.9f);
        super.onStart();
    }

    @Override
    protected void onStop() {
        // stop halts current speech and shutdown releases the engine; the field keeps the released
        // instance until the next onStart replaces it.
        this.tts.stop();
        this.tts.shutdown();
        super.onStop();
    }
}
