/*
 * Robolectric tests, with native graphics so pixels are really drawn, for small helpers: one-shot
 * sequences, a naming thread factory, animator utilities and properties, the shadow renderer, the
 * reveal animator and the spinner factory. Each test builds its subject directly and checks return
 * values, thrown exceptions or drawn pixels. The Koin context is stopped after every test so none
 * carries into the next.
 */
package app

import android.animation.AnimatorSet
import android.app.Activity
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import animatable.AnimatorHandle
import animation.AnimatorUtils
import animation.FloatProperty
import animation.IntProperty
import app.animation.RevealAnimator
import app.sequence.ConsumeOnceSequence
import app.sequence.SequencesKt
import app.threading.NamedThreadFactory
import app.ui.SpinnerFactory
import com.github.ybq.android.spinkit.Style
import com.github.ybq.android.spinkit.style.FoldingCube
import com.github.ybq.android.spinkit.style.Wave
import com.google.android.material.circularreveal.CircularRevealFrameLayout
import com.google.android.material.circularreveal.CircularRevealWidget
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import shadow.ShadowRenderer

/** The library pieces that have logic of their own. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryPiecesTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun sequencesFromAnIteratorRunOnce() {
        // An iterator-backed sequence can be walked once; asking it for a second iterator throws.
        val once = SequencesKt.asSequence(listOf(1, 2, 3).iterator())
        assertEquals(listOf(1, 2, 3), SequencesKt.toList(once))
        assertThrows(IllegalStateException::class.java) { once.iterator() }
        assertEquals(listOf("a", "b"), SequencesKt.asIterable(sequenceOf("a", "b")).toList())
        // ConsumeOnceSequence adds the same one-pass rule to a sequence that could otherwise
        // repeat.
        val constrained = ConsumeOnceSequence(sequenceOf(7))
        assertEquals(listOf(7), constrained.toList())
        assertThrows(IllegalStateException::class.java) { constrained.toList() }
    }

    @Test
    fun threadFactoryNamesEveryThreadAndRunsTheTask() {
        val ran = AtomicBoolean()
        val factory = NamedThreadFactory("ocr-worker")
        // Every thread gets the factory's name exactly, with no counter appended.
        val thread = factory.newThread { ran.set(true) }
        assertEquals("ocr-worker", thread.name)
        assertEquals("ocr-worker", factory.newThread {}.name)
        thread.start()
        thread.join()
        assertTrue(ran.get())
    }

    /**
     * A fake that only flips a flag, so the group helpers can be checked without real animators.
     */
    private class Handle : AnimatorHandle {
        var running = false
        override fun start() { running = true }
        override fun stop() { running = false }
        override fun isRunning() = running
    }

    @Test
    fun animatorHelpersAndProperties() {
        assertFalse(AnimatorUtils.isAnimatorRunning(null))
        // A one-second duration keeps the animator started when checked; the cancel below stops it
        // before the test ends.
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000)
        AnimatorUtils.startIfNotStarted(animator)
        assertTrue(AnimatorUtils.isAnimatorStarted(animator))
        animator.cancel()

        val handles = arrayOf(Handle(), Handle())
        assertFalse(AnimatorUtils.anyRunning(*handles))
        AnimatorUtils.startAll(*handles)
        assertTrue(handles.all { it.running } && AnimatorUtils.anyRunning(*handles))
        AnimatorUtils.stopAll(*handles)
        assertFalse(AnimatorUtils.anyRunning(*handles))

        val values = FloatArray(2)
        // Both properties write into one array, slot 0 for the float and slot 1 for the int, so
        // set is checked by reading [2.5, 4.0] back.
        val floatProperty = object : FloatProperty<FloatArray>("f") {
            override fun setFloatValue(target: FloatArray, value: Float) { target[0] = value }
            override fun get(target: FloatArray) = target[0]
        }
        val intProperty = object : IntProperty<FloatArray>("i") {
            override fun setIntValue(target: FloatArray, value: Int) { target[1] = value.toFloat() }
            override fun get(target: FloatArray) = target[1].toInt()
        }
        floatProperty.set(values, 2.5f)
        intProperty.set(values, 4)
        assertEquals(listOf(2.5f, 4f), values.toList())
    }

    @Test
    fun shadowRendererDrawsFadingEdgesAndCorners() {
        val renderer = ShadowRenderer(Color.BLACK)
        assertEquals(0x44000000, renderer.shadowPaint.color)

        val bitmap = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888)
        val edge = RectF(0f, 10f, 20f, 20f)
        // With size 4 the edge rect is grown in place by 4 above its top, from y 10 to 6.
        renderer.drawEdge(Canvas(bitmap), Matrix(), edge, 4)
        assertEquals(RectF(0f, 6f, 20f, 20f), edge)
        // Shadow is denser at y 19, inside the original rect, than at y 8 in the grown band, and
        // nothing is drawn below it at y 25.
        assertTrue(Color.alpha(bitmap.getPixel(10, 19)) > Color.alpha(bitmap.getPixel(10, 8)))
        assertEquals(0, Color.alpha(bitmap.getPixel(10, 25)))

        val cornerBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        val corner = RectF(0f, 0f, 10f, 10f)
        renderer.drawCorner(Canvas(cornerBitmap), Matrix(), corner, 4, 0f, 90f)
        // drawCorner grows the rect by 4 on every side: 0,0,10,10 becomes -4,-4,14,14.
        assertEquals(RectF(-4f, -4f, 14f, 14f), corner)
        assertEquals(0, Color.alpha(cornerBitmap.getPixel(6, 6)))
        assertTrue(Color.alpha(cornerBitmap.getPixel(9, 9)) > 0)
    }

    @Test
    fun revealAnimatorNeedsRevealInfoAndDrivesTheCache() {
        var built = 0
        var destroyed = 0
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The overrides only count cache calls, so the listener's effect can be checked without a
        // real cache.
        val widget = object : CircularRevealFrameLayout(activity) {
            override fun buildCircularRevealCache() { built++ }
            override fun destroyCircularRevealCache() { destroyed++ }
        }
        activity.setContentView(widget)
        // Without revealInfo the animator can't be created and throws.
        assertThrows(IllegalStateException::class.java) { RevealAnimator.createRevealAnimator(widget, 5f, 5f, 10f) }

        // The reveal starts at the centre 5,5 with radius 0 and grows to 10; the result is a set
        // of two animators.
        widget.revealInfo = CircularRevealWidget.RevealInfo(5f, 5f, 0f)
        val animator = RevealAnimator.createRevealAnimator(widget, 5f, 5f, 10f) as AnimatorSet
        assertEquals(2, animator.childAnimations.size)

        val listener = RevealAnimator.createRevealListener(widget)
        listener.onAnimationStart(animator)
        listener.onAnimationEnd(animator)
        // The listener builds the cache once on start and destroys it once on end.
        assertEquals(1 to 1, built to destroyed)
    }

    @Test
    fun spinnerFactoryMakesAFreshSpriteOfEachStyle() {
        val sprites = Style.values().map { SpinnerFactory.create(it) }
        // Mapping every Style must yield 15 distinct sprite classes.
        assertEquals(15, sprites.map { it.javaClass }.toSet().size)
        assertTrue(SpinnerFactory.create(Style.WAVE) is Wave)
        assertTrue(SpinnerFactory.create(Style.FOLDING_CUBE) is FoldingCube)
        // Each call returns a new sprite object.
        assertNotSame(SpinnerFactory.create(Style.PULSE), SpinnerFactory.create(Style.PULSE))

        val pulse = SpinnerFactory.create(Style.PULSE)
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        // The bounds give the sprite an area; its centre pixel must then be drawn.
        pulse.setBounds(0, 0, 20, 20)
        pulse.draw(Canvas(bitmap))
        assertTrue(Color.alpha(bitmap.getPixel(10, 10)) > 0)
    }
}
