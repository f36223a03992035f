package splitties.views.dsl.material.experimental;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Three-argument counterpart of _a, registered through the registry's c method in create.
 */
final class MaterialViewInstantiatorInjecter$b extends FunctionReferenceImpl implements Function3 {

  public static final MaterialViewInstantiatorInjecter$b w;

  static {
    w = new MaterialViewInstantiatorInjecter$b();
  }

  MaterialViewInstantiatorInjecter$b() {
    // Arity 3; the signature's third argument is an int.
    super(3, w9.a_2.class, "instantiateThemeAttrStyledMaterialView", "instantiateThemeAttrStyledMaterialView(Ljava/lang/Class;Landroid/content/Context;I)Landroid/view/View;", 1);
  }

  // FunctionReferenceImpl's Function type is raw, so Function3 is too and takes Objects.
  @Override
  public final Object invoke(Object clazz, Object context, Object styleThemeAttribute) {
    return w9.a_2.instantiateThemeAttrStyledMaterialView((Class<? extends View>) clazz, (Context) context, (Integer) styleThemeAttribute);
  }
}
