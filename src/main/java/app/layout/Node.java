package app.layout;

import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * A box in a layout tree: its bounds, a padding that makes its inner size, its parent and the
 * cells that connect it to other nodes.
 */
public abstract class Node {
  private Node parent;
  private int left, top, right, bottom;
  private int padding;
  private final ArrayList<Cell> cells = new ArrayList<>();

  /** A plain node has nothing to place inside itself. */
  public void layout() {}

  /** Keeps the top-left corner and takes the new size. */
  public void resize(int width, int height) {
    right = left + width;
    bottom = top + height;
  }

  public void reset() {
    left = top = right = bottom = 0;
  }

  /** A plain node draws nothing. */
  public void draw(Canvas canvas) {}

  public Node getParent() {
    return parent;
  }

  public void setParent(Node parent) {
    this.parent = parent;
  }

  public int getWidth() {
    return right - left;
  }

  public int getHeight() {
    return bottom - top;
  }

  public int getInnerWidth() {
    return Math.max(0, getWidth() - 2 * padding);
  }

  public int getInnerHeight() {
    return Math.max(0, getHeight() - 2 * padding);
  }

  public void setPadding(int padding) {
    this.padding = padding;
  }

  public int getLeft() {
    return left;
  }

  public int getTop() {
    return top;
  }

  public int getRight() {
    return right;
  }

  public int getBottom() {
    return bottom;
  }

  public void setLeft(int left) {
    this.left = left;
  }

  public void setTop(int top) {
    this.top = top;
  }

  public void setRight(int right) {
    this.right = right;
  }

  public void setBottom(int bottom) {
    this.bottom = bottom;
  }

  /** The live list: a caller adds a cell to connect this node. */
  public ArrayList<Cell> getCells() {
    return cells;
  }

  /** Returns null when no cell has the id. */
  public Cell getCell(String id) {
    for (Cell cell : cells) {
      if (cell.getId().equals(id)) {
        return cell;
      }
    }
    return null;
  }
}
