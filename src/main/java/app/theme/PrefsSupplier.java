package app.theme;

import android.content.SharedPreferences;

import com.rallatia.skyscrapers.SkyscrapersApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Hands the application's SharedPreferences to ThemeManager's lazy holder when invoke() is called.
 */
final class PrefsSupplier extends Lambda implements Function0 {
  public static final PrefsSupplier INSTANCE = new PrefsSupplier();

  PrefsSupplier() {
    super(0);
  }

  @Override
  public final SharedPreferences invoke() {
    return SkyscrapersApplication.getPreferences();
  }
}
