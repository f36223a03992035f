/*
 * Abstract base for a settings layout binding; it exposes the dividers, the included header
 * binding, a seek bar, a toggle switch, and the font size preview and value text views.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBindingBase extends ViewDataBinding {
  @NonNull
  public final View topDivider;
  @NonNull
  public final View bottomDivider;
  public final HeaderBindingBase header;
  @NonNull
  public final SeekBar seekBar;
  @NonNull
  public final SwitchCompat toggle;
  @NonNull
  public final TextView fontSizePreview;
  @NonNull
  public final TextView fontSizeValue;
  
  protected SettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, View bottomDivider, HeaderBindingBase header, RelativeLayout inputLayout,
      RelativeLayout itemLayout, SeekBar seekBar, SwitchCompat toggle, TextView title,
      TextView label, TextView subtitle, TextView caption, TextView value, TextView hint,
      TextView error, TextView helper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.header = header;
    this.seekBar = seekBar;
    this.toggle = toggle;
    // Stored by position: the label argument becomes fontSizePreview and the value argument
    // becomes fontSizeValue, so subclasses must pass those views in those places.
    this.fontSizePreview = label;
    this.fontSizeValue = value;
  }
}
