/*
 * Binds a drawer screen whose body is an included layout with its own binding. The constructor
 * maps the tree into seven slots, passes the toolbar, drawer, frame, list and body binding to
 * DrawerBindingBase, and registers the body as a contained binding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding first and
 * then forward to the body. As a result, the body is rebound, reported and scoped together with
 * its parent.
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

public class DrawerMainBinding extends DrawerBindingBase  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The view in slot 1 holds the main_body_01 include, whose binding is stored in slot 2; the
    // remaining ids take slots 3 to 6.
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
  
  public DrawerMainBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  
  private DrawerMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The included body binding in slot 2 becomes the mainBody01 field and is the one local field.
    super(bindingComponent, root, 1
    , (FrameLayout) bindings[5], (ListView) bindings[6], (DrawerLayout) bindings[4], (Toolbar) bindings[3], (BaseFormBinding) bindings[2]
    );
    // Makes this binding the body's container, so rebind requests from the body go through this
    // parent.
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
    // Invalidating the parent also invalidates the body, so a full refresh reaches both.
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
    // The body is asked only after the lock is released, so in this method this binding's lock is
    // not held while the body's method runs.
    if (mainBody01.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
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
    // Runs the body's pending bindings after this binding's own flags are cleared.
    executeBindingsOn(mainBody01);
  }
}
