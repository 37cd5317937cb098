/* Stand-in, not the real library: Material 3's Text: a TextView. Part of the small Compose stand-in described in README.md. */
package androidx.compose.material3;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import q1.TextAlign;

import z.Composer;
import z.ViewComposer;

public class TextKt {
  /**
   * color, fontSize, fontWeight, maxLines and overflow are ignored here, unlike Material 3's Text,
   * which applies them.
   */
  public static void Text(String text, Modifier modifier, long color, long fontSize,
      Object fontStyle, Object fontWeight, Object fontFamily, long letterSpacing,
      Object textDecoration, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap,
      int maxLines, int minLines, Object onTextLayout, TextStyle style, Composer composer,
      int changed, int changed1, int defaults) {
    ViewComposer host = (ViewComposer) composer;
    TextView view = new TextView(host.getContext());
    view.setText(text);
    if (style != null) {
      view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.fontSizeSp);
    }
    if (textAlign != null && textAlign.isCenter()) {
      view.setGravity(Gravity.CENTER_HORIZONTAL);
    }
    host.addLeaf(view, modifier);
  }
}
