/*
 * Checks MaterialViewInstantiatorInjecter and two instantiator singletons under Robolectric. Each
 * getter wraps the application in a new ContextThemeWrapper, one with Material Components and one
 * with plain AppCompat. The first test goes through the shared ViewFactoryImpl.appInstance. The
 * second calls each instantiator directly, where null means the class or theme was not handled.
 */
package splitties.views.dsl.material.experimental

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import splitties.views.dsl.core.experimental.ViewFactoryImpl

/** Material views replace platform ones, only under a Material Components theme. */
@RunWith(RobolectricTestRunner::class)
class MaterialViewInstantiatorInjecterTest {
    @After
    fun tearDown() = stopKoin()

    private val app get() = RuntimeEnvironment.getApplication()
    private val material get() = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light)
    private val appCompat get() = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light)

    @Test
    fun registersMaterialInstantiatorsWithTheViewFactory() {
        val injecter = MaterialViewInstantiatorInjecter()
        // create hands back the injecter itself, and it declares no dependencies.
        assertSame(injecter, injecter.create(app))
        assertTrue(injecter.dependencies().isEmpty())

        val factory = ViewFactoryImpl.appInstance
        // Through the shared factory, Button becomes MaterialButton only under the Material theme.
        assertTrue(factory(Button::class.java, material) is MaterialButton)
        assertFalse(factory(Button::class.java, appCompat) is MaterialButton)
    }

    @Test
    fun instantiatorsMapClassesToMaterialViews() {
        val plain = MaterialViewInstantiatorInjecter.MaterialViewInstantiator.INSTANCE
        assertTrue(plain.invoke(CheckBox::class.java, material) is MaterialCheckBox)
        // TabLayout already is a Material class and must come back as one.
        assertTrue(plain.invoke(TabLayout::class.java, material) is TabLayout)
        assertNull(plain.invoke(View::class.java, material))
        assertNull(plain.invoke(Button::class.java, appCompat))

        val styled = ThemeAttrStyledMaterialViewInstantiator.INSTANCE
        assertTrue(styled.invoke(Button::class.java, material, com.google.android.material.R.attr.materialButtonStyle) is MaterialButton)
        // The styled variant also gives null under AppCompat, here with 0 as the style attribute.
        assertNull(styled.invoke(Button::class.java, appCompat, 0))
    }
}
