/*
 * Abstract base for the camera layout binding. It holds the capture button, the root frame, the
 * top and bottom bars and the preview view, plus the Model that subclasses set through setVm. The
 * static inflate methods build the binding for LayoutIds.layout_camera; the one-argument form uses
 * the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;

import viewmodel.Model;
import resources.LayoutIds;

public abstract class CameraBindingBase extends ViewDataBinding {
  @NonNull
  public final Button button;
  @NonNull
  public final FrameLayout frame;
  @NonNull
  public final RelativeLayout rlCaptureContainer;
  @NonNull
  public final RelativeLayout bottomBar;
  public final PreviewView viewFinder;
  @Nullable
  protected Model mVm;
  
  protected CameraBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, FrameLayout frame, SpinKitView spinner, RelativeLayout topBar,
      RelativeLayout bottomBar, PreviewView previewView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.frame = frame;
    // The topBar argument is exposed as rlCaptureContainer.
    this.rlCaptureContainer = topBar;
    this.bottomBar = bottomBar;
    this.viewFinder = previewView;
  }
  
  @NonNull
  public static CameraBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static CameraBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // The layout is inflated with no parent and is not attached, so the caller must place the
    // returned root in a hierarchy.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_camera, null, false, bindingComponent);
  }
  
  public abstract void setVm(@Nullable Model vm);

  @Nullable
  public Model getVm() {
    return mVm;
  }
}
