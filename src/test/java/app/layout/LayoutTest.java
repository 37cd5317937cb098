/*
 * Exercises the layout node tree with two small subclasses: Box is a container whose own measure
 * does nothing, and Leaf counts its layout calls. One test covers sizing, layout, group lookup and
 * re-parenting. The other saves a root's bounds and a cell's link in a LayoutState, changes them,
 * and checks they come back.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LayoutTest {
  private static final class Box extends ContainerNode {
    @Override
    public void measure() {}
  }

  private static final class Leaf extends Node {
    int layouts;

    @Override
    public void layout() {
      layouts++;
    }
  }

  @Test
  public void containersSizeAndLayOutTheirChildrenButNotGroups() {
    Box box = new Box();
    box.setPadding(5);
    Leaf leaf = new Leaf();
    GroupNode group = new GroupNode();
    Leaf grouped = new Leaf();
    box.addChild(leaf);
    box.addChild(group);
    group.addChild(grouped);

    box.resize(100, 60);
    // resize takes the padding off both sides: 100 minus 2×5 gives 90, and 60 minus 2×5 gives 50.
    assertEquals(90, leaf.getWidth());
    assertEquals(50, leaf.getHeight());
    box.layout();
    assertEquals(1, leaf.layouts);
    assertEquals(100, leaf.getWidth());
    // The container's layout leaves children inside a GroupNode alone; only the group's own
    // measure lays them out.
    assertEquals(0, grouped.layouts);
    group.measure();
    assertEquals(1, grouped.layouts);

    Box inner = new Box();
    group.addChild(inner);
    assertSame(group, inner.findGroup());
    assertNull(box.findGroup());

    Box other = new Box();
    other.addChild(leaf);
    assertSame(other, leaf.getParent());
    // Adding leaf to other took it out of box, so this layout no longer reaches it and the count
    // stays at one.
    box.layout();
    assertEquals(1, leaf.layouts);
    other.removeChild(leaf);
    assertNull(leaf.getParent());
  }

  @Test
  public void aLayoutStateCapturedChangedAndAppliedBack() {
    Box root = new Box();
    root.setRight(40);
    root.setBottom(30);
    Cell anchor = new Cell("anchor");
    Cell edge = new Cell("edge");
    edge.connect(anchor, 2, Cell.Strength.WEAK, 12);
    root.getCells().add(edge);

    LayoutState state = new LayoutState(root);
    root.setRight(80);
    edge.connect(null, 0, Cell.Strength.STRONG, 0);
    state.applyState(root);
    assertEquals(40, root.getRight());
    assertSame(anchor, edge.getTarget());
    assertEquals(Cell.Strength.WEAK, edge.getMode());
    assertEquals(12, edge.getSize());

    edge.connect(anchor, 5, Cell.Strength.STRONG, 7);
    root.setBottom(90);
    state.captureState(root);
    root.setBottom(1);
    edge.connect(null, 0, Cell.Strength.WEAK, 0);
    state.applyState(root);
    assertEquals(90, root.getBottom());
    assertEquals(5, edge.getOrder());
    assertEquals(7, edge.getSize());
  }
}
