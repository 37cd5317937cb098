/*
 * Shows the statistics screen. It sets a bare FrameLayout as the content view, turns on the action
 * bar's up button and composes the StatisticsScreen function into the frame once.
 */
package app.statistics;

import android.os.Bundle;
import android.widget.FrameLayout;

import app.ui.BaseActivity;
import kotlin.Unit;
import z.ViewComposer;
import z.Composer;

/** Hosts the statistics screen, composed into a plain frame. */
public final class StatisticsActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    FrameLayout root = new FrameLayout(this);
    setContentView(root);
    // The lambda returns Unit.INSTANCE because the composer takes a Kotlin function type.
    new ViewComposer(root, this, (composer, changed) -> {
      StatisticsScreenKt.StatisticsScreen((Composer) composer, 0);
      return Unit.INSTANCE;
    }).compose();
  }
}
