/*
 * Abstract base for a button layout binding: the constructor passes the component, root and local
 * field count to ViewDataBinding and exposes the button to callers.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBindingBase extends ViewDataBinding {
  @NonNull
  public final Button button;
  
  protected ButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TextView label, TextView subtitle, TextView tag1, TextView tag2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }
}
