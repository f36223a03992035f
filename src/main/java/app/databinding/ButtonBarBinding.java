/*
 * Holds the three views of dialog_ads, which mapBindings finds once into a 4-slot array with a
 * LinearLayout root in slot 0. No data is ever bound, so the rebind cycle only sets and clears
 * mDirtyFlags under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

/**
 * Exit dialog (dialog_ads): the native ad frame and its two buttons.
 */
public class ButtonBarBinding extends ViewDataBinding  {
  @NonNull
  public final FrameLayout frame;
  @NonNull
  public final Button primaryButton;
  @NonNull
  public final Button secondaryButton;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 4 slots for dialog_ads: 0 is the root.
    sIncludes = null;
    // Slots 1 to 3 must match the bindings indices read in the private constructor; the count 4
    // passed to mapBindings covers them plus the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.frame, 1);
    sViewsWithIds.put(ViewIds.primary_button, 2);
    sViewsWithIds.put(ViewIds.secondary_button, 3);
  }
  @NonNull
  private final LinearLayout mboundView0;
  private long mDirtyFlags = -1L;
  
  public ButtonBarBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  
  private ButtonBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.frame = (FrameLayout) bindings[1];
    this.primaryButton = (Button) bindings[2];
    this.secondaryButton = (Button) bindings[3];
    // The root's layout tag is cleared after mapping, and setRootTag then attaches this binding to
    // the root view.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Any nonzero value makes hasPendingBindings true until executeBindings sets it back to
          // 0.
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
    // Returns true for any id without storing a value.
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
