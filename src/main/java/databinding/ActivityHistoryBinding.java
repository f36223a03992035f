/*
 * Data-binding class for the history screen. It exposes the ad container, the empty-state text,
 * the history RecyclerView and the included header binding as typed fields. The header is a nested
 * binding, so invalidation, pending-binding checks, the lifecycle owner and execution are each
 * passed on to it after this binding handles its own single dirty flag.
 */
package databinding;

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

import app.databinding.HeaderBindingBase;

import resources.LayoutIds;
import resources.ViewIds;

/**
 * History list screen (activity_history).
 */
public class ActivityHistoryBinding extends ViewDataBinding  {
  @NonNull
  public final FrameLayout adViewContainer;
  @NonNull
  public final TextView emptyView;
  @NonNull
  public final RecyclerView historyRecyclerView;
  public final HeaderBindingBase toolbar;
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // 5 slots for activity_history: 0 is the root, 1 the included layout_header.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The root (slot 0) includes layout_header, whose binding goes into slot 1. The remaining ids
    // fill slots 2 to 4, and the constructor casts each slot to its field type.
    sIncludes.setIncludes(0, new String[] {"layout_header"}, new int[] {1}, new int[] {LayoutIds.layout_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.ad_view_container, 2);
    sViewsWithIds.put(ViewIds.history_recycler_view, 3);
    sViewsWithIds.put(ViewIds.empty_view, 4);
  }
  @NonNull
  private final RelativeLayout mboundView0;
  private long mDirtyFlags = -1L;
  
  public ActivityHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  
  private ActivityHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the number of local observed fields given to ViewDataBinding; onFieldChange still
    // ignores every change.
    super(bindingComponent, root, 1);
    this.adViewContainer = (FrameLayout) bindings[2];
    this.emptyView = (TextView) bindings[4];
    this.historyRecyclerView = (RecyclerView) bindings[3];
    this.toolbar = (HeaderBindingBase) bindings[1];
    // Registering the header as a contained binding ties it to this one, so it is rebound together
    // with its parent.
    setContainedBinding(toolbar);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
          // 0x2 is this layout's own flag. The header keeps its own flags, which are invalidated
          // on the next line.
          mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the header counts too, so a caller waiting for the bindings to settle also
    // waits for the included layout. This check runs outside the lock, so the lock covers only
    // this object's flag.
    if (toolbar.hasPendingBindings()) {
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
    // The header gets the same owner, so the included layout follows the screen's lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // This binding's own flag is cleared first, and then the header is asked to run its pending
    // bindings, so neither one is left pending.
    executeBindingsOn(toolbar);
  }
}
