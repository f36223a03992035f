package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Views for a drawer screen. mainBody01 holds the binding of an included layout, not a view, and it is
 * rebound through the binding that owns it.
 */
public abstract class DrawerBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewContainer;
  @NonNull
  public final ListView listView;
  @NonNull
  public final DrawerLayout drawer;
  @NonNull
  public final Toolbar toolbar;
  public final BaseFormBinding mainBody01;
  
  protected DrawerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, ListView listView, DrawerLayout drawer, Toolbar toolbar,
      BaseFormBinding mainBody01) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.listView = listView;
    this.drawer = drawer;
    this.toolbar = toolbar;
    this.mainBody01 = mainBody01;
  }
}
