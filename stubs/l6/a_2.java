/* Stand-in, not the real library: Kotlin's Function0 (second short name). Part of the small Compose stand-in described in README.md. */
package l6;

public interface a_2 extends Function0 {}
