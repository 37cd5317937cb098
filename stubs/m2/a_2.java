/* Stand-in, not the real library: lifecycle-viewmodel-compose's LocalViewModelStoreOwner: the host's owner. Part of the small Compose stand-in described in README.md. */
package m2;

import androidx.lifecycle.ViewModelStoreOwner;

import z.ViewComposer;
import z.m_2;

public final class a_2 {
  public static final a_2 a_5 = new a_2();

  private a_2() {}

  /** The host's owner, or null when the host is none. */
  public ViewModelStoreOwner a(m_2 composer, int changed) {
    Object owner = ((ViewComposer) composer).getOwner();
    return owner instanceof ViewModelStoreOwner ? (ViewModelStoreOwner) owner : null;
  }
}
