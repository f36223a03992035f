package splitties.views.dsl.material.experimental;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Keep;

import b7.l_2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.b_2;
import com.google.android.material.bottomnavigation.c_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.d_2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.g_2;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import l7.p_2;

import m7.j_2;
import m7.k_2;

/**
 * Registers instantiators for Material Components views.
 */
@Keep
public final class MaterialViewInstantiatorInjecter implements z1.a_2<MaterialViewInstantiatorInjecter> {
  /**
   * Maps a platform or Material view class to a Material instance, or returns null when the class
   * is unhandled.
   */
  static final class _a extends j_2 implements p_2<Class<? extends View>, Context, View> {

    /**
     * Single shared instance, registered in create.
     */
    public static final _a w;

    static {
      w = new _a();
    }

    _a() {
      // Arity 2 plus the name and JVM signature of the referenced function.
      super(2, w9.a_2.class, "instantiateMaterialView", "instantiateMaterialView(Ljava/lang/Class;Landroid/content/Context;)Landroid/view/View;", 1);
    }


    @Override
    public final View g(Class<? extends View> clazz, Context context) {
      k_2.e(clazz, "p0");
      k_2.e(context, "p1");

      // When this check fails, no class is handled and null is returned.
      if (!w9.a_2.a(context)) {
        return null;
      }
      // Checks run in order, and the first matching branch decides the result.
      if (k_2.a(clazz, (Button.class))) {
        return new MaterialButton(context);
      } else if (k_2.a(clazz, (CheckBox.class))) {
        return new g4.a_2(context);
      } else if (k_2.a(clazz, (RadioButton.class))) {
        return new q4.a_2(context);
      } else if (k_2.a(clazz, (TextView.class))) {
        return new MaterialTextView(context);
      }
      //AutoCompleteTextView
      else if (k_2.a(clazz, (AutoCompleteTextView.class))) {
        return new g_2(context);
      }
      //Floatingactionbutton
      else if (k_2.a(clazz, (FloatingActionButton.class))) {

        return new FloatingActionButton(context);


      }
      else if (k_2.a(clazz, (com.google.android.material.card.a_2.class))) {
        return new com.google.android.material.card.a_2(context);
      }
      else if (k_2.a(clazz, (AppBarLayout.class))) {
        return new AppBarLayout(context);
      }
      //NavigationView :
      else if (k_2.a(clazz, (NavigationView.class))) {
        return new NavigationView(context);
      }
      else if (k_2.a(clazz, (c_2.class))) {
        return new c_2(context);
      }
      else if (k_2.a(clazz, (com.google.android.material.appbar.a_2.class))) {
        return new b_2(context);

      }
      else if (k_2.a(clazz, (d_2.class))) {
        return new d_2(context);

      } else if (k_2.a(clazz, (TextInputLayout.class))) {

        return new TextInputLayout(context);

      } else if (k_2.a(clazz, (TextInputEditText.class))) {
        return new TextInputEditText(context);

      } else if (k_2.a(clazz, (o4.a_2.class))) {

        return new o4.a_2(context);

      }
      // Any class without a branch falls through to null.
      return null;
    }
  }

  @Override public MaterialViewInstantiatorInjecter create(Context context) {
    k_2.e(context, "context");
    // The two-argument instantiator is registered through b and the three-argument one through c.
    v9.a_2 registry = v9.a_2.d.a();
    registry.b(MaterialViewInstantiatorInjecter._a.w);
    registry.c(MaterialViewInstantiatorInjecter$b.w);
    // Returns this instance as the initializer result.
    return this;
  }

    @Override
  public List dependencies() {
    return l_2.c();
  }
}
