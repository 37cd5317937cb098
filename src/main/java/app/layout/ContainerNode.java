/*
 * Keeps an ordered list of child Nodes and forwards layout, drawing and resizing to each child in
 * list order. On a Canvas this means later children paint over earlier ones. addChild moves a node
 * out of its previous container into this one, and findGroup searches up the tree for an enclosing
 * GroupNode. Subclasses supply measure.
 */
package app.layout;

import java.util.ArrayList;

public abstract class ContainerNode extends Node {
  protected ArrayList children = new ArrayList<Node>();

  @Override
  public void layout() {
    super.layout();
    if (children == null) return;
    int n = children.size();
    for (int i = 0; i < n; i++) {
      Node node = (Node) children.get(i);
      // Children get this node's full width and height here, while resize passes the inner size.
      // Each child is then laid out unless it is a GroupNode.
      node.resize(getWidth(), getHeight());
      // GroupNode children are not laid out here
      if (!(node instanceof GroupNode)) {
        node.layout();
      }
    }
  }

  public void addChild(Node n) {
    children.add(n);
    // The old parent is cast to ContainerNode, so a parent of any other Node type throws here.
    if (n.getParent() != null) {
      ContainerNode parent = (ContainerNode) n.getParent();
      parent.removeChild(n);
    }
    n.setParent(this);
  }

  /**
   * Walks every ancestor up to the root and overwrites groupNode at each GroupNode it meets, so
   * the outermost one wins. This node itself counts only when no ancestor is a GroupNode, and the
   * result is null when none is found.
   */
  public GroupNode findGroup() {
    Node parent = getParent();
    GroupNode groupNode = null;
    if (this instanceof GroupNode) {
      groupNode = (GroupNode) this;
    }
    while (parent != null) {
      Node nextParent = parent.getParent();
      if (parent instanceof GroupNode) {
        groupNode = (GroupNode) parent;
      }
      parent = nextParent;
    }
    return groupNode;
  }

  public void removeChild(Node n) {
    children.remove(n);
    n.setParent(null);
  }

  public void clearChildren() {
    children.clear();
  }

  @Override
  public void reset() {
    children.clear();
    super.reset();
  }

  @Override
  public void draw(android.graphics.Canvas g) {
    super.draw(g);
    int n = children.size();
    for (int i = 0; i < n; i++) {
      Node node = (Node) children.get(i);
      node.draw(g);
    }
  }

  @Override
  public void resize(int width, int height) {
    super.resize(width, height);
    int n = children.size();
    for (int i = 0; i < n; i++) {
      Node node = (Node) children.get(i);
      node.resize(getInnerWidth(), getInnerHeight());
    }
  }

  public abstract void measure();
}
