package splitties.views.dsl.material.experimental;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Three-argument counterpart of MaterialViewInstantiator, registered through the registry's
 * addForThemeAttrStyled in create.
 */
final class ThemeAttrStyledMaterialViewInstantiator extends FunctionReferenceImpl implements Function3 {

  public static final ThemeAttrStyledMaterialViewInstantiator INSTANCE;

  static {
    INSTANCE = new ThemeAttrStyledMaterialViewInstantiator();
  }

  ThemeAttrStyledMaterialViewInstantiator() {
    // Arity 3; the signature's third argument is an int.
    super(3, MaterialComponentsViewFactoryKt.class, "instantiateThemeAttrStyledMaterialView", "instantiateThemeAttrStyledMaterialView(Ljava/lang/Class;Landroid/content/Context;I)Landroid/view/View;", 1);
  }

  // FunctionReferenceImpl's Function type is raw, so Function3 is too and takes Objects.
  @Override
  public final Object invoke(Object clazz, Object context, Object styleThemeAttribute) {
    return MaterialComponentsViewFactoryKt.instantiateThemeAttrStyledMaterialView((Class<? extends View>) clazz, (Context) context, (Integer) styleThemeAttribute);
  }
}
