package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Views for a drawer screen. header holds the binding of an included layout, not a view, and it is
 * rebound through the binding that owns it.
 */
public abstract class DrawerBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;
  @NonNull
  public final ListView listView;
  @NonNull
  public final DrawerLayout drawer;
  @NonNull
  public final Toolbar toolbar;
  public final BaseFormBinding header;
  
  protected DrawerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, ListView listView, DrawerLayout drawer, Toolbar toolbar,
      BaseFormBinding header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.listView = listView;
    this.drawer = drawer;
    this.toolbar = toolbar;
    this.header = header;
  }
}
