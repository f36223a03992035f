/*
 * Shows a bundled license page in a WebView inside a screen with a header title and a back button.
 * onCreate inflates the binding, configures the WebView and its two client callbacks, wires the
 * back button, then loads the local HTML asset. The chrome client shows a progress indicator while
 * pages load. The view client keeps ordinary links in the same WebView and hands mailto: and tel:
 * links to other apps. Back presses step through the WebView history before leaving the screen.
 */
package com.seltelix.core.sptai.view.activity.info;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.seltelix.core.sptai.view.activity.BaseActivity;

import app.databinding.LicenseBinding;

import res.LayoutIds;
import res.StringIds;

import common.ErrorReporter;
import common.ProgressIndicator;

public final class LicenseActivity extends BaseActivity {

    private LicenseBinding binding;
    private WebView webView;


    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        binding.header.title.setText(getString(StringIds.license_title));
        WebView view = binding.wvLicense;
        view.setVerticalScrollBarEnabled(false);
        view.setHorizontalScrollBarEnabled(false);
        view.getSettings().setJavaScriptEnabled(true);
        // Wide viewport plus overview mode make the page open zoomed out to the screen width;
        // built-in zoom keeps pinch zoom while the on-screen zoom buttons stay hidden.
        view.getSettings().setLoadWithOverviewMode(true);
        view.getSettings().setUseWideViewPort(true);
        view.getSettings().setBuiltInZoomControls(true);
        view.getSettings().setDisplayZoomControls(false);
        view.setWebViewClient(new WebViewClientImpl());
        view.setWebChromeClient(new WebChromeClientImpl());
        // The field is set only here, so onBackPressed and loadLicense depend on setupWebView
        // having run first.
        webView = view;
    }

    private void loadLicense() {
        webView.loadUrl("file:///android_asset/license.html");
    }

    private void setupBackButton() {
        binding.header.backButton.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // After links have been followed, back returns to the previous page; only on the first
        // page does the activity itself close.
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before the setup calls that read its views, and loadLicense
        // runs last so both clients are attached when the page starts loading.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_license);
        setupWebView();
        setupBackButton();
        loadLicense();
    }


    /*************** Internal Class ***************/


    private final class WebChromeClientImpl extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Any value below 100 keeps the indicator shown, so a load at 40 shows it and only a
            // completed load at 100 hides it.
            if (newProgress < 100) {
                ProgressIndicator.instance.show(binding.pbLoading, LicenseActivity.this);
            } else {
                ProgressIndicator.instance.hide(binding.pbLoading, LicenseActivity.this);
            }

            super.onProgressChanged(view, newProgress);
        }
    }

    private final class WebViewClientImpl extends WebViewClient {

        @Override
        public void onReceivedError(
                WebView view, int errorCode,
                String description, String failingUrl
        ) {
            // A failed load also hides the indicator and stops loading, whatever progress had been
            // reported.
            ProgressIndicator.instance.hide(binding.pbLoading, LicenseActivity.this);
            view.stopLoading();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // mailto: and tel: links go to another app through an intent; with no such app they
            // do nothing. Every other URL loads in this same WebView. Returning true means the
            // WebView never loads the link on its own.
            try {
                if (url.startsWith("mailto:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                } else if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                } else {
                    view.loadUrl(url);
                }
            } catch (ActivityNotFoundException e) {
                ErrorReporter.instance.logException(e);
            }

            return true;
        }
    }
}
