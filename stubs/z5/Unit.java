/* Stand-in, not the real library: kotlin.Unit; a is the instance. Part of the small Compose stand-in described in README.md. */
package z5;

public class Unit {
  public static final w_2 a = new w_2();

  Unit() {}
}
