/*
 * Binds an icon layout that declares no variables. Four slots are mapped, and the availability
 * image, the label and the icon view go to IconBindingBase. The dirty flag is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings, which touches no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

public class IconLabelBinding extends IconBindingBase  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // icon_available at 1 becomes the available image, icon_label at 2 the label, and icon at 3
    // the icon view.
    sViewsWithIds.put(ViewIds.icon_available, 1);
    sViewsWithIds.put(ViewIds.icon_label, 2);
    sViewsWithIds.put(ViewIds.icon, 3);
  }
  @NonNull
  private final RelativeLayout mboundView0;
  /**
   * Starts with every bit set, so the binding reads as pending; the constructor's invalidateAll
   * then sets it to 0x1, which is still nonzero.
   */
  private long mDirtyFlags = -1L;
  
  public IconLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  
  private IconLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
    , (ImageView) bindings[1], (TextView) bindings[2], (View) bindings[3]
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
      // Clearing the flag is the only work done here, so hasPendingBindings returns false once
      // this has run.
      mDirtyFlags = 0;
    }
  }
}
