/*
 * A text span that copies a drawing style onto the paint used for its characters. Fill switches
 * the paint to fill style. A Stroke switches it to stroke style and sets width, miter limit, join
 * and cap, translating the int join and cap codes through toStrokeJoin and toStrokeCap.
 */
package app.text.style;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import kotlin.jvm.internal.Intrinsics;

import p0.StrokeCap;
import p0.StrokeJoin;

import r0.DrawStyle;
import r0.Fill;
import r0.Stroke;

public final class DrawStyleSpan extends CharacterStyle implements UpdateAppearance {
    private final DrawStyle drawStyle;

    public DrawStyleSpan(DrawStyle drawStyle) {
        Intrinsics.checkNotNullParameter(drawStyle, "drawStyle");
        this.drawStyle = drawStyle;
    }

    private final Paint.Cap toStrokeCap(int cap) {
        StrokeCap.Companion caps = StrokeCap.Companion;
        // Compares against each known cap in turn. A code that matches none of butt, round or
        // square maps to BUTT, the same result as butt itself.
        return StrokeCap.e(cap, caps.getButt()) ? Paint.Cap.BUTT : StrokeCap.e(cap, caps.getRound()) ? Paint.Cap.ROUND : StrokeCap.e(cap, caps.getSquare()) ? Paint.Cap.SQUARE : Paint.Cap.BUTT;
    }

    private final Paint.Join toStrokeJoin(int join) {
        StrokeJoin.Companion joins = StrokeJoin.Companion;
        // Checks joins in the same order, and an unmatched code falls back to MITER.
        return StrokeJoin.e(join, joins.getMiter()) ? Paint.Join.MITER : StrokeJoin.e(join, joins.getRound()) ? Paint.Join.ROUND : StrokeJoin.e(join, joins.getBevel()) ? Paint.Join.BEVEL : Paint.Join.MITER;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // A null paint, or a style that is neither Fill nor a Stroke, leaves the paint untouched.
        if (textPaint != null) {
            DrawStyle style = drawStyle;
            if (Intrinsics.areEqual(style, Fill.INSTANCE)) {
                textPaint.setStyle(Paint.Style.FILL);
                return;
            }
            if (style instanceof Stroke) {
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(((Stroke) drawStyle).getWidth());
                textPaint.setStrokeMiter(((Stroke) drawStyle).getMiter());
                textPaint.setStrokeJoin(toStrokeJoin(((Stroke) drawStyle).getJoin()));
                textPaint.setStrokeCap(toStrokeCap(((Stroke) drawStyle).getCap()));
                ((Stroke) drawStyle).getPathEffect();
                textPaint.setPathEffect(null);
            }
        }
    }
}
