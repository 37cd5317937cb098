package app.layout;

/** A named connection from a node to a target cell, with an order, a strength and a size. */
public class Cell {
  public enum Strength {
    STRONG,
    WEAK
  }

  private final String id;
  private Cell target;
  private int order;
  private Strength mode = Strength.STRONG;
  private int size;

  public Cell(String id) {
    this.id = id;
  }

  public void connect(Cell target, int order, Strength mode, int size) {
    this.target = target;
    this.order = order;
    this.mode = mode;
    this.size = size;
  }

  public String getId() {
    return id;
  }

  public Cell getTarget() {
    return target;
  }

  public int getOrder() {
    return order;
  }

  public Strength getMode() {
    return mode;
  }

  public int getSize() {
    return size;
  }
}
