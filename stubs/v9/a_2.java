/*
 * Stand-in for splitties' ViewFactory (views-dsl, obfuscated v9.a_2): the app-wide registry of view
 * instantiators. getView asks the registered ones, newest first, and falls back to the view's own
 * (Context) constructor.
 */
package v9;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class a_2 {
    public static final Companion d = new Companion();

    private final List<Function2<Class<? extends View>, Context, View>> instantiators = new ArrayList<>();
    private final List<Function3<Class<? extends View>, Context, Integer, View>> themeAttrStyledInstantiators = new ArrayList<>();

    /** Adds an instantiator taking the view class and context. */
    public void b(Function2<Class<? extends View>, Context, View> instantiator) {
        instantiators.add(0, instantiator);
    }

    /** Adds an instantiator taking the view class, context and a theme attribute for the style. */
    public void c(Function3<Class<? extends View>, Context, Integer, View> instantiator) {
        themeAttrStyledInstantiators.add(0, instantiator);
    }

    public <V extends View> V getView(Class<V> clazz, Context context) {
        for (Function2<Class<? extends View>, Context, View> instantiator : instantiators) {
            View view = instantiator.invoke(clazz, context);
            if (view != null) return clazz.cast(view);
        }
        try {
            return clazz.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot instantiate " + clazz.getName(), e);
        }
    }

    public static final class Companion {
        private final a_2 appInstance = new a_2();

        /** The app-wide instance. */
        public a_2 a() {
            return appInstance;
        }
    }
}
