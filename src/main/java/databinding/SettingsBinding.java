/*
 * Binds the settings screen layout. The constructor maps the inflated tree into slots (0 the root,
 * 1 the included header, 2 to 15 the views with ids), passes those views to the base class in its
 * parameter order and registers the header as a contained binding. A dirty-flag word guarded by
 * the instance lock records pending work: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it and runs the header's bindings. No variables or observed fields exist,
 * so the header is the only part that rebinds.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.HeaderBindingBase;
import app.databinding.SettingsBindingBase;

import resources.LayoutIds;
import resources.ViewIds;

public class SettingsBinding extends SettingsBindingBase  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // 16 slots for activity_setting: 0 is the root, 1 the included layout_header.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    sIncludes.setIncludes(0, new String[] {"layout_header"}, new int[] {1}, new int[] {LayoutIds.layout_header});
    sViewsWithIds = new SparseIntArray();
    // Each view id maps to its slot in the bindings array; the casts in the private constructor
    // read these slots, so a renumbered slot must change there too.
    sViewsWithIds.put(ViewIds.item_layout, 2);
    sViewsWithIds.put(ViewIds.font_title, 3);
    sViewsWithIds.put(ViewIds.font_size_value, 4);
    sViewsWithIds.put(ViewIds.seek_bar, 5);
    sViewsWithIds.put(ViewIds.font_size_hint, 6);
    sViewsWithIds.put(ViewIds.font_size_preview, 7);
    sViewsWithIds.put(ViewIds.top_divider, 8);
    sViewsWithIds.put(ViewIds.input_layout, 9);
    sViewsWithIds.put(ViewIds.toggle, 10);
    sViewsWithIds.put(ViewIds.history_title, 11);
    sViewsWithIds.put(ViewIds.history_desc, 12);
    sViewsWithIds.put(ViewIds.bottom_divider, 13);
    sViewsWithIds.put(ViewIds.helper_text, 14);
    sViewsWithIds.put(ViewIds.error_text, 15);
  }
  @NonNull
  private final LinearLayout mboundView0;
  private long mDirtyFlags = -1L;
  
  public SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  
  private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the base constructor, not slot order: top_divider is slot 8,
    // bottom_divider 13 and the header 1.
    super(bindingComponent, root, 1
    , (View) bindings[8], (View) bindings[13], (HeaderBindingBase) bindings[1], (RelativeLayout) bindings[9], (RelativeLayout) bindings[2], (SeekBar) bindings[5], (SwitchCompat) bindings[10], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[15], (TextView) bindings[14]
    );
    setContainedBinding(header);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Any nonzero value makes hasPendingBindings true until executeBindings resets it.
          mDirtyFlags = 0x2L;
    }
    header.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (header.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    header.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared before the header runs, so an invalidateAll during execution marks the binding
      // dirty again.
      mDirtyFlags = 0;
    }
    executeBindingsOn(header);
  }
}
