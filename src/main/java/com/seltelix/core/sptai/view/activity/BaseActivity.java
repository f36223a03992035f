package com.seltelix.core.sptai.view.activity;

import common.ErrorReporter;
import common.PrefStore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.seltelix.core.sptai.database.TranslatorDB;

import config.AppSettings;

import java.util.Objects;

import model.PrefKeys;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

    private PrefStore prefUtil;

    protected final PrefStore getPrefUtil() {
        return prefUtil;
    }

    public final void showToast(String msg) {
        Toast.makeText(this, msg, 0).show();
    }

    // pan the window for the soft keyboard and keep the screen in portrait
    @SuppressLint({"SourceLockedOrientationActivity"})
    private final void lockOrientation() {
        getWindow().setSoftInputMode(32);
        setRequestedOrientation(1);
    }

    private final void setUpDatabase() {
        AppSettings appSettings = AppSettings.INSTANCE;
        TranslatorDB.Companion companion = TranslatorDB.Companion;
        Context applicationContext = getApplicationContext();
        TranslatorDB database = companion.getDatabase(applicationContext);
        Objects.requireNonNull(database);
        appSettings.setDatabase(database);
    }

    private final void setUpApp() {
        prefUtil = PrefStore.Companion.create(this, PrefKeys.PREF_NAME.getKey());
        AppSettings appSettings = AppSettings.INSTANCE;
        // debuggable build flag
        appSettings.setDebugMode((getApplicationInfo().flags & 2) != 0);
        ErrorReporter errorReporter = ErrorReporter.instance;
        errorReporter.setTag(appSettings.getLogTag());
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
        TranslatorDB.Companion.clearInstance();
        super.onDestroy();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
