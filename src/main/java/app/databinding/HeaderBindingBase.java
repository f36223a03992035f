/*
 * Abstract base for the header layout binding; it exposes the back and delete buttons, the icon
 * and the title to the bindings that include the header.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBindingBase extends ViewDataBinding {
  @NonNull
  public final RelativeLayout backButton;
  @NonNull
  public final RelativeLayout deleteButton;
  @NonNull
  public final ImageView icon;
  public final TextView title;
  
  protected HeaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout back, RelativeLayout forward, ImageView icon, RelativeLayout spacer,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = back;
    // The forward argument is stored as deleteButton.
    this.deleteButton = forward;
    this.icon = icon;
    this.title = title;
  }
}
