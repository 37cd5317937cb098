/* Stand-in, not the real library: Compose's TextAlign: b.a() is Center, g() boxes a value. Part of the small Compose stand-in described in README.md. */
package q1;

public final class i_2 {
  public static final a_2 b = new a_2();
  private final int value;

  private i_2(int value) {
    this.value = value;
  }

  public static i_2 g(int value) {
    return new i_2(value);
  }

  public boolean isCenter() {
    return value == b.a();
  }

  public static final class a_2 {
    public int a() {
      return 3;
    }
  }
}
