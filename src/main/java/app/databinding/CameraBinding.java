/*
 * Binds the camera layout, whose only variable is a Model under BR.vm. The constructor maps five
 * ids plus the root into slots and passes them to CameraBindingBase, with the root itself becoming
 * frame. setVariable routes the vm id to setVm. The dirty flag is set, tested and cleared as in
 * the other bindings, and executeBindings writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;

import com.seltelix.core.sptai.BR;

import viewmodel.Model;
import resources.ViewIds;

public class CameraBinding extends CameraBindingBase  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.top_bar, 1);
    sViewsWithIds.put(ViewIds.preview_view, 2);
    sViewsWithIds.put(ViewIds.camera_button, 3);
    sViewsWithIds.put(ViewIds.bottom_bar, 4);
    sViewsWithIds.put(ViewIds.progress, 5);
  }
  private long mDirtyFlags = -1L;
  
  public CameraBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  private CameraBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor, not the slot numbers: camera_button from slot 3 is
    // the button, progress from slot 5 the spinner, and top_bar from slot 1 the top bar.
    super(bindingComponent, root, 0
    , (Button) bindings[3], (FrameLayout) bindings[0], (SpinKitView) bindings[5], (RelativeLayout) bindings[1], (RelativeLayout) bindings[4], (PreviewView) bindings[2]
    );
    this.frame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
          // The flag is only tested against zero and cleared to zero, so the choice of bit does
          // not change the behaviour of the methods shown here.
          mDirtyFlags = 0x2L;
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
  public void setVm(@Nullable Model vm) {
    this.mVm = vm;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setVm((Model) variable);
    }
    else {
      // Any id other than BR.vm is refused and reported as false.
      variableSet = false;
    }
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
