/* Stand-in, not the real library: Material 3's Text (second short name). Part of the small Compose stand-in described in README.md. */
package androidx.compose.material3;

public final class b0_2 extends TextKt {}
