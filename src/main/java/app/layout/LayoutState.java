/*
 * Snapshots a root Node's bounds and the connection of each of its Cells so they can be written
 * back later. The constructor records the cells present at that moment. captureState re-reads the
 * bounds and refreshes each saved entry by cell id, and applyState restores the bounds and
 * reconnects each cell. Entries are only created in the constructor, so cells added afterwards are
 * never saved.
 */
package app.layout;

import java.util.ArrayList;

public class LayoutState {
  private ArrayList childStates = new ArrayList();
  private int left, top, right, bottom;

  public LayoutState(Node rootNode) {
    left = rootNode.getLeft();
    top = rootNode.getTop();
    right = rootNode.getRight();
    bottom = rootNode.getBottom();

    ArrayList cells = rootNode.getCells();
    int n = cells.size();
    for (int i = 0; i < n; i++) {
      Cell cell = (Cell) cells.get(i);
      childStates.add(new ChildState(cell));
    }
  }

  public void applyState(Node rootNode) {
    rootNode.setLeft(left);
    rootNode.setTop(top);
    rootNode.setRight(right);
    rootNode.setBottom(bottom);
    int n = childStates.size();
    for (int i = 0; i < n; i++) {
      ((ChildState) childStates.get(i)).bindTo(rootNode);
    }
  }

  public void captureState(Node rootNode) {
    left = rootNode.getLeft();
    top = rootNode.getTop();
    right = rootNode.getRight();
    bottom = rootNode.getBottom();
    int n = childStates.size();
    for (int i = 0; i < n; i++) {
      ((ChildState) childStates.get(i)).refresh(rootNode);
    }
  }

  static class ChildState {
    private Cell source;
    private Cell target;
    private int order;
    private Cell.Strength mode;
    private int size;

    /**
     * Copies the cell's target, order, mode and size as they are at construction.
     */
    public ChildState(Cell cell) {
      source = cell;
      target = cell.getTarget();
      order = cell.getOrder();
      mode = cell.getMode();
      size = cell.getSize();
    }

    /**
     * The cell is looked up by id on the given root, so the state can be applied to a root other
     * than the one it was taken from. It is then reconnected with the saved values.
     */
    public void bindTo(Node rootNode) {
      Cell targetCell = rootNode.getCell(source.getId());
      targetCell.connect(target, order, mode, size);
    }

    /**
     * If the root no longer has a cell with this id, the entry falls back to no target, order 0,
     * STRONG mode and size 0.
     */
    public void refresh(Node rootNode) {
      source = rootNode.getCell(source.getId());
      if (source != null) {
        target = source.getTarget();
        order = source.getOrder();
        mode = source.getMode();
        size = source.getSize();
      } else {
        target = null;
        order = 0;
        mode = Cell.Strength.STRONG;
        size = 0;
      }
    }
  }
}
