/*
 * Combines seven constraint controllers (charging, battery, storage and four network states) into
 * overall decisions for a WorkConstraintsCallback. Controllers report IDs through onConstraintMet
 * and onConstraintNotMet. A met report is re-checked against every controller before it is passed
 * on, while a not-met report is forwarded unchanged. replaceWork hands the current WorkSpecs to
 * all controllers, and reset resets them. Every public method runs under one shared lock.
 */
package app.constraints;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.constraints.controllers.BatteryChargingController;
import androidx.work.impl.constraints.controllers.BatteryNotLowController;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.controllers.NetworkConnectedController;
import androidx.work.impl.constraints.controllers.NetworkMeteredController;
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController;
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController;
import androidx.work.impl.constraints.controllers.StorageNotLowController;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class WorkConstraintsTracker implements ConstraintController.OnConstraintUpdatedCallback {
  private static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
  private final WorkConstraintsCallback callback;
  private final ConstraintController[] constraintControllers;
  private final Object lock;
  
  public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, WorkConstraintsCallback callback) {
    Context applicationContext = context.getApplicationContext();
    this.callback = callback;
    // Array order decides which controller is checked, and named in the log, first in
    // areConstraintsMet.
    constraintControllers = new ConstraintController[] { new BatteryChargingController(applicationContext, taskExecutor), new BatteryNotLowController(applicationContext, taskExecutor), new StorageNotLowController(applicationContext, taskExecutor), new NetworkConnectedController(applicationContext, taskExecutor), new NetworkUnmeteredController(applicationContext, taskExecutor), new NetworkNotRoamingController(applicationContext, taskExecutor), new NetworkMeteredController(applicationContext, taskExecutor) };
    lock = new Object();
  }
  
  @Override
  public void onConstraintMet(List<String> workSpecIds) {
    // areConstraintsMet takes the same lock again inside this block; Java monitors are reentrant,
    // so the nested call does not block.
    synchronized (lock) {
      ArrayList<String> arrayList = new ArrayList<>();
      for (String workSpecId : workSpecIds) {
        // One controller being satisfied says nothing about the others, so each ID is checked
        // against all seven. For example, of IDs a and b, if b is still blocked by the storage
        // controller, only a is passed on.
        if (areConstraintsMet(workSpecId)) {
          Logger.get().debug(TAG, String.format("Constraints met for %s", workSpecId));
          arrayList.add(workSpecId);
        } 
      } 
      WorkConstraintsCallback currentCallback = callback;
      // The list is delivered even when it is empty because no ID passed.
      if (currentCallback != null)
        currentCallback.onAllConstraintsMet(arrayList); 
      return;
    } 
  }
  
  @Override
  public void onConstraintNotMet(List<String> workSpecIds) {
    synchronized (lock) {
      // A single unmet controller is enough to block work, so these IDs are forwarded without
      // re-checking the other controllers.
      WorkConstraintsCallback currentCallback = callback;
      if (currentCallback != null)
        currentCallback.onAllConstraintsNotMet(workSpecIds); 
      return;
    } 
  }
  
  /**
   * Returns false at the first controller that still constrains the ID, and true only when none of
   * them does.
   */
  public boolean areConstraintsMet(String workSpecId) {
    synchronized (lock) {
      for (ConstraintController controller : constraintControllers) {
        if (controller.isWorkSpecConstrained(workSpecId)) {
          Logger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId, controller.getClass().getSimpleName()));
          return false;
        } 
      } 
      return true;
    } 
  }
  
  public void replaceWork(List<WorkSpec> workSpecs) {
    synchronized (lock) {
      int i = constraintControllers.length;
      byte b = 0;
      // Callbacks are detached first, so any updates the controllers raise while taking the new
      // list are not forwarded. They are reattached only after every controller holds the new
      // work.
      for (int j = 0; j < i; j++)
        constraintControllers[j].setCallback(null); 
      ConstraintController[] arr = constraintControllers;
      i = arr.length;
      for (int j = b; j < i; j++)
        arr[j].replace(workSpecs); 
      for (ConstraintController controller : constraintControllers)
        controller.setCallback(this); 
      return;
    } 
  }
  
  /**
   * Runs under the lock so a reset cannot interleave with replaceWork or with a callback in
   * progress.
   */
  public void reset() {
    synchronized (lock) {
      for (ConstraintController controller : constraintControllers)
        controller.reset(); 
      return;
    } 
  }
}
