/*
 * Data-binding class for the gallery layout. It takes the root RelativeLayout, the gallery button
 * and the footer text from the inflated view tree and stores them in typed fields. The layout has
 * no variables or observed fields, so binding tracks only one dirty flag, which the constructor
 * sets and executeBindings clears.
 */
package com.seltelix.core.sptai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

/**
 * Gallery screen (activity_gallery).
 */
public class ActivityGalleryBinding extends ViewDataBinding  {
  @NonNull
  public final TextView footer;
  @NonNull
  public final Button galleryButton;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 3 slots for activity_gallery: 0 is the root.
    sIncludes = null;
    // Binding slots: the view with id gallery_button goes to index 1 and the footer to index 2 of
    // the array that mapBindings returns. The private constructor then casts each slot into its
    // field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.gallery_button, 1);
    sViewsWithIds.put(ViewIds.footer, 2);
  }
  @NonNull
  private final RelativeLayout mboundView0;
  /**
   * Starts with all bits set; invalidateAll then narrows it to 0x1, the only flag this layout
   * uses.
   */
  private long mDirtyFlags = -1L;
  
  public ActivityGalleryBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  
  private ActivityGalleryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.footer = (TextView) bindings[2];
    this.galleryButton = (Button) bindings[1];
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
    return false;
  }
  
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to write to the views. Clearing the flag is what makes hasPendingBindings
      // return false afterwards.
      mDirtyFlags = 0;
    }
  }
}
