/* Stand-in, not the real library: kotlin.ranges.IntRange: first to last, both included. Part of the small Compose stand-in described in README.md. */
package s6;

import a6.IntIterator;

import java.util.NoSuchElementException;

public final class IntRange implements Iterable<Integer> {
  private final int first;
  private final int last;

  public IntRange(int first, int last) {
    this.first = first;
    this.last = last;
  }

  @Override
  public IntIterator iterator() {
    return new IntIterator() {
      private int next = first;

      @Override
      public boolean hasNext() {
        return next <= last;
      }

      @Override
      public int b() {
        if (next > last) {
          throw new NoSuchElementException();
        }
        return next++;
      }
    };
  }
}
