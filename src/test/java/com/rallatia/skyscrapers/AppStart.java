/*
 * Runs the launcher activity under Robolectric with native graphics, saves a PNG of its window and
 * prints every visible non-empty text, depth first. Other tests reuse screenshot with their own
 * activity and file name.
 */
package com.rallatia.skyscrapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallatia.skyscrapers.home.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the launcher activity, saves a screenshot of its window to
 * target/screenshots/home.png and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
  @Test
  public void start() throws IOException {
    Activity activity = Robolectric.setupActivity(HomeActivity.class);
    // Runs the tasks posted to the main looper during start-up, so the window is complete before
    // it is drawn.
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("Screenshot: " + screenshot(activity, "home"));
    printTexts(activity.getWindow().getDecorView());
  }

  /** Draws the activity's window into a PNG under target/screenshots and returns its file. */
  public static File screenshot(Activity activity, String name) throws IOException {
    View root = activity.getWindow().getDecorView();
    // Measures and lays out the decor view at its current size, so the window must already have a
    // non-zero size; Bitmap.createBitmap rejects a zero width or height.
    root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
    root.layout(0, 0, root.getWidth(), root.getHeight());
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new android.graphics.Canvas(bitmap));
    File file = new File("target/screenshots/" + name + ".png");
    // Creates target/screenshots under the working directory if needed; an existing file with the
    // same name is overwritten.
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      // PNG is lossless, so the quality of 100 does not change the output.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file.getAbsoluteFile();
  }

  private static void printTexts(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("Text: " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
