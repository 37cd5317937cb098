/* Stand-in, not the real library: Compose's Dp: f() makes a value in dp, kept as a float. Part of the small Compose stand-in described in README.md. */
package r1;

public class Dp {
  public static float f(float value) {
    return value;
  }
}
