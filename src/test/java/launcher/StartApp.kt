/*
 * Runs the app end to end under Robolectric on a 360x640 dp xhdpi screen, 720x1280 px, with native
 * graphics so drawing yields real pixels. start() brings up two local servers, passes their
 * addresses through system properties and builds the manifest's launcher activity. It then
 * advances the main looper until the splash starts its next screen, clicking any ad window met on
 * the way. That screen is built from the same intent, and both are saved by save(). The servers
 * are stopped in finally whatever fails.
 */
package launcher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import context.AppContextProvider
import network.ApiClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.AdStandIn
import standin.AppServer
import standin.PapagoServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command's host (README): Robolectric plays Android. It starts the stand-in servers on this machine,
 * points the app's settings at them, launches the manifest's LAUNCHER activity (Robolectric creates the
 * application class first), closes the start-up ad as a user would, follows the screen the splash opens and saves
 * a PNG of each screen under target/screens/. Not part of the test run (surefire excludes it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    /**
     * Relative to the working directory, created when the instance is built.
     */
    private val out = File("target/screens").apply { mkdirs() }

    @Test
    fun start() {
        val papago = PapagoServer.start(0)
        val server = AppServer.start(0)
        System.setProperty("papago.url", papago.baseUrl())
        System.setProperty("server.url", server.baseUrl())
        try {
            val app = RuntimeEnvironment.getApplication()
            Robolectric.setupContentProvider(AppContextProvider::class.java) // Android installs the manifest's provider
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            // first() throws NoSuchElementException if nothing in this package answers the
            // launcher intent.
            val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
            launch.setClassName(app, info.name)
            @Suppress("UNCHECKED_CAST")
            val splash = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, launch).setup().get()
            save(splash, "1-splash")
            var next: Intent? = null
            val end = System.currentTimeMillis() + 20_000
            // Up to 20 s in 50 ms looper steps. Each round clicks the first child of any shown ad
            // window's content root, then looks for an activity the splash started.
            while (next == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                AdStandIn.getShownWindow()?.let { ad ->
                    ad.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).performClick()
                }
                next = shadowOf(splash).nextStartedActivity
            }
            // A timeout leaves next null and ends the run here.
            val target = next?.component?.className ?: error("the splash screen opened no screen")
            @Suppress("UNCHECKED_CAST")
            val main = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, next).setup().get()
            // Half a second of looper time lets the main screen's queued work run before the shot.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            save(main, "2-main")
            println("StartApp: ${info.name} -> $target; screens in ${out.absolutePath}")
        } finally {
            papago.stop()
            server.stop()
        }
    }

    private fun save(activity: Activity, name: String) {
        val root: View = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        // Measuring and laying out at the display's exact pixel size gives the root full-screen
        // bounds before it draws.
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality argument of 100 has no effect.
        FileOutputStream(File(out, "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
