/*
 * Binding for activity_detail. mapBindings fills a 20-slot array in which slot 1 is the included
 * layout_header binding and slots 2 to 19 are views, and the constructor passes them all to
 * MainBindingBase, which holds them. This class keeps only the LinearLayout root and mDirtyFlags.
 * It handles its own flag first and then forwards invalidation, pending checks, the lifecycle
 * owner and binding execution to the header.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import resources.LayoutIds;
import resources.ViewIds;

public class MainBinding extends MainBindingBase  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // 20 slots for activity_detail: 0 is the root, 1 the included layout_header.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    // Root index 0 includes layout_header into slot 1, so that slot holds a HeaderBindingBase
    // rather than a view.
    sIncludes.setIncludes(0, new String[] {"layout_header"}, new int[] {1}, new int[] {LayoutIds.layout_header});
    // Ids for slots 2 to 19 must stay in step with the indices read in the constructor, where slot
    // 19 (ad_view_container) is passed first.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.lang_layout, 2);
    sViewsWithIds.put(ViewIds.source_flag, 3);
    sViewsWithIds.put(ViewIds.source_label, 4);
    sViewsWithIds.put(ViewIds.lang_arrow, 5);
    sViewsWithIds.put(ViewIds.target_flag, 6);
    sViewsWithIds.put(ViewIds.target_label, 7);
    sViewsWithIds.put(ViewIds.request_layout, 8);
    sViewsWithIds.put(ViewIds.request_title, 9);
    sViewsWithIds.put(ViewIds.request_view, 10);
    sViewsWithIds.put(ViewIds.response_layout, 11);
    sViewsWithIds.put(ViewIds.response_title, 12);
    sViewsWithIds.put(ViewIds.response_view, 13);
    sViewsWithIds.put(ViewIds.bottom_layout, 14);
    sViewsWithIds.put(ViewIds.button_layout, 15);
    sViewsWithIds.put(ViewIds.copy_button, 16);
    sViewsWithIds.put(ViewIds.share_button, 17);
    sViewsWithIds.put(ViewIds.speak_button, 18);
    sViewsWithIds.put(ViewIds.ad_view_container, 19);
  }
  @NonNull
  private final LinearLayout mboundView0;
  private long mDirtyFlags = -1L;
  
  public MainBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  
  private MainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow MainBindingBase's parameter order, not slot order: slot 19 goes first as a
    // FrameLayout, then slots 3, 6 and 16 as ImageViews, with the header from slot 1 in eighth
    // place. Swapping two slots of the same type would still compile and would bind the wrong
    // views.
    super(bindingComponent, root, 1
    , (FrameLayout) bindings[19], (ImageView) bindings[3], (ImageView) bindings[6], (ImageView) bindings[16], (ImageView) bindings[5], (ImageView) bindings[17], (ImageView) bindings[18], (HeaderBindingBase) bindings[1], (LinearLayout) bindings[15], (LinearLayout) bindings[2], (RelativeLayout) bindings[14], (RelativeLayout) bindings[11], (RelativeLayout) bindings[8], (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[12], (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[13]
    );
    // Makes this binding the header's container before invalidateAll below reaches the header.
    setContainedBinding(header);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Nonzero, so hasPendingBindings stays true until executeBindings; the header is reset
          // separately by its own invalidateAll.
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
    // Checked outside the lock, because the header guards its flag with its own lock.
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
      mDirtyFlags = 0;
    }
    // Runs the header's pending bindings inside this pass.
    executeBindingsOn(header);
  }
}
