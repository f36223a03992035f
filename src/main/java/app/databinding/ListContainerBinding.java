/*
 * Binding for activity_favorite, in which slot 1 holds the included layout_header binding rather
 * than a view, so each lifecycle call is forwarded to that child. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding first and
 * then on header, which keeps the header from falling out of step with its parent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import resources.LayoutIds;
import resources.ViewIds;

/**
 * Favourites list screen (activity_favorite).
 */
public class ListContainerBinding extends ViewDataBinding  {
  @NonNull
  public final FrameLayout adViewContainer;
  public final HeaderBindingBase header;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView titleView;
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // 5 slots for activity_favorite: 0 is the root, 1 the included layout_header.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The root (index 0) includes layout_header into slot 1, so mapBindings stores that child
    // binding in the array instead of a view.
    sIncludes.setIncludes(0, new String[] {"layout_header"}, new int[] {1}, new int[] {LayoutIds.layout_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.ad_view_container, 2);
    sViewsWithIds.put(ViewIds.recycler_view, 3);
    sViewsWithIds.put(ViewIds.title_view, 4);
  }
  @NonNull
  private final RelativeLayout mboundView0;
  private long mDirtyFlags = -1L;
  
  public ListContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  
  private ListContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes one local field, where the layouts without an include pass 0.
    super(bindingComponent, root, 1);
    this.adViewContainer = (FrameLayout) bindings[2];
    this.header = (HeaderBindingBase) bindings[1];
    this.recyclerView = (RecyclerView) bindings[3];
    this.titleView = (TextView) bindings[4];
    // Makes this binding the header's container, so rebind requests from the header go through
    // this binding.
    setContainedBinding(header);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
          // The value is 0x2 rather than 0x1; any nonzero value keeps hasPendingBindings true
          // until executeBindings clears it.
          mDirtyFlags = 0x2L;
    }
    // The header is invalidated as well, so a single rebind refreshes both bindings.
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
    // Checked outside the lock, because the header guards its own flag with its own lock.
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
    // Passing the owner down keeps the header on the same lifecycle as this screen.
    header.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the header's pending bindings as part of this binding's pass.
    executeBindingsOn(header);
  }
}
