/*
 * Abstract base for a web page binding that exposes a frame container, the included header
 * binding, a progress bar and a web view; the frame argument is stored as adViewContainer and the
 * web view as wvAds.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebPageBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewContainer;
  public final HeaderBindingBase header;
  @NonNull
  public final ProgressBar progressBar;
  public final WebView wvAds;
  
  protected WebPageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, HeaderBindingBase header, ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = frame;
    this.header = header;
    this.progressBar = progressBar;
    this.wvAds = webView;
  }
}
