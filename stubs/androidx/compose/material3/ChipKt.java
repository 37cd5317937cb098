/* Stand-in, not the real library: Material 3's FilterChip: a checkable button that calls its onClick. Part of the small Compose stand-in described in README.md. */
package androidx.compose.material3;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import z.Composer;
import z.ViewComposer;

public final class ChipKt {
  /**
   * leadingIcon, trailingIcon, shape, colors and border are ignored here, unlike Material 3's
   * FilterChip, which draws them.
   */
  public static void FilterChip(boolean selected, Function0 onClick, Function2 label,
      Modifier modifier, boolean enabled, Object leadingIcon, Object trailingIcon, Object shape,
      Object colors, Object elevation, Object border, Object interactionSource, Composer composer,
      int changed, int changed1, int defaults) {
    ViewComposer host = (ViewComposer) composer;
    LinearLayout labelHolder = new LinearLayout(host.getContext());
    host.within(labelHolder, () -> label.invoke(composer, 0));
    ToggleButton chip = new ToggleButton(host.getContext());
    CharSequence text = ((TextView) labelHolder.getChildAt(0)).getText();
    chip.setTextOn(text);
    chip.setTextOff(text);
    chip.setChecked(selected);
    int minWidth = Math.round(48 * host.getContext().getResources().getDisplayMetrics().density);
    chip.setMinWidth(minWidth);
    chip.setMinimumWidth(minWidth);
    chip.setEnabled((defaults & 16) != 0 || enabled);
    chip.setOnClickListener(view -> onClick.invoke());
    host.addLeaf(chip, modifier);
  }
}
