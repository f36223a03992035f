/*
 * Binds a layout with an included header and a labelled action button; it declares no variables.
 * The constructor maps six slots, passes the button, the header binding and two text views to
 * ButtonHeaderBindingBase, and becomes the header's container. Its refresh methods update its own
 * dirty flag under its lock and then forward to the header. Invalidating, checking or executing
 * this binding therefore covers the header too.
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
import androidx.lifecycle.LifecycleOwner;

import resources.LayoutIds;
import resources.ViewIds;

public class HeaderButtonsBinding extends ButtonHeaderBindingBase  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // Slot 1 is the view holding the layout_header include, and slot 2 receives the header's
    // binding, which is the value cast to HeaderBindingBase below.
    sIncludes.setIncludes(1, new String[] {"layout_header"}, new int[] {2}, new int[] {LayoutIds.layout_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.action_subtitle, 3);
    sViewsWithIds.put(ViewIds.action_label, 4);
    sViewsWithIds.put(ViewIds.action_button, 5);
  }
  private long mDirtyFlags = -1L;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final RelativeLayout mboundView1;
  
  public HeaderButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  private HeaderButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // action_button from slot 5 is the button, action_label from slot 4 the label and
    // action_subtitle from slot 3 the subtitle.
    super(bindingComponent, root, 1
    , (Button) bindings[5], (HeaderBindingBase) bindings[2], (TextView) bindings[4], (TextView) bindings[3]
    );
    setContainedBinding(header);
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
          // Any nonzero value counts as pending; executeBindings clears every bit, so the specific
          // bit does not matter here.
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
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The header gets the same lifecycle owner as this binding.
    header.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(header);
  }
}
