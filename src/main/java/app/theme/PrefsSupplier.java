package app.theme;

import android.content.SharedPreferences;

import com.rallatia.skyscrapers.SkyscrapersApplication;

import l6.a_2;

import m6.o_2;

/**
 * Hands the application's SharedPreferences to ThemeManager's lazy holder when r() is called.
 */
final class PrefsSupplier extends o_2 implements a_2 {
  public static final PrefsSupplier INSTANCE = new PrefsSupplier();

  PrefsSupplier() {
    super(0);
  }

  @Override
  public final SharedPreferences r() {
    return SkyscrapersApplication.getPreferences();
  }
}
