/* Stand-in, not the real library: Compose's MeasurePolicy (second short name). Part of the small Compose stand-in described in README.md. */
package x0;

public interface q_2 extends MeasurePolicy {}
