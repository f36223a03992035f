/*
 * Binds a drawer layout around an included body that has its own binding, using the same slot map
 * as DrawerMainBinding. The constructor maps seven slots, hands the views and the body binding to
 * DrawerBindingBase, then makes itself the body's container. Invalidation, pending checks, the
 * lifecycle owner and binding execution each handle this binding's own state first and then pass
 * the call on to the body.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import resources.LayoutIds;
import resources.ViewIds;

public class DrawerScreenBinding extends DrawerBindingBase  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // Seven slots: the root is at 0, the view holding the include at 1 and the body binding at 2,
    // while toolbar through drawer_list fill slots 3 to 6.
    sIncludes.setIncludes(1, new String[] {"main_body_01"}, new int[] {2}, new int[] {LayoutIds.main_body_01});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.toolbar, 3);
    sViewsWithIds.put(ViewIds.drawer_layout, 4);
    sViewsWithIds.put(ViewIds.frame, 5);
    sViewsWithIds.put(ViewIds.drawer_list, 6);
  }
  private long mDirtyFlags = -1L;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final RelativeLayout mboundView1;
  
  public DrawerScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  
  private DrawerScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The body binding from slot 2 is passed as mainBody01 and is the single local field.
    super(bindingComponent, root, 1
    , (FrameLayout) bindings[5], (ListView) bindings[6], (DrawerLayout) bindings[4], (Toolbar) bindings[3], (BaseFormBinding) bindings[2]
    );
    // Registers this binding as the body's container, so a rebind the body requests is routed
    // through this binding.
    setContainedBinding(mainBody01);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x2L;
    }
    // Also invalidates the body, so that a full refresh of this screen reaches the body as well.
    mainBody01.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked outside the synchronized block, so this binding's lock is released before the body's
    // lock is taken.
    if (mainBody01.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The body receives the same lifecycle owner, so both bindings share one scope.
    mainBody01.setLifecycleOwner(lifecycleOwner);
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
    // Executes the body's pending bindings once this binding's flags are zero.
    executeBindingsOn(mainBody01);
  }
}
