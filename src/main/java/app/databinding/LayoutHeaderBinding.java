/*
 * Binding for layout_header. Its five views are mapped into a 6-slot array and handed to
 * HeaderBindingBase, which keeps them, while this class holds only the RelativeLayout root and the
 * dirty flag and binds no data. The mapper builds one of these for layout_header's tag, and
 * bindings that include layout_header hold it as their HeaderBindingBase.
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

public class LayoutHeaderBinding extends HeaderBindingBase  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 6 slots for layout_header: 0 is the root.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.header_back, 1);
    sViewsWithIds.put(ViewIds.header_icon, 2);
    sViewsWithIds.put(ViewIds.header_spacer, 3);
    sViewsWithIds.put(ViewIds.header_title, 4);
    sViewsWithIds.put(ViewIds.header_forward, 5);
  }
  @NonNull
  private final RelativeLayout mboundView0;
  private long mDirtyFlags = -1L;
  
  public LayoutHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  private LayoutHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base constructor takes the views in its own order, not slot order: slot 1 (header_back),
    // then 5 (header_forward), 2 (header_icon), 3 (header_spacer) and 4 (header_title). Each cast
    // must match the view type declared in the layout, or construction throws ClassCastException.
    super(bindingComponent, root, 0
    , (RelativeLayout) bindings[1], (RelativeLayout) bindings[5], (ImageView) bindings[2], (RelativeLayout) bindings[3], (TextView) bindings[4]
    );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Stays nonzero until executeBindings runs; an including binding calls this from its own
          // invalidateAll.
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
