/*
 * Produces threads from the JDK default thread factory. Each task is wrapped in a RunnableWrapper
 * given the default Android thread priority, and each thread gets this factory's single name.
 */
package app.threading;

import android.os.Process;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
  private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
  
  private final String name;
  
  public NamedThreadFactory(@RecentlyNonNull String name) {
    // Checked here so that newThread never passes null to setName.
    Preconditions.checkNotNull(name, "Name must not be null");
    this.name = name;
  }
  
  @Override
  @RecentlyNonNull
  public final Thread newThread(@RecentlyNonNull Runnable runnable) {
    runnable = new RunnableWrapper(runnable, Process.THREAD_PRIORITY_DEFAULT);
    Thread thread = defaultFactory.newThread(runnable);
    // Every thread from one factory gets exactly this name; no counter is appended to tell them
    // apart.
    thread.setName(this.name);
    return thread;
  }
}
