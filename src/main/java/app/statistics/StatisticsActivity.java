package app.statistics;

import android.os.Bundle;
import android.widget.FrameLayout;

import app.ui.BaseActivity;
import kotlin.Unit;
import z.ViewComposer;
import z.m_2;

/** Hosts the statistics screen, composed into a plain frame. */
public final class StatisticsActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    FrameLayout root = new FrameLayout(this);
    setContentView(root);
    new ViewComposer(root, this, (composer, changed) -> {
      StatisticsScreenKt.StatisticsScreen((m_2) composer, 0);
      return Unit.INSTANCE;
    }).compose();
  }
}
