/* Stand-in, not the real library: Compose CompositionLocalMap. Part of the small Compose stand-in described in README.md. */
package z;

public interface CompositionLocalMap {}
