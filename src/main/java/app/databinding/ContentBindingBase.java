/*
 * Abstract base that a layout-specific binding fills with six values, one of them the
 * HeaderBindingBase of an included header; it only stores what its constructor is given and binds
 * nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views for a screen with the header and two images side by side.
 */
public abstract class ContentBindingBase extends ViewDataBinding {
  @NonNull
  public final RelativeLayout firstImageLayout;
  @NonNull
  public final RelativeLayout secondImageLayout;
  @NonNull
  public final ImageView firstImage;
  @NonNull
  public final ImageView secondImage;
  public final HeaderBindingBase header;
  @NonNull
  public final LinearLayout imageContainer;
  
  /**
   * The first three arguments go straight to ViewDataBinding; the rest are only stored.
   */
  protected ContentBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout firstImageLayout, RelativeLayout secondImageLayout, ImageView firstImage,
      ImageView secondImage, HeaderBindingBase header, LinearLayout imageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImageLayout = firstImageLayout;
    this.secondImageLayout = secondImageLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.header = header;
    this.imageContainer = imageContainer;
  }
}
