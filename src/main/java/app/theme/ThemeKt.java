package app.theme;

import l6.Function2;

import z.m_2;

/** The app's Compose theme around a screen's content. */
public final class ThemeKt {
  private ThemeKt() {}

  public static void AppTheme(boolean darkTheme, Function2 content, m_2 composer, int changed,
      int defaults) {
    content.K(composer, 0);
  }
}
