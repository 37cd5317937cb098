/* Stand-in, not the real library: Compose's Arrangement: spacing between the children of a row or column. Part of the small Compose stand-in described in README.md. */
package q;

public class Arrangement {
  public static final a_2 a = new a_2();

  public interface Horizontal {
    float spacingDp();
  }

  public interface l_2 {
    float spacingDp();
  }

  public interface e_2 extends Horizontal, l_2 {}

  private static e_2 spaced(float dp) {
    return () -> dp;
  }

  public e_2 j(float dp) {
    return spaced(dp);
  }

  public Horizontal b() {
    return spaced(0f);
  }

  public l_2 c() {
    return spaced(0f);
  }

  public e_2 a() {
    return spaced(0f);
  }
}
