package com.seltelix.core.sptai.view.activity.info;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;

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
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, LayoutIds.activity_ads);
        this.binding = (WebPageBindingBase) viewDataBinding;
        setUpApp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.webView.clearCache(true);
        this.webView.clearHistory();
        this.webView.clearFormData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdConfig adConfig = AdConfig.INSTANCE;
        if (adConfig.isAdEnabled() && binding.adViewContainer.getVisibility() != View.VISIBLE) {
            CommonUtils commonUtils = CommonUtils.INSTANCE;
            AdsActivity adsActivity = activity;
            AdView adView = createAdView();
            String adUnitId = adConfig.getLocalAdsBannerKey();
            AdsActivity adsActivity2 = activity;
            WindowManager windowManager = getWindowManager();
            AdSize adSize = commonUtils.getAdSize(adsActivity2, windowManager, binding.adViewContainer);
            Lifecycle lifecycle = getLifecycle();
            commonUtils.loadAds(adsActivity, adView, adUnitId, adSize, lifecycle, binding.adViewContainer);
        }
    }

    public final class JsInterface {

        @JavascriptInterface
        public final void execApp(String packageNm) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=" + packageNm));
            startActivity(intent);
        }
    }

    private final void bindCloseButton() {
        binding.header.backButton.setOnClickListener(view -> onCloseClicked(AdsActivity.this, view));
    }

    public static final WebPageBindingBase getBinding(AdsActivity adsActivity) {
        return adsActivity.binding;
    }

    private final void loadAdsUrl() {
        binding.header.title.setText(getString(StringIds.title_ads));
        WebView webView2 = this.webView;
        webView2.loadUrl("https://www.host.example:14080" + this.adsPath);
    }

    public final class AdsWebViewClient extends WebViewClient {
        private final String intentScheme = "intent://";
        private final String marketScheme = "market://";

        @Override
        public void onPageFinished(WebView webView, String str) {
            CookieManager.getInstance().flush();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            Intent intent;
            Object obj;
            Exception exception;
            String valueOf = String.valueOf(webResourceRequest == null ? null : webResourceRequest.getUrl());
            if (valueOf.startsWith(this.intentScheme)) {
                try {
                    // 1 = Intent.URI_INTENT_SCHEME
                    intent = Intent.parseUri(valueOf, 1);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    if (intent.getPackage() != null) {
                        obj = AdsActivity.this.getPackageManager().getLaunchIntentForPackage(intent.getPackage());
                    } else {
                        obj = null;
                    }
                    if (obj != null) {
                        AdsActivity.this.startActivity(intent);
                        return true;
                    }
                    // app not installed: open its store page instead
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse("market://details?id=" + intent.getPackage()));
                    AdsActivity.this.startActivity(intent2);
                    return true;
                } catch (Exception e) {
                    exception = e;
                }
            } else {
                if (!valueOf.startsWith(this.marketScheme)) {
                    if (webView == null) {
                        return true;
                    }
                    webView.loadUrl(valueOf);
                    return true;
                }
                try {
                    intent = Intent.parseUri(valueOf, 1);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    AdsActivity.this.startActivity(intent);
                    return true;
                } catch (URISyntaxException | ActivityNotFoundException e) {
                    exception = e;
                }
            }
            ErrorReporter.instance.logException(exception);
            return true;
        }
    }

    public final class AdsChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int i) {
            try {
                if (i < 100) {
                    AdsActivity.getBinding(AdsActivity.this).progressBar.setVisibility(0);
                    AdsActivity.getBinding(AdsActivity.this).progressBar.setProgress(i);
                } else {
                    AdsActivity.getBinding(AdsActivity.this).progressBar.setVisibility(4);
                }
            } catch (Exception e) {
                ErrorReporter.instance.logException(e);
            }
            super.onProgressChanged(webView, i);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
