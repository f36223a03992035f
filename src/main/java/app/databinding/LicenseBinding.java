package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Licence page views: the included header, the loading spinner and the web view. The page
 * container passed in is not kept.
 */
public abstract class LicenseBinding extends ViewDataBinding {
  public final HeaderBindingBase header;
  @NonNull
  public final ProgressBar pbLoading;
  @NonNull
  public final WebView wvLicense;
  
  protected LicenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderBindingBase header, ProgressBar pbLoading, RelativeLayout pageContainer,
      WebView wvLicense) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.pbLoading = pbLoading;
    this.wvLicense = wvLicense;
  }
}
