/*
 * Builds a theme list dialog. newInstance stores the caller's source label in the fragment
 * arguments, and onCreateDialog binds each entry of ThemeManager.THEMES to a row. The adapter and
 * the click listener index that same array, so a row position is also the theme's index, and a tap
 * hands that entry to choose. choose logs the source, switches the current theme and only then
 * posts the event, so subscribers read the new theme.
 */
package theme;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.SkyscrapersApplication;

import app.theme.Theme;
import app.theme.ThemeManager;
import events.ThemeChangedEvent;
import util.Logger;

/**
 * Lists every theme by name with the current one checked; a choice becomes the current theme and
 * is announced with ThemeChangedEvent.
 */
public final class ThemePickerDialog extends DialogFragment {

  /** source names the screen the picker was opened from, for the log. */
  public static ThemePickerDialog newInstance(String source) {
    ThemePickerDialog dialog = new ThemePickerDialog();
    Bundle arguments = new Bundle();
    // Fragment arguments are restored with the fragment, so choose can still read the source after
    // the dialog is recreated.
    arguments.putString("source", source);
    dialog.setArguments(arguments);
    return dialog;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    ArrayAdapter<Theme> themes = new ArrayAdapter<Theme>(
        requireContext(), R.layout.item_theme, R.id.theme_name, ThemeManager.THEMES) {
      @NonNull
      @Override
      public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        Theme theme = getItem(position);
        ((TextView) row.findViewById(R.id.theme_name)).setText(theme.getNameRes());
        ImageView check = row.findViewById(R.id.theme_check);
        // Rows are recycled through convertView, so the icon is cleared first; otherwise a reused
        // row could keep the check mark of a theme that is no longer current.
        check.setImageDrawable(null);
        // This is an identity comparison, so only the very instance ThemeManager reports as
        // current gets the check.
        if (theme == ThemeManager.getCurrent()) {
          theme.setCheckIcon(check);
        }
        return row;
      }
    };
    return new AlertDialog.Builder(requireContext())
        .setTitle(R.string.change_theme)
        .setAdapter(themes, (dialog, which) -> choose(ThemeManager.THEMES[which]))
        .create();
  }

  private void choose(Theme theme) {
    Logger.log("Theme " + theme.getThemeId() + " chosen from " + requireArguments().getString("source"));
    ThemeManager.setCurrent(theme);
    SkyscrapersApplication.getBus().post(new ThemeChangedEvent());
  }
}
