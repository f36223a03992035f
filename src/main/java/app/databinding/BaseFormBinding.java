/*
 * Binds the views of main_body_01 once, when the binding is built, and keeps seventeen of them in
 * public final fields; nothing is bound from data afterwards. The public constructor has
 * mapBindings walk the inflated tree into an array using sViewsWithIds. The private constructor
 * then casts each slot into its field, clears the root's layout tag and attaches this binding to
 * the root. mDirtyFlags is the only mutable state: invalidateAll sets it, hasPendingBindings reads
 * it and executeBindings clears it, each under the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

/**
 * Views of the main screen body (main_body_01), included by activity_main.
 */
public class BaseFormBinding extends ViewDataBinding  {
  @NonNull
  public final Spinner spinnerSource;
  @NonNull
  public final Button btnSwap;
  @NonNull
  public final Spinner spinnerTarget;
  @NonNull
  public final EditText inputText;
  @NonNull
  public final ImageView btnMain01Capture;
  @NonNull
  public final Button btnVoice;
  @NonNull
  public final Button btnTranslate;
  @NonNull
  public final RelativeLayout rlMain01Res;
  @NonNull
  public final LinearLayout llMain01Buttons;
  @NonNull
  public final Button btnCopy;
  @NonNull
  public final Button btnSpeak;
  @NonNull
  public final Button btnToggle;
  @NonNull
  public final Button btnShare;
  @NonNull
  public final ImageView btnMain01Favorite;
  @NonNull
  public final TextView outputText;
  @NonNull
  public final TextView transliterationText;
  @NonNull
  public final ProgressBar pbMain01Loading;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 18 slots for main_body_01: 0 is the root.
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. The slot numbers must match the indices
    // the private constructor reads, so adding a view means a new id, the next free slot (18) and
    // a larger count passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.spinner_source, 1);
    sViewsWithIds.put(ViewIds.btn_swap, 2);
    sViewsWithIds.put(ViewIds.spinner_target, 3);
    sViewsWithIds.put(ViewIds.input_text, 4);
    sViewsWithIds.put(ViewIds.btn_main01_capture, 5);
    sViewsWithIds.put(ViewIds.btn_voice, 6);
    sViewsWithIds.put(ViewIds.btn_translate, 7);
    sViewsWithIds.put(ViewIds.rl_main01_res, 8);
    sViewsWithIds.put(ViewIds.ll_main01_buttons, 9);
    sViewsWithIds.put(ViewIds.btn_copy, 10);
    sViewsWithIds.put(ViewIds.btn_speak, 11);
    sViewsWithIds.put(ViewIds.btn_toggle, 12);
    sViewsWithIds.put(ViewIds.btn_share, 13);
    sViewsWithIds.put(ViewIds.btn_main01_favorite, 14);
    sViewsWithIds.put(ViewIds.output_text, 15);
    sViewsWithIds.put(ViewIds.transliteration_text, 16);
    sViewsWithIds.put(ViewIds.pb_main01_loading, 17);
  }
  @NonNull
  private final FrameLayout mboundView0;
  /**
   * Starts at -1 so the binding counts as pending even before the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;
  
  public BaseFormBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count must stay above the highest slot the private constructor reads, which is 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  
  private BaseFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There are no observed fields, so the local field count passed up is 0.
    super(bindingComponent, root, 0);
    this.spinnerSource = (Spinner) bindings[1];
    this.btnSwap = (Button) bindings[2];
    this.spinnerTarget = (Spinner) bindings[3];
    this.inputText = (EditText) bindings[4];
    this.btnMain01Capture = (ImageView) bindings[5];
    this.btnVoice = (Button) bindings[6];
    this.btnTranslate = (Button) bindings[7];
    this.rlMain01Res = (RelativeLayout) bindings[8];
    this.llMain01Buttons = (LinearLayout) bindings[9];
    this.btnCopy = (Button) bindings[10];
    this.btnSpeak = (Button) bindings[11];
    this.btnToggle = (Button) bindings[12];
    this.btnShare = (Button) bindings[13];
    this.btnMain01Favorite = (ImageView) bindings[14];
    this.outputText = (TextView) bindings[15];
    this.transliterationText = (TextView) bindings[16];
    this.pbMain01Loading = (ProgressBar) bindings[17];
    // The root FrameLayout keeps no layout tag once mapping has used it, and setRootTag then
    // attaches this binding to the root view.
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and asks for a rebind, so executeBindings runs once even though
    // there is nothing to bind.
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
      // True from construction or invalidateAll until executeBindings resets the flags to 0.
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
    // Returns true for any id, so a caller gets no sign that an id is unknown, and nothing is
    // stored.
    return variableSet;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole rebind; no view is written here.
      mDirtyFlags = 0;
    }
  }
}
