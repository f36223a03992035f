/*
 * Abstract base for a main screen binding that exposes flag images, action buttons, the included
 * header binding, labels, and the request and response text views.
 */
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
  public final FrameLayout adViewContainer;
  @NonNull
  public final ImageView sourceFlagView;
  @NonNull
  public final ImageView targetFlagView;
  public final ImageView copyButton;
  @NonNull
  public final ImageView shareButton;
  @NonNull
  public final ImageView speakButton;
  public final HeaderBindingBase header;
  @NonNull
  public final TextView responseView;
  @NonNull
  public final TextView sourceLabel;
  @NonNull
  public final TextView targetLabel;
  @NonNull
  public final TextView requestView;
  
  protected MainBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView logo, ImageView settings, ImageView profile, ImageView spare,
      ImageView search, ImageView close, HeaderBindingBase header, LinearLayout searchTextLayout,
      LinearLayout searchBackgroundLayout, RelativeLayout bottomLayout,
      RelativeLayout searchLayout, RelativeLayout topLayout, TextView title, TextView label,
      TextView info, TextView subtitle, TextView caption, TextView footer) {
    super(_bindingComponent, _root, _localFieldCount);
    // Arguments are stored by position, not by name: logo becomes sourceFlagView, settings
    // targetFlagView, profile copyButton, search shareButton, close speakButton, label
    // sourceLabel, subtitle targetLabel, caption requestView and footer responseView. Subclasses
    // must pass their views in that order.
    this.adViewContainer = container;
    this.sourceFlagView = logo;
    this.targetFlagView = settings;
    this.copyButton = profile;
    this.shareButton = search;
    this.speakButton = close;
    // header is the binding of an included layout, not a view.
    this.header = header;
    this.sourceLabel = label;
    this.targetLabel = subtitle;
    this.requestView = caption;
    this.responseView = footer;
  }
}
