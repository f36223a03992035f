/*
 * Checks WorkConstraintsTracker against a charging constraint. A sticky broadcast puts the device
 * in the charging state, the tracker gets one spec needing charging and one with no constraints,
 * and the callback lists record the ids reported met or not met. Discharging is then broadcast and
 * the main looper drained so the change reaches the tracker.
 */
package app.constraints

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import androidx.work.Constraints
import androidx.work.impl.constraints.WorkConstraintsCallback
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Work is reported met only while no controller constrains it. */
@RunWith(RobolectricTestRunner::class)
class WorkConstraintsTrackerTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun chargingWorkIsMetOnlyWhileCharging() {
        val app = RuntimeEnvironment.getApplication()
        // Sticky, so a receiver registered afterwards still gets the current battery state.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
        val met = mutableListOf<String>()
        val notMet = mutableListOf<String>()
        // The executor runs each task at once on the calling thread, so callbacks land before the
        // next assertion.
        val tracker = WorkConstraintsTracker(app, WorkManagerTaskExecutor { it.run() }, object : WorkConstraintsCallback {
            override fun onAllConstraintsMet(workSpecIds: List<String>) { met += workSpecIds }
            override fun onAllConstraintsNotMet(workSpecIds: List<String>) { notMet += workSpecIds }
        })
        val charging = WorkSpec("charging", "Worker").apply {
            constraints = Constraints.Builder().setRequiresCharging(true).build()
        }
        // Only the constrained spec is reported through the callback; the unconstrained one is
        // still met when asked.
        tracker.replaceWork(listOf(charging, WorkSpec("free", "Worker")))
        assertEquals(listOf("charging"), met)
        assertTrue(tracker.areConstraintsMet("free"))

        app.sendBroadcast(Intent(BatteryManager.ACTION_DISCHARGING))
        // Broadcasts are delivered through the main looper, so it must be drained before checking.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("charging"), notMet)
        assertFalse(tracker.areConstraintsMet("charging"))
        tracker.reset()
    }
}
