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

/** Job 21: Material views replace platform ones, only under a Material Components theme. */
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
        assertSame(injecter, injecter.create(app))
        assertTrue(injecter.dependencies().isEmpty())

        val factory = v9.a_2.d.a()
        assertTrue(factory.getView(Button::class.java, material) is MaterialButton)
        assertFalse(factory.getView(Button::class.java, appCompat) is MaterialButton)
    }

    @Test
    fun instantiatorsMapClassesToMaterialViews() {
        val plain = MaterialViewInstantiatorInjecter._a.w
        assertTrue(plain.invoke(CheckBox::class.java, material) is MaterialCheckBox)
        assertTrue(plain.invoke(TabLayout::class.java, material) is TabLayout)
        assertNull(plain.invoke(View::class.java, material))
        assertNull(plain.invoke(Button::class.java, appCompat))

        val styled = `MaterialViewInstantiatorInjecter$b`.w
        assertTrue(styled.invoke(Button::class.java, material, com.google.android.material.R.attr.materialButtonStyle) is MaterialButton)
        assertNull(styled.invoke(Button::class.java, appCompat, 0))
    }
}
