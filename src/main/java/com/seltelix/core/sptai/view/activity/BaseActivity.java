/*
 * Shared base for the app's screens: on creation it opens the preference store, records in
 * AppSettings whether the build is debuggable, sets up ErrorReporter with the log tag and enables
 * it outside production, pins portrait orientation with pan-style keyboard handling, and stores
 * the TranslatorDB instance in AppSettings. Subclasses must call super.onCreate before reading
 * preferences, because getPrefUtil returns null until setUpApp has run.
 */
package com.seltelix.core.sptai.view.activity;

import common.ErrorReporter;
import common.PrefStore;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.seltelix.core.sptai.database.TranslatorDB;

import config.AppSettings;

import java.util.Objects;

import model.PrefKeys;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until setUpApp runs in onCreate; subclasses reach it only through getPrefUtil.
     */
    private PrefStore prefUtil;

    protected final PrefStore getPrefUtil() {
        return prefUtil;
    }

    public final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    // pan the window for the soft keyboard and keep the screen in portrait
    @SuppressLint({"SourceLockedOrientationActivity"})
    private final void lockOrientation() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private final void setUpDatabase() {
        AppSettings appSettings = AppSettings.INSTANCE;
        TranslatorDB database = TranslatorDB.Companion.getDatabase(getApplicationContext());
        // Throws a NullPointerException here instead of storing a null database in AppSettings.
        Objects.requireNonNull(database);
        appSettings.setDatabase(database);
    }

    private final void setUpApp() {
        prefUtil = PrefStore.Companion.create(this, PrefKeys.PREF_NAME.getKey());
        AppSettings appSettings = AppSettings.INSTANCE;
        // FLAG_DEBUGGABLE is one bit of the flags mask, so masking and comparing with zero gives
        // true only for debuggable builds.
        appSettings.setDebugMode((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        ErrorReporter errorReporter = ErrorReporter.instance;
        errorReporter.setTag(appSettings.getLogTag());
        // Error reporting is turned on exactly when AppSettings says the build is not production.
        errorReporter.setEnabled(!appSettings.isProduction());
        lockOrientation();
        setUpDatabase();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setUpApp();
    }

    protected final AdView createAdView() {
        return new AdView(this);
    }

    @Override
    protected void onDestroy() {
        // The database instance is cleared before the framework teardown runs.
        TranslatorDB.Companion.clearInstance();
        super.onDestroy();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
