/*
 * Registers Material Components view instantiators with the splitties app-wide view factory when
 * androidx.startup runs this initializer. create adds MaterialViewInstantiator, which maps a
 * requested view class to a Material instance, and registers
 * ThemeAttrStyledMaterialViewInstantiator through addForThemeAttrStyled. MaterialViewInstantiator
 * returns null whenever hasMaterialTheme is false for the context or the class is not one it
 * lists. @Keep stops code shrinking from removing or renaming the class.
 */
package splitties.views.dsl.material.experimental;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textview.MaterialTextView;

import androidx.startup.Initializer;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import splitties.views.dsl.core.experimental.ViewFactoryImpl;

/**
 * Registers instantiators for Material Components views.
 */
@Keep
public final class MaterialViewInstantiatorInjecter implements Initializer<MaterialViewInstantiatorInjecter> {
  /**
   * Function reference object whose metadata names
   * MaterialComponentsViewFactoryKt.instantiateMaterialView; its own invoke supplies the behavior.
   */
  static final class MaterialViewInstantiator extends FunctionReferenceImpl implements Function2 {

    public static final MaterialViewInstantiator INSTANCE;

    static {
      // One eagerly created instance is the object handed to the registry.
      INSTANCE = new MaterialViewInstantiator();
    }

    MaterialViewInstantiator() {
      // Arity 2 matches the two-argument invoke; the name and JVM signature strings describe the
      // referenced function for reflection and equality.
      super(2, MaterialComponentsViewFactoryKt.class, "instantiateMaterialView", "instantiateMaterialView(Ljava/lang/Class;Landroid/content/Context;)Landroid/view/View;", 1);
    }


    public final View invoke(Class<? extends View> clazz, Context context) {
      Intrinsics.checkNotNullParameter(clazz, "p0");
      Intrinsics.checkNotNullParameter(context, "p1");

      // Checked before any class match, so without a Material theme nothing is created, even for
      // listed classes.
      if (!MaterialComponentsViewFactoryKt.hasMaterialTheme(context)) {
        return null;
      }
      // areEqual compares Class objects, so only the exact listed class matches. Platform Button,
      // CheckBox, RadioButton, TextView and AutoCompleteTextView requests get Material subclasses
      // instead.
      if (Intrinsics.areEqual(clazz, (Button.class))) {
        return new MaterialButton(context);
      } else if (Intrinsics.areEqual(clazz, (CheckBox.class))) {
        return new MaterialCheckBox(context);
      } else if (Intrinsics.areEqual(clazz, (RadioButton.class))) {
        return new MaterialRadioButton(context);
      } else if (Intrinsics.areEqual(clazz, (TextView.class))) {
        return new MaterialTextView(context);
      }
      //AutoCompleteTextView
      else if (Intrinsics.areEqual(clazz, (AutoCompleteTextView.class))) {
        return new MaterialAutoCompleteTextView(context);
      }
      //Floatingactionbutton
      else if (Intrinsics.areEqual(clazz, (FloatingActionButton.class))) {

        // From here on each Material class is created as itself; the only effect is the theme
        // check above.
        return new FloatingActionButton(context);


      }
      else if (Intrinsics.areEqual(clazz, (MaterialCardView.class))) {
        return new MaterialCardView(context);
      }
      else if (Intrinsics.areEqual(clazz, (AppBarLayout.class))) {
        return new AppBarLayout(context);
      }
      //NavigationView :
      else if (Intrinsics.areEqual(clazz, (NavigationView.class))) {
        return new NavigationView(context);
      }
      else if (Intrinsics.areEqual(clazz, (BottomNavigationView.class))) {
        return new BottomNavigationView(context);
      }
      else if (Intrinsics.areEqual(clazz, (CollapsingToolbarLayout.class))) {
        return new CollapsingToolbarLayout(context);

      }
      else if (Intrinsics.areEqual(clazz, (TabLayout.class))) {
        return new TabLayout(context);

      } else if (Intrinsics.areEqual(clazz, (TextInputLayout.class))) {

        return new TextInputLayout(context);

      } else if (Intrinsics.areEqual(clazz, (TextInputEditText.class))) {
        return new TextInputEditText(context);

      } else if (Intrinsics.areEqual(clazz, (ShapeableImageView.class))) {

        return new ShapeableImageView(context);

      }
      // Reached for every unlisted class, including subclasses of listed ones such as
      // MaterialButton.
      return null;
    }

    // FunctionReferenceImpl's Function type is raw, so Function2 is too and takes Objects.
    @Override
    public final Object invoke(Object clazz, Object context) {
      // The unchecked casts make a wrong argument type fail here with ClassCastException before
      // the typed overload runs.
      return invoke((Class<? extends View>) clazz, (Context) context);
    }
  }

  @Override public MaterialViewInstantiatorInjecter create(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // Both instantiators go into this one shared factory, each through its own add method.
    ViewFactoryImpl registry = ViewFactoryImpl.Companion.getAppInstance();
    registry.add(MaterialViewInstantiatorInjecter.MaterialViewInstantiator.INSTANCE);
    registry.addForThemeAttrStyled(ThemeAttrStyledMaterialViewInstantiator.INSTANCE);
    return this;
  }

    @Override
  public List dependencies() {
    // An empty list lets androidx.startup run this initializer without running any other first.
    return CollectionsKt.emptyList();
  }
}
