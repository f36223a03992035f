/*
 * Stand-in for splitties' Material Components instantiators (views-dsl-material): the check that
 * a context has a Material Components theme, and the instantiator that styles a view from a theme
 * attribute. Platform views are replaced by their Material versions; Material views are made as
 * they are.
 */
package splitties.views.dsl.material.experimental;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textview.MaterialTextView;

import java.util.HashMap;
import java.util.Map;

public final class MaterialComponentsViewFactoryKt {
    private static final Map<Class<?>, Class<? extends View>> MATERIAL_VERSIONS = new HashMap<>();

    static {
        MATERIAL_VERSIONS.put(Button.class, MaterialButton.class);
        MATERIAL_VERSIONS.put(CheckBox.class, MaterialCheckBox.class);
        MATERIAL_VERSIONS.put(RadioButton.class, MaterialRadioButton.class);
        MATERIAL_VERSIONS.put(TextView.class, MaterialTextView.class);
        MATERIAL_VERSIONS.put(AutoCompleteTextView.class, MaterialAutoCompleteTextView.class);
    }

    private MaterialComponentsViewFactoryKt() {
    }

    /** True when the context's theme defines Material Components' colorPrimaryVariant. */
    public static boolean hasMaterialTheme(Context context) {
        TypedArray attrs = context.obtainStyledAttributes(new int[] {com.google.android.material.R.attr.colorPrimaryVariant});
        try {
            return attrs.hasValue(0);
        } finally {
            attrs.recycle();
        }
    }

    public static View instantiateThemeAttrStyledMaterialView(Class<? extends View> clazz, Context context, int styleThemeAttribute) {
        if (!hasMaterialTheme(context)) return null;
        Class<? extends View> target = MATERIAL_VERSIONS.get(clazz);
        if (target == null && clazz.getName().startsWith("com.google.android.material.")) target = clazz;
        if (target == null) return null;
        try {
            return target.getConstructor(Context.class, AttributeSet.class, int.class).newInstance(context, null, styleThemeAttribute);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
