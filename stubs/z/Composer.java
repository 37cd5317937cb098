/* Stand-in, not the real library: Compose's Composer interface; in this stand-in composition runs straight through. Part of the small Compose stand-in described in README.md. */
package z;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public interface Composer {
  /** The companion; a() is the marker of a remembered slot that holds nothing yet. */
  Companion a = new Companion();

  final class Companion {
    private static final Object EMPTY = new Object();

    public Object a() {
      return EMPTY;
    }
  }

  Composer v(int key);

  boolean z();

  void d();

  void e(int key);

  void D();

  void E();

  void y();

  boolean n();

  void I(Function0 factory);

  void r();

  Applier H();

  CompositionLocalMap p();

  boolean J(Object value);

  boolean l(Object value);

  boolean c(boolean value);

  Object f();

  void w(Object value);

  void s(Object value, Function2 block);

  ScopeUpdateScope K();
}
