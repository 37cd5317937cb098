/* Stand-in, not the real library: Kotlin's Function3 (second short name). Part of the small Compose stand-in described in README.md. */
package l6;

public interface q_2 extends Function3 {}
