/*
 * Binds a list row layout that declares no variables. The constructor maps nine slots, passes
 * eight of them to RowBinding in that class's parameter order, and starts dirty. invalidateAll
 * sets the flag and asks for a rebind, hasPendingBindings reads it, and executeBindings clears it
 * without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

public class RowItemBinding extends RowBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must agree with the casts below: row_available at 8 is the first argument,
    // row_body at 1 the second, and row_tag_1 at 7 is passed before row_tag_2 at 6.
    sViewsWithIds.put(ViewIds.row_body, 1);
    sViewsWithIds.put(ViewIds.row_label, 2);
    sViewsWithIds.put(ViewIds.row_icon_layout, 3);
    sViewsWithIds.put(ViewIds.row_summary, 4);
    sViewsWithIds.put(ViewIds.row_license, 5);
    sViewsWithIds.put(ViewIds.row_tag_2, 6);
    sViewsWithIds.put(ViewIds.row_tag_1, 7);
    sViewsWithIds.put(ViewIds.row_available, 8);
  }
  @NonNull
  private final RelativeLayout mboundView0;
  private long mDirtyFlags = -1L;
  
  public RowItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root at 0 plus the eight ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  
  private RowItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
    , (ImageView) bindings[8], (LinearLayout) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[6]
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
    // Read under the same lock that invalidateAll and executeBindings use, so the flag value stays
    // consistent across threads.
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
    // No observable fields are tracked, so a change never marks this binding dirty.
    return false;
  }
  
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
