// Stand-in for splitties' ViewFactoryImpl (views-dsl): the app-wide registry of view instantiators.
// invoke asks the registered ones, newest first, and falls back to the view's own (Context)
// constructor.
package splitties.views.dsl.core.experimental

import android.content.Context
import android.view.View

class ViewFactoryImpl {
    companion object {
        /** The app-wide instance. */
        val appInstance = ViewFactoryImpl()
    }

    private val instantiators = mutableListOf<(Class<out View>, Context) -> View?>()
    private val themeAttrStyledInstantiators = mutableListOf<(Class<out View>, Context, Int) -> View?>()

    /** Adds an instantiator taking the view class and context. */
    fun add(instantiator: (Class<out View>, Context) -> View?) {
        instantiators.add(0, instantiator)
    }

    /** Adds an instantiator taking the view class, context and a theme attribute for the style. */
    fun addForThemeAttrStyled(instantiator: (Class<out View>, Context, Int) -> View?) {
        themeAttrStyledInstantiators.add(0, instantiator)
    }

    operator fun <V : View> invoke(clazz: Class<V>, context: Context): V {
        for (instantiator in instantiators) {
            instantiator(clazz, context)?.let { return clazz.cast(it) }
        }
        try {
            return clazz.getConstructor(Context::class.java).newInstance(context)
        } catch (e: ReflectiveOperationException) {
            throw IllegalArgumentException("Cannot instantiate " + clazz.name, e)
        }
    }
}
