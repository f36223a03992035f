package app.sequence;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

class SequenceBuilderKt {

  /**
   * Creates a sequence that returns all values from the given iterator.
   *
   * The returned sequence can be iterated only once.
   */
  public static final <T> Sequence<T> asSequence(final Iterator<? extends T> asSequence) {
    Intrinsics.checkNotNullParameter(asSequence, "$this$asSequence");
    return constrainOnce(new Sequence<T>() {

      @Override public Iterator<T> iterator() {
        // Every call hands back the same iterator object, which is why constrainOnce wraps this
        // sequence.
        return (Iterator<T>) asSequence;
      }
    });
  }

  public static final <T> Sequence<T> constrainOnce(final Sequence<? extends T> sequence) {
    Intrinsics.checkNotNullParameter(sequence, "$this$constrainOnce");
    // Already constrained sequences are returned as they are, so repeated calls never add layers.
    return sequence instanceof ConsumeOnceSequence ? (Sequence<T>) sequence : new ConsumeOnceSequence<T>(sequence);
  }
}
