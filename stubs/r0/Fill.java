/* Stand-in, not the real library: Compose's Fill draw style; a is the instance. Part of the small Compose stand-in described in README.md. */
package r0;

public final class Fill extends DrawStyle {
  public static final Fill INSTANCE = new Fill();

  private Fill() {}
}
