/*
 * Binds a web page layout with a header included directly in its root; it declares no variables.
 * Five slots are mapped, and the frame, header binding, loading bar and web view go to
 * WebPageBindingBase. This binding then becomes the header's container. Refresh calls change this
 * binding's flag under its lock and then reach the header, so the header is invalidated, checked
 * and executed along with it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import resources.LayoutIds;
import resources.ViewIds;

public class WebPageWithHeaderBinding extends WebPageBindingBase  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The include is in the root view (slot 0) with its binding at slot 1; loading_bar, web_view
    // and frame follow at 2, 3 and 4.
    sIncludes.setIncludes(0, new String[] {"layout_header"}, new int[] {1}, new int[] {LayoutIds.layout_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.loading_bar, 2);
    sViewsWithIds.put(ViewIds.web_view, 3);
    sViewsWithIds.put(ViewIds.frame, 4);
  }
  private long mDirtyFlags = -1L;
  @NonNull
  private final RelativeLayout mboundView0;
  
  public WebPageWithHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  
  private WebPageWithHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // frame from slot 4 is the first argument and becomes adViewContainer, and loading_bar from
    // slot 2 becomes progressBar.
    super(bindingComponent, root, 1
    , (FrameLayout) bindings[4], (HeaderBindingBase) bindings[1], (ProgressBar) bindings[2], (WebView) bindings[3]
    );
    setContainedBinding(header);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Any nonzero value counts as pending; executeBindings resets the field to zero, so the
          // specific bit makes no difference here.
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
    // Runs the header's pending bindings after this binding's own flags are cleared.
    executeBindingsOn(header);
  }
}
