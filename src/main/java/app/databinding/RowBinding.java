/*
 * Abstract base for a row layout binding; after the component, root and field count, subclasses
 * pass the availability image, the body and icon layouts, the label, the license, the summary and
 * two tags.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RowBinding extends ViewDataBinding {
  protected RowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView available, LinearLayout body, LinearLayout iconLayout,
      TextView label, TextView license, TextView summary, TextView tag1, TextView tag2) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
