package app.theme;

import z.Composer;

/** Spacing of the Compose screens, in dp. */
public final class Dimensions {
  private Dimensions() {}

  public static float verticalSpacing(Composer composer, int changed) {
    return 16f;
  }

  public static float horizontalPadding(Composer composer, int changed) {
    return 16f;
  }
}
