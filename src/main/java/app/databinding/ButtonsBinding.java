/*
 * Binds an inflated button layout that declares no variables. The constructor maps the view tree
 * into slots, hands the slotted views to ButtonBindingBase, then marks itself dirty. invalidateAll
 * sets a flag and asks for a rebind, and hasPendingBindings reports that flag. executeBindings
 * only clears the flag and writes to no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

public class ButtonsBinding extends ButtonBindingBase  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers here must match the casts in the private constructor: button_tag_2 at 1 is
    // passed as tag2, and button at 5 is passed as the button.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.button_tag_2, 1);
    sViewsWithIds.put(ViewIds.button_subtitle, 2);
    sViewsWithIds.put(ViewIds.button_label, 3);
    sViewsWithIds.put(ViewIds.button_tag_1, 4);
    sViewsWithIds.put(ViewIds.button, 5);
  }
  @NonNull
  private final RelativeLayout mboundView0;
  /**
   * Starts with every bit set, so the binding reads as pending; the constructor's invalidateAll
   * then narrows it to 0x1, which is still nonzero.
   */
  private long mDirtyFlags = -1L;
  
  public ButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: slot 0 holds the root layout and slots 1 to 5 hold the ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  private ButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
    , (Button) bindings[5], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1]
    );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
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
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
