package com.seltelix.core.sptai.view.activity.info;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import common.ErrorReporter;

import app.databinding.WebPageBindingBase;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.seltelix.core.sptai.util.CommonUtils;
import com.seltelix.core.sptai.view.activity.BaseActivity;

import res.LayoutIds;
import res.StringIds;

import config.AdConfig;

import java.net.URISyntaxException;

public final class AdsActivity extends BaseActivity {
    private final AdsActivity activity = this;
    private final String adsPath = "/site/ads-app";
    private WebPageBindingBase binding;
    private WebView webView;

    private static final void onCloseClicked(AdsActivity adsActivity, View view) {
        adsActivity.onBackPressed();
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private final void setUpWebView() {
        WebView wvAds = binding.wvAds;
        wvAds.setWebViewClient(new AdsWebViewClient());
        wvAds.setWebChromeClient(new AdsChromeClient());
        wvAds.getSettings().setJavaScriptEnabled(true);
        wvAds.getSettings().setDomStorageEnabled(true);
        // Exposes JsInterface to page scripts as the global object SeltelixAds, so the page can
        // call SeltelixAds.execApp with a package name.
        wvAds.addJavascriptInterface(new JsInterface(), "SeltelixAds");
        this.webView = wvAds;
    }

    private final void setUpApp() {
        setUpWebView();
        bindCloseButton();
        loadAdsUrl();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = DataBindingUtil.setContentView(this, LayoutIds.activity_ads);
        setUpApp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; passing true also deletes disk-cached files, not only the
        // in-memory cache.
        this.webView.clearCache(true);
        this.webView.clearHistory();
        this.webView.clearFormData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdConfig adConfig = AdConfig.INSTANCE;
        // Loading is skipped when ads are off or the container is already visible; otherwise a new
        // AdView is sized to the container and handed to CommonUtils.loadAds along with the
        // activity lifecycle.
        if (adConfig.isAdEnabled() && binding.adViewContainer.getVisibility() != View.VISIBLE) {
            AdView adView = createAdView();
            String adUnitId = adConfig.getLocalAdsBannerKey();
            AdSize adSize = CommonUtils.getAdSize(activity, getWindowManager(), binding.adViewContainer);
            CommonUtils.loadAds(activity, adView, adUnitId, adSize, getLifecycle(), binding.adViewContainer);
        }
    }

    public final class JsInterface {

        @JavascriptInterface
        public final void execApp(String packageNm) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageNm));
            startActivity(intent);
        }
    }

    private final void bindCloseButton() {
        binding.header.backButton.setOnClickListener(view -> onCloseClicked(AdsActivity.this, view));
    }

    public static final WebPageBindingBase getBinding(AdsActivity adsActivity) {
        // Static accessor that AdsChromeClient uses to reach the private binding.
        return adsActivity.binding;
    }

    private final void loadAdsUrl() {
        binding.header.title.setText(getString(StringIds.title_ads));
        this.webView.loadUrl("https://www.host.example:14080" + this.adsPath);
    }

    public final class AdsWebViewClient extends WebViewClient {
        private final String intentScheme = "intent://";
        private final String marketScheme = "market://";

        @Override
        public void onPageFinished(WebView webView, String url) {
            // Flushes cookies to persistent storage after each page load, so cookies the page sets
            // outlive the process.
            CookieManager.getInstance().flush();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            Intent intent;
            Intent launchIntent;
            Exception exception;
            // Every branch returns true, so the WebView never navigates on its own; this method
            // decides where each URL goes.
            String url = String.valueOf(webResourceRequest == null ? null : webResourceRequest.getUrl());
            if (url.startsWith(this.intentScheme)) {
                try {
                    // Clearing the component and selector and adding CATEGORY_BROWSABLE leaves
                    // resolution to the intent's action, data and package, among activities that
                    // accept browsable intents.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launcher activity; in that case, or when the intent names no package,
                    // the code falls through to the store page.
                    if (intent.getPackage() != null) {
                        launchIntent = AdsActivity.this.getPackageManager().getLaunchIntentForPackage(intent.getPackage());
                    } else {
                        launchIntent = null;
                    }
                    if (launchIntent != null) {
                        AdsActivity.this.startActivity(intent);
                        return true;
                    }
                    // app not installed: open its store page instead
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
                    AdsActivity.this.startActivity(marketIntent);
                    return true;
                } catch (Exception e) {
                    exception = e;
                }
            } else {
                if (!url.startsWith(this.marketScheme)) {
                    if (webView == null) {
                        return true;
                    }
                    // Any other scheme, such as https, is loaded into this same WebView.
                    webView.loadUrl(url);
                    return true;
                }
                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    AdsActivity.this.startActivity(intent);
                    return true;
                } catch (URISyntaxException | ActivityNotFoundException e) {
                    exception = e;
                }
            }
            // Reached only after one of the two try blocks has caught an exception; it is logged
            // and the URL is still reported as handled.
            ErrorReporter.instance.logException(exception);
            return true;
        }
    }

    public final class AdsChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            try {
                // Below 100 the bar shows the current percent, e.g. 45 shows a bar at 45; at 100
                // it becomes INVISIBLE, which hides it but keeps its layout space.
                if (newProgress < 100) {
                    AdsActivity.getBinding(AdsActivity.this).progressBar.setVisibility(View.VISIBLE);
                    AdsActivity.getBinding(AdsActivity.this).progressBar.setProgress(newProgress);
                } else {
                    AdsActivity.getBinding(AdsActivity.this).progressBar.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                ErrorReporter.instance.logException(e);
            }
            super.onProgressChanged(webView, newProgress);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
