/*
 * Binds a web page layout whose root directly includes the header layout. The constructor maps
 * five slots, passes the header binding, progress bar, page container and web view to
 * LicenseBinding, and becomes the header's container. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each handle this binding's own flag first and then forward
 * to header.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import resources.LayoutIds;
import resources.ViewIds;

public class WebPageBinding extends LicenseBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Index 0 means the include sits directly in the root view; the header binding is stored in
    // slot 1, and page_container, page_web_view and progress take slots 2 to 4.
    sIncludes.setIncludes(0, new String[] {"layout_header"}, new int[] {1}, new int[] {LayoutIds.layout_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.page_container, 2);
    sViewsWithIds.put(ViewIds.page_web_view, 3);
    sViewsWithIds.put(ViewIds.progress, 4);
  }
  private long mDirtyFlags = -1L;
  
  public WebPageBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  
  private WebPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
    , (HeaderBindingBase) bindings[1], (ProgressBar) bindings[4], (RelativeLayout) bindings[2], (WebView) bindings[3]
    );
    // Rebind requests from the header are routed through this binding; the root's tag is then
    // cleared without keeping a field for the root.
    setContainedBinding(header);
    ((RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // The header is consulted only after this binding's lock is released.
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
