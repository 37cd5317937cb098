/* Stand-in, not the real library: Compose's Size: two floats packed in a long; f() compares two packed sizes. Part of the small Compose stand-in described in README.md. */
package o0;

public final class Size {
  public static final Companion Companion = new Companion();
  private final long packed;

  private Size(long packed) {
    this.packed = packed;
  }

  public static final class Companion {
    public long getUnspecified() {
      return pack(Float.NaN, Float.NaN);
    }
  }

  public static long pack(float width, float height) {
    return ((long) Float.floatToRawIntBits(width) << 32)
        | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
  }

  public static float width(long packed) {
    return Float.intBitsToFloat((int) (packed >>> 32));
  }

  public static float height(long packed) {
    return Float.intBitsToFloat((int) packed);
  }

  public static Size box(long packed) {
    return new Size(packed);
  }

  public long unbox() {
    return packed;
  }

  public static boolean f(long first, long second) {
    return first == second;
  }
}
