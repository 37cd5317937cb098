/*
 * Checks that adding a suppressed exception through ThrowableHelper directly and through the
 * strategy it creates both append to the same cause, in call order.
 */
package app.errors;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ThrowableHelperTest {
  @Test
  public void suppressedExceptionsAttachToTheCauseEitherWay() {
    Throwable cause = new IllegalStateException("cause");
    Throwable first = new RuntimeException("first");
    Throwable second = new RuntimeException("second");
    ThrowableHelper helper = new ThrowableHelper();
    helper.addSuppressed(cause, first);
    helper.createStrategy().addSuppressed(cause, second);
    assertArrayEquals(new Throwable[] {first, second}, cause.getSuppressed());
  }
}
