/* Stand-in, not the real library: Compose's LayoutNode: here, a ViewGroup made from its measure policy. Part of the small Compose stand-in described in README.md. */
package z0;

import android.view.ViewGroup;

import x0.MeasurePolicy;

public final class UiNode {
  private ViewGroup parent;
  private ViewGroup view;

  public void attach(ViewGroup parent) {
    this.parent = parent;
  }

  /** For a view made outside a measure policy, such as a surface. */
  public void attachView(ViewGroup view) {
    this.view = view;
  }

  void setMeasurePolicy(MeasurePolicy policy) {
    view = policy.createLayout(parent.getContext());
    parent.addView(view);
  }

  public ViewGroup getView() {
    return view;
  }
}
