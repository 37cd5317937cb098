/* Stand-in, not the real library: kotlin.jvm.internal.Intrinsics; f() checks a parameter, b() compares. Part of the small Compose stand-in described in README.md. */
package m6;

public class Intrinsics {
  public static void f(Object value, String name) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
  }

  public static boolean b(Object first, Object second) {
    return java.util.Objects.equals(first, second);
  }
}
