/*
 * Binding for native_ad, whose root is a NativeAdView, so slot 0 becomes the public adView field
 * instead of a private root field. mapBindings fills a 10-slot array from sViewsWithIds, and the
 * private constructor casts the nine child views into public fields for callers to fill. Nothing
 * is bound from data, so the rebind cycle only sets and clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import res.ViewIds;

/**
 * Native ad view (native_ad); the root is the ad view itself.
 */
public class NativeAdBinding extends ViewDataBinding  {
  @NonNull
  public final TextView adAdvertiser;
  @NonNull
  public final TextView adBody;
  @NonNull
  public final Button adCallToAction;
  @NonNull
  public final TextView adHeadline;
  @NonNull
  public final ImageView adIcon;
  @NonNull
  public final MediaView adMedia;
  @NonNull
  public final TextView adPrice;
  @NonNull
  public final RatingBar adStars;
  @NonNull
  public final TextView adStore;
  @NonNull
  public final NativeAdView adView;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 10 slots for native_ad: 0 is the root.
    sIncludes = null;
    // Slot numbers follow the layout's view order, not the field order: ad_icon is 1 and
    // ad_call_to_action is 9, matching the indices the constructor reads.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.ad_icon, 1);
    sViewsWithIds.put(ViewIds.ad_headline, 2);
    sViewsWithIds.put(ViewIds.ad_advertiser, 3);
    sViewsWithIds.put(ViewIds.ad_body, 4);
    sViewsWithIds.put(ViewIds.ad_media, 5);
    sViewsWithIds.put(ViewIds.ad_stars, 6);
    sViewsWithIds.put(ViewIds.ad_price, 7);
    sViewsWithIds.put(ViewIds.ad_store, 8);
    sViewsWithIds.put(ViewIds.ad_call_to_action, 9);
  }
  private long mDirtyFlags = -1L;
  
  public NativeAdBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 10 covers the root plus slots 1 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  
  private NativeAdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.adAdvertiser = (TextView) bindings[3];
    this.adBody = (TextView) bindings[4];
    this.adCallToAction = (Button) bindings[9];
    this.adHeadline = (TextView) bindings[2];
    this.adIcon = (ImageView) bindings[1];
    // MediaView and NativeAdView come from the Google Mobile Ads SDK; the cast fails if the layout
    // declares another class at that id.
    this.adMedia = (MediaView) bindings[5];
    this.adPrice = (TextView) bindings[7];
    this.adStars = (RatingBar) bindings[6];
    this.adStore = (TextView) bindings[8];
    // The root and the ad view are the same object: after its layout tag is cleared, setRootTag
    // stores this binding on it.
    this.adView = (NativeAdView) bindings[0];
    this.adView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Stays nonzero until executeBindings clears it.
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
    // Returns true for any id without storing anything.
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
