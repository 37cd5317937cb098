/* Stand-in, not the real library: Compose's TextPaint alpha helper: sets the paint's alpha unless it is NaN. Part of the small Compose stand-in described in README.md. */
package n1;

import android.text.TextPaint;

public final class AndroidTextPaint_androidKt {
  public static void setAlpha(TextPaint paint, float alpha) {
    if (!Float.isNaN(alpha)) {
      paint.setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
    }
  }
}
