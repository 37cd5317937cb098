package stopwatch;

import android.app.Activity;
import android.view.View;

import com.rallatia.skyscrapers.R;

/** Makes the screen's toolbar, which shows the puzzle number or time, toggle the stopwatch. */
public final class StopwatchBinder {
  private StopwatchBinder() {}

  public static void bind(Activity activity, View.OnClickListener onClick) {
    View toolbar = activity == null ? null : activity.findViewById(R.id.toolbar);
    if (toolbar != null) {
      toolbar.setOnClickListener(onClick);
    }
  }
}
