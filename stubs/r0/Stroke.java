/* Stand-in, not the real library: Compose's Stroke draw style. Part of the small Compose stand-in described in README.md. */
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

  public float getWidth() {
    return width;
  }

  public float getMiter() {
    return miter;
  }

  public int getCap() {
    return cap;
  }

  public int getJoin() {
    return join;
  }

  public Object getPathEffect() {
    return pathEffect;
  }
}
