/*
 * Abstract base for a layout that pairs a button with an included header; the constructor passes
 * the first three arguments to ViewDataBinding and exposes the header binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonHeaderBindingBase extends ViewDataBinding {
  public final HeaderBindingBase header;
  
  protected ButtonHeaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, HeaderBindingBase header, TextView label, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
  }
}
