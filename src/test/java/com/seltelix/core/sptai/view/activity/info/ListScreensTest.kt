/*
 * Seeds the history or favourites table on a private single-thread executor and opens the matching
 * list activity. It then runs one shared script, checkListScreen, where a Screen holds the views
 * and row ids that differ between the two layouts. Database writes and counts go through onIo.
 * Every UI wait advances the main looper in 20 ms steps and checks again, for up to 10 s. tearDown
 * destroys any built activity before shutting the executor and closing the database that setUp
 * opened.
 */
package com.seltelix.core.sptai.view.activity.info

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListContainerBinding
import app.entity.FavoriteRecord
import app.entity.HistoryRecord
import com.seltelix.core.sptai.database.TranslatorDB
import config.AdConfig
import databinding.ActivityHistoryBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import res.ViewIds
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * The history and favourites lists show saved rows newest first, open one in the
 * detail screen, delete one and delete all.
 */
@RunWith(RobolectricTestRunner::class)
class ListScreensTest {
    /**
     * All of a test's database work runs on this one thread in submission order, so the two
     * inserts land older first.
     */
    private val io = Executors.newSingleThreadExecutor()
    private lateinit var db: TranslatorDB
    private var controller: ActivityController<out Activity>? = null

    // The row views of one list screen and its header's delete-all button.
    private class Screen(
        val list: RecyclerView, val empty: View, val deleteAll: View,
        val item: Int, val request: Int, val response: Int, val detail: Int, val remove: Int
    )

    @Before
    fun setUp() {
        AdConfig.setAdEnabled(true)
        TranslatorDB.clearInstance()
        db = TranslatorDB.getDatabase(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // Safe calls skip the screen's teardown when the test failed before controller was set.
        controller?.pause()?.stop()?.destroy()
        io.shutdown()
        db.close()
        stopKoin()
    }

    private fun <T> onIo(block: () -> T): T = io.submit(Callable(block)).get()

    private fun pump() {
        // Posted UI work runs only as the main looper's clock advances. Each pump moves it 20 ms
        // and runs what has become due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /**
     * Pumps, checks and sleeps 10 ms in turn, so work on other threads has time to finish. On
     * timeout the failure names what was awaited.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            pump()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /**
     * The content frame's first child is the layout the activity set through data binding. The !!
     * fails if it has none.
     */
    private fun <B : ViewDataBinding> bindingOf(activity: Activity): B =
        DataBindingUtil.getBinding<B>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    /**
     * Measuring and laying out at 1080x1920 px makes RecyclerView attach rows for its current data
     * before they are read. childCount counts only attached rows, which covers two.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    private fun shownRequests(screen: Screen) = rows(screen.list).map { text(it, screen.request) }

    /** Checks a list screen whose table holds "older" then "newer". */
    private fun checkListScreen(activity: Activity, screen: Screen, rowCount: () -> Int, title: String) {
        // Waits rather than asserting at once, as the rows need not be there right after setup.
        waitUntil("the list") { screen.list.visibility == View.VISIBLE && shownRequests(screen).size == 2 }
        assertEquals(View.GONE, screen.empty.visibility)
        // "newer" was inserted last with the later timestamp, yet it must come first.
        assertEquals(listOf("newer", "older"), shownRequests(screen))
        val newest = rows(screen.list)[0]
        assertEquals("newer-out", text(newest, screen.response))
        assertTrue(text(newest, screen.detail).contains("2024.05.02 08:30:00"))

        // open the newest row in the detail screen
        newest.findViewById<View>(screen.item)!!.performClick()
        pump()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, detail.component?.className)
        // The title is the one extra that differs between screens: the app name for history, the
        // favourites title for favourites.
        assertEquals(title, detail.getStringExtra("IN_TITLE"))
        assertEquals("newer", detail.getStringExtra("IN_REQUEST_TXT"))
        assertEquals("newer-out", detail.getStringExtra("IN_RESPONSE_TXT"))
        assertEquals("ko", detail.getStringExtra("IN_REQUEST_LANG"))
        assertEquals("en", detail.getStringExtra("IN_RESPONSE_LANG"))

        // delete the older row; the reload that follows shows the list without it
        rows(screen.list)[1].findViewById<View>(screen.remove)!!.performClick()
        waitUntil("the list to reload") { shownRequests(screen) == listOf("newer") }
        // Counting on io checks the table itself, not only the shown list.
        assertEquals(1, onIo(rowCount))

        // delete all, confirmed in the dialog
        screen.deleteAll.performClick()
        pump()
        // The confirmation must be an androidx AlertDialog; any other dialog type fails this cast.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the empty list") { screen.empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.list.visibility)
        assertEquals(0, onIo(rowCount))
    }

    @Test
    fun historyListOpensAndDeletes() {
        onIo {
            // A null id leaves the key to the database.
            db.historyDao().insert(HistoryRecord(null, "older", "older-out", "ko", "en", "2024.05.01 09:00:00"))
            db.historyDao().insert(HistoryRecord(null, "newer", "newer-out", "ko", "en", "2024.05.02 08:30:00"))
        }
        val c = Robolectric.buildActivity(HistoryActivity::class.java).setup()
        controller = c
        val activity = c.get()
        val binding = bindingOf<ActivityHistoryBinding>(activity)
        val screen = Screen(binding.historyRecyclerView, binding.emptyView, binding.toolbar.deleteButton,
            ViewIds.infoMidLL, ViewIds.infoUpTv, ViewIds.infoCenterTv, ViewIds.infoDownTv, ViewIds.infoRemoveIv)
        checkListScreen(activity, screen, { db.historyDao().getAll().size }, activity.getString(res.R.string.appName))
    }

    @Test
    fun favoriteListOpensAndDeletes() {
        onIo {
            db.favoriteDao().insert(FavoriteRecord(null, "older", "older-out", "ko", "en", "2024.05.01 09:00:00"))
            db.favoriteDao().insert(FavoriteRecord(null, "newer", "newer-out", "ko", "en", "2024.05.02 08:30:00"))
        }
        val c = Robolectric.buildActivity(FavoriteActivity::class.java).setup()
        controller = c
        val activity = c.get()
        val binding = bindingOf<ListContainerBinding>(activity)
        // Here binding.titleView is the view expected to show when the list is empty.
        val screen = Screen(binding.recyclerView, binding.titleView, binding.header.deleteButton,
            ViewIds.midLL, ViewIds.infoBlUpTv, ViewIds.infoBlCenterTv, ViewIds.infoBlDownTv, ViewIds.removeIv)
        checkListScreen(activity, screen, { db.favoriteDao().getAll().size },
            activity.getString(res.R.string.title_activity_favorite))
    }
}
