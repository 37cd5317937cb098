/* Stand-in, not the real library: lifecycle-viewmodel-compose's LocalViewModelStoreOwner: the host's owner. Part of the small Compose stand-in described in README.md. */
package m2;

import androidx.lifecycle.ViewModelStoreOwner;

import z.Composer;
import z.ViewComposer;

public final class LocalViewModelStoreOwner {
  public static final LocalViewModelStoreOwner INSTANCE = new LocalViewModelStoreOwner();

  private LocalViewModelStoreOwner() {}

  /** The host's owner, or null when the host is none. */
  public ViewModelStoreOwner getCurrent(Composer composer, int changed) {
    Object owner = ((ViewComposer) composer).getOwner();
    return owner instanceof ViewModelStoreOwner ? (ViewModelStoreOwner) owner : null;
  }
}
