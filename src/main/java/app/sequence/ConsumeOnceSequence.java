/*
 * Wraps a sequence so that it gives out an iterator at most once. The single field holds the
 * sequence until the first iterator call takes it, and stays null from then on.
 */
package app.sequence;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

public final class ConsumeOnceSequence<T> implements Sequence<T> {
  private final AtomicReference<Sequence<T>> reference;

  public ConsumeOnceSequence(Sequence<? extends T> sequence) {
    Intrinsics.checkNotNullParameter(sequence, "sequence");
    reference = new AtomicReference<Sequence<T>>((Sequence<T>) sequence);
  }

  // The wrapped sequence is handed out once; any later call fails.
  public Iterator<T> iterator() {
    // getAndSet takes and clears the field in one atomic step, so among concurrent callers exactly
    // one gets the iterator.
    Sequence<T> sequence = reference.getAndSet((Sequence<T>)null);
    if (sequence != null) {
      return sequence.iterator();
    }
    throw new IllegalStateException("This sequence can be consumed only once.");
  }
}
