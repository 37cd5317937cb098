/* Stand-in, not the real library: Material 3's Switch: a switch that calls its onCheckedChange. Part of the small Compose stand-in described in README.md. */
package androidx.compose.material3;

import androidx.compose.ui.Modifier;

import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlin.jvm.functions.Function1;

import z.Composer;
import z.ViewComposer;

public final class SwitchKt {
  public static void Switch(boolean checked, Function1 onCheckedChange, Modifier modifier,
      Object thumbContent, boolean enabled, Object colors, Object interactionSource,
      Composer composer, int changed, int defaults) {
    ViewComposer host = (ViewComposer) composer;
    SwitchMaterial view = new SwitchMaterial(host.getContext());
    view.setChecked(checked);
    view.setEnabled((defaults & 16) != 0 || enabled);
    view.setOnCheckedChangeListener((button, isChecked) -> onCheckedChange.invoke(isChecked));
    host.addLeaf(view, modifier);
  }
}
