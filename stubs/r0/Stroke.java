/* Stand-in, not the real library: Compose's Stroke draw style: e() width, c() miter, a() cap, b() join, d() path effect. Part of the small Compose stand-in described in README.md. */
package r0;

public final class Stroke extends DrawStyle {
  private final float width;
  private final float miter;
  private final int cap;
  private final int join;
  private final Object pathEffect;

  public Stroke(float width, float miter, int cap, int join, Object pathEffect) {
    this.width = width;
    this.miter = miter;
    this.cap = cap;
    this.join = join;
    this.pathEffect = pathEffect;
  }

  public float e() {
    return width;
  }

  public float c() {
    return miter;
  }

  public int a() {
    return cap;
  }

  public int b() {
    return join;
  }

  public Object d() {
    return pathEffect;
  }
}
