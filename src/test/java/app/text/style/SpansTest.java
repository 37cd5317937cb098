/*
 * Checks two text spans against a TextPaint. DrawStyleSpan switches between fill and a stroke's
 * width, miter, cap and join. ShaderBrushSpan applies its alpha and keeps one shader per size, and
 * a test brush counts how many shaders it makes.
 */
package app.text.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import o0.Size;
import p0.ShaderBrush;
import r0.Fill;
import r0.Stroke;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpansTest {
  @Test
  public void aDrawStyleSetsFillOrTheStrokeSettings() {
    TextPaint paint = new TextPaint();
    paint.setStyle(Paint.Style.STROKE);
    new DrawStyleSpan(Fill.INSTANCE).updateDrawState(paint);
    assertEquals(Paint.Style.FILL, paint.getStyle());

    // From these arguments the test expects width 4, miter 2, a ROUND cap and a BEVEL join; from
    // the next stroke's other pair of values it expects BUTT and MITER.
    new DrawStyleSpan(new Stroke(4f, 2f, 1, 2, null)).updateDrawState(paint);
    assertEquals(Paint.Style.STROKE, paint.getStyle());
    assertEquals(4f, paint.getStrokeWidth(), 0f);
    assertEquals(2f, paint.getStrokeMiter(), 0f);
    assertEquals(Paint.Cap.ROUND, paint.getStrokeCap());
    assertEquals(Paint.Join.BEVEL, paint.getStrokeJoin());

    new DrawStyleSpan(new Stroke(1f, 4f, 7, 9, null)).updateDrawState(paint);
    assertEquals(Paint.Cap.BUTT, paint.getStrokeCap());
    assertEquals(Paint.Join.MITER, paint.getStrokeJoin());
  }

  @Test
  public void aShaderBrushGetsTheAlphaAndOneShaderPerSize() {
    int[] made = {0};
    ShaderBrush brush = new ShaderBrush() {
      @Override
      public Shader createShader(long size) {
        made[0]++;
        return new LinearGradient(0, 0, Size.width(size), Size.height(size), 0xFF000000,
            0xFFFFFFFF, Shader.TileMode.CLAMP);
      }
    };
    ShaderBrushSpan span = new ShaderBrushSpan(brush, 0.5f);
    TextPaint paint = new TextPaint();
    span.updateDrawState(paint);
    // Alpha 0.5 of 255 is 127.5, which the test expects as 128.
    assertEquals(128, paint.getAlpha());
    // Before any size is set, the paint gets no shader.
    assertNull(paint.getShader());

    span.setSize(Size.pack(100f, 20f));
    span.updateDrawState(paint);
    Shader first = paint.getShader();
    span.updateDrawState(paint);
    // With the same size, the paint gets the same Shader object and the brush has been asked only
    // once.
    assertSame(first, paint.getShader());
    assertEquals(1, made[0]);
    span.setSize(Size.pack(50f, 20f));
    span.updateDrawState(paint);
    // A new size makes the brush create a second shader.
    assertEquals(2, made[0]);
  }
}
