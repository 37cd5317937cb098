package app.theme;

import kotlin.jvm.functions.Function2;
import z.Composer;

/** The app's Compose theme around a screen's content. */
public final class ThemeKt {
  private ThemeKt() {}

  public static void AppTheme(boolean darkTheme, Function2 content, Composer composer, int changed,
      int defaults) {
    content.invoke(composer, 0);
  }
}
