/*
 * Binding for activity_splash, with one TextView and one variable, viewModel. inflate goes through
 * ViewDataBinding.inflateInternal with no parent, and that path builds this binding through the
 * mapper. The variable is held in mViewModel through setViewModel or setVariable, but
 * executeBindings writes nothing to the views, so setting it changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.seltelix.core.sptai.BR;
import viewmodel.PrimaryViewModel;

import resources.LayoutIds;
import resources.ViewIds;

/**
 * Splash screen (activity_splash) with its view model variable.
 */
public class SimpleItemBinding extends ViewDataBinding  {
  @NonNull
  public final TextView splashTitle;
  @Nullable
  protected PrimaryViewModel mViewModel;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 2 slots for activity_splash: 0 is the root.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.splash_title, 1);
  }
  @NonNull
  private final RelativeLayout mboundView0;
  private long mDirtyFlags = -1L;
  
  public SimpleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  
  private SimpleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.splashTitle = (TextView) bindings[1];
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @NonNull
  public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component that DataBindingUtil holds.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With parent null and attachToParent false, the root is inflated detached, and the caller
    // must attach the returned root itself.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_splash, null, false, bindingComponent);
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
          // The value is 0x2 rather than 0x1; any nonzero value keeps hasPendingBindings true
          // until executeBindings clears it.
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
  
  public void setViewModel(@Nullable PrimaryViewModel ViewModel) {
    // Only stores the reference; it neither marks the binding dirty nor requests a rebind.
    this.mViewModel = ViewModel;
  }
  
  @Nullable
  public PrimaryViewModel getViewModel() {
    return mViewModel;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.viewModel is 1. Any other id, such as BR.vm (2), is reported as not set and the value is
    // dropped.
    if (BR.viewModel == variableId) {
      setViewModel((PrimaryViewModel) variable);
    }
    else {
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
