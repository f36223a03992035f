/*
 * Application class that sets up process-wide state before any screen starts. onCreate installs
 * multidex and starts the Mobile Ads SDK muted. It then fills shared singletons with the app name,
 * the debug flag, the ad unit keys from string resources and the language list. Last, it starts
 * Koin with the application context and the app module. It also hands CameraX the Camera2 default
 * configuration through the provider interface.
 */
package com.seltelix.sptaiUS;

import android.content.pm.ApplicationInfo;

import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraXConfig;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import kotlin.collections.CollectionsKt;

import com.google.android.gms.ads.MobileAds;
import com.seltelix.core.sptai.koin.AppModule;

import config.AdConfig;
import config.AppSettings;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.logger.Level;

public final class TranslatorApp extends MultiDexApplication implements CameraXConfig.Provider {

    @Override
    public void onCreate() {
        super.onCreate();

        MultiDex.install(this);
        MobileAds.initialize(this);
        // Ad audio is muted for the whole app straight after the SDK is initialized.
        MobileAds.setAppMuted(true);

        AppSettings.INSTANCE.setAppName(getString(R.string.app_name));
        // debug is true only for debuggable builds.
        AppSettings.INSTANCE.setDebug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        initAdsConfig();
        setupLanguages();

        // Koin starts only after AppSettings and AdConfig are filled in, so anything resolved from
        // its modules from then on sees those values.
        DefaultContextExtKt.startKoin(new KoinSetup());
    }

    @Override
    public CameraXConfig getCameraXConfig() {
        // CameraX asks the application for this when it initializes, and the Camera2-backed
        // default is returned unchanged.
        return Camera2Config.defaultConfig();
    }

    private void initAdsConfig() {
        // Fixed start and end values are stored as strings first; the rest of the method copies
        // one string resource per ad placement into AdConfig.
        AdConfig.INSTANCE.setStartDate("20211109");
        AdConfig.INSTANCE.setEndDate("20211110");

        String admobPubId = getString(R.string.admob_pub_id);
        AdConfig.INSTANCE.setPubId(admobPubId);

        String appId = getString(R.string.admob_app_id);
        AdConfig.INSTANCE.setAppId(appId);

        String adUnitId = getString(R.string.admob_fullscreen_key);
        AdConfig.INSTANCE.setFullscreenKey(adUnitId);

        String openingKey = getString(R.string.admob_opening_key);
        AdConfig.INSTANCE.setOpeningKey(openingKey);

        String bannerBottomKey = getString(R.string.admob_banner_bottom_key);
        AdConfig.INSTANCE.setBannerBottomKey(bannerBottomKey);

        String bannerFavoriteKey = getString(R.string.admob_banner_favorite_key);
        AdConfig.INSTANCE.setBannerFavoriteKey(bannerFavoriteKey);

        String bannerHistoryKey = getString(R.string.admob_banner_history_key);
        AdConfig.INSTANCE.setBannerHistoryKey(bannerHistoryKey);

        String bannerDetailKey = getString(R.string.admob_banner_detail_key);
        AdConfig.INSTANCE.setBannerDetailKey(bannerDetailKey);

        String localAdsBannerKey = getString(R.string.admob_local_ads_banner_key);
        AdConfig.INSTANCE.setLocalAdsBannerKey(localAdsBannerKey);

        String rewardKey = getString(R.string.admob_reward_key);
        AdConfig.INSTANCE.setRewardKey(rewardKey);

        String nativeKey = getString(R.string.admob_native_key);
        AdConfig.INSTANCE.setNativeKey(nativeKey);
    }

    private void setupLanguages() {
        // The list is replaced with an empty one, then ko and en are added, in that order, through
        // the list the getter returns.
        AppSettings.INSTANCE.setLanguages(new ArrayList());

        List<String> langs = AppSettings.INSTANCE.getLanguages();
        langs.add("ko");
        langs.add("en");
    }

    /**
     * Configuration block passed to startKoin; Koin calls it with the KoinApplication being built.
     */
    private final class KoinSetup extends Lambda implements Function1 {

        KoinSetup() {
            // An arity of 1 matches the single KoinApplication argument that Function1 passes in.
            super(1);
        }

        public final void invoke(KoinApplication koinApp) {
            // Sends Koin logs at INFO level to the Android log, registers this application as the
            // Android context, and then loads the app module into the container.
            KoinExtKt.androidLogger(koinApp, Level.INFO);
            KoinExtKt.androidContext(koinApp, TranslatorApp.this);

            koinApp.getKoin().loadModules(CollectionsKt.listOf(AppModule.INSTANCE.getModule()), false);
        }

        /**
         * Generic entry point for Function1. It casts to KoinApplication and returns Unit
         * because the block produces no result.
         */
        @Override
        public Object invoke(Object obj) {
            invoke((KoinApplication) obj);
            return Unit.INSTANCE;
        }
    }
}
