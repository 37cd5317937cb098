/* Stand-in, not the real library: kotlin.collections.IntIterator; b() is nextInt(). Part of the small Compose stand-in described in README.md. */
package a6;

import java.util.Iterator;

public abstract class IntIterator implements Iterator<Integer> {
  public abstract int b();

  @Override
  public final Integer next() {
    return b();
  }
}
