package splitties.views.dsl.material.experimental;

import android.content.Context;
import android.view.View;

import l7.q_2;

import m7.j_2;

/**
 * Three-argument counterpart of _a, registered through the registry's c method in create.
 */
final class MaterialViewInstantiatorInjecter$b extends j_2 implements q_2<Class<? extends View>, Context, Integer, View> {

  public static final MaterialViewInstantiatorInjecter$b w;

  static {
    w = new MaterialViewInstantiatorInjecter$b();
  }

  MaterialViewInstantiatorInjecter$b() {
    // Arity 3; the signature's third argument is an int.
    super(3, w9.a_2.class, "instantiateThemeAttrStyledMaterialView", "instantiateThemeAttrStyledMaterialView(Ljava/lang/Class;Landroid/content/Context;I)Landroid/view/View;", 1);
  }
}
