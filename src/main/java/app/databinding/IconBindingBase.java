/*
 * Abstract base for an icon layout binding; subclasses pass the availability image, the label and
 * the icon view, and the icon view is exposed as icon.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconBindingBase extends ViewDataBinding {
  @NonNull
  public final View icon;
  
  protected IconBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView available, TextView label, View icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }
}
