/*
 * Java-facing sequence helpers: asSequence builds a one-shot sequence from an iterator through
 * SequenceBuilderKt, while asIterable and toList delegate directly to the Kotlin standard library.
 */
package app.sequence;

import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

public final class SequencesKt {
  public static <T> Sequence<T> asSequence(final Iterator<? extends T> iterator) {
    return SequenceBuilderKt.asSequence(iterator);
  }

  public static <T> Iterable<T> asIterable(final Sequence<? extends T> asIterable) {
    return kotlin.sequences.SequencesKt.asIterable(asIterable);
  }

  public static <T> List<T> toList(final Sequence<? extends T> list) {
    return kotlin.sequences.SequencesKt.toList(list);
  }
}
