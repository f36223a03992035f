package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MainBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final ImageView logo;
  @NonNull
  public final ImageView settings;
  public final ImageView profile;
  @NonNull
  public final ImageView search;
  @NonNull
  public final ImageView close;
  public final HeaderBindingBase header;
  @NonNull
  public final TextView footer;
  @NonNull
  public final TextView label;
  @NonNull
  public final TextView subtitle;
  @NonNull
  public final TextView caption;
  
  protected MainBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView logo, ImageView settings, ImageView profile, ImageView spare,
      ImageView search, ImageView close, HeaderBindingBase header, LinearLayout searchTextLayout,
      LinearLayout searchBackgroundLayout, RelativeLayout bottomLayout,
      RelativeLayout searchLayout, RelativeLayout topLayout, TextView title, TextView label,
      TextView info, TextView subtitle, TextView caption, TextView footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.logo = logo;
    this.settings = settings;
    this.profile = profile;
    this.search = search;
    this.close = close;
    this.header = header;
    this.label = label;
    this.subtitle = subtitle;
    this.caption = caption;
    this.footer = footer;
  }
}
