/*
 * Binds a layout with an included header above two image areas; it declares no variables. The
 * constructor maps eight slots and passes the two image layouts, the two images, the header
 * binding and the image container to ContentBindingBase. It then becomes the header's container.
 * Invalidation, pending checks, the lifecycle owner and execution act on this binding's flag first
 * and then on the header binding in the inherited header field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import resources.LayoutIds;
import resources.ViewIds;

public class HeaderImagesBinding extends ContentBindingBase  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The table is sized 8 to match mapBindings below: the include sits in the view at slot 1 and
    // its binding at slot 2.
    sIncludes.setIncludes(1, new String[] {"layout_header"}, new int[] {2}, new int[] {LayoutIds.layout_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.image_container, 3);
    sViewsWithIds.put(ViewIds.first_image_layout, 4);
    sViewsWithIds.put(ViewIds.first_image, 5);
    sViewsWithIds.put(ViewIds.second_image_layout, 6);
    sViewsWithIds.put(ViewIds.second_image, 7);
  }
  private long mDirtyFlags = -1L;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final RelativeLayout mboundView1;
  
  public HeaderImagesBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  
  private HeaderImagesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor, not slot order: first_image_layout (4),
    // second_image_layout (6), first_image (5), second_image (7), the header (2), then
    // image_container (3).
    super(bindingComponent, root, 1
    , (RelativeLayout) bindings[4], (RelativeLayout) bindings[6], (ImageView) bindings[5], (ImageView) bindings[7], (HeaderBindingBase) bindings[2],
    (LinearLayout) bindings[3]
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
          // Any nonzero value counts as pending; executeBindings resets the whole field to zero,
          // so the specific bit is irrelevant to the methods shown.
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
    // The header is checked after this binding's lock is released, so both locks are never held
    // together in this method.
    if (header.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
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
