/* Stand-in, not the real library: Compose's ScopeUpdateScope (second short name). Part of the small Compose stand-in described in README.md. */
package z;

public interface h2_2 extends ScopeUpdateScope {}
