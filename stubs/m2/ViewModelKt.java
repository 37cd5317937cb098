/* Stand-in, not the real library: lifecycle-viewmodel-compose's viewModel(): the real ViewModelProvider of the owner. Part of the small Compose stand-in described in README.md. */
package m2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import z.Composer;

public final class ViewModelKt {
  public static <T extends ViewModel> T viewModel(Class<T> modelClass, ViewModelStoreOwner owner,
      String key, ViewModelProvider.Factory factory, CreationExtras extras, Composer composer,
      int changed, int defaults) {
    ViewModelProvider.Factory chosen = factory != null ? factory
        : owner instanceof HasDefaultViewModelProviderFactory
            ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory()
            : new ViewModelProvider.NewInstanceFactory();
    ViewModelProvider provider = new ViewModelProvider(owner.getViewModelStore(), chosen, extras);
    return key != null ? provider.get(key, modelClass) : provider.get(modelClass);
  }
}
