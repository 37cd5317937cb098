package com.rallatia.skyscrapers.puzzle;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.rallatia.skyscrapers.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchShot {
  @Test
  public void shot() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzleActivity.class)
        .putExtra("id", PuzzleId.create(new PuzzleSpec(5, 0, true), 0));
    PuzzleActivity activity = Robolectric.buildActivity(PuzzleActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    AppStart.screenshot(activity, "puzzle");
  }
}
