/*
 * A text span that sets alpha and, once a size is known, a shader from a ShaderBrush on the text
 * paint. setSize stores the size, and updateDrawState creates a shader for it and keeps the size
 * and shader together for reuse.
 */
package app.text.style;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import n1.AndroidTextPaint_androidKt;

import o0.Size;

import p0.ShaderBrush;

public final class ShaderBrushSpan extends CharacterStyle implements UpdateAppearance {
    private final float alpha;
    /**
     * A pair of the boxed size and the shader made for it. It stays null until a shader is first
     * created.
     */
    private Pair cachedShader;
    private final ShaderBrush shaderBrush;
    /**
     * Holds the Size.Companion.getUnspecified() sentinel until setSize is called. While it does, only alpha is applied.
     */
    private long size;

    public ShaderBrushSpan(ShaderBrush shaderBrush, float alpha) {
        Intrinsics.checkNotNullParameter(shaderBrush, "shaderBrush");
        this.shaderBrush = shaderBrush;
        this.alpha = alpha;
        size = Size.Companion.getUnspecified();
    }

    public final void setSize(long size) {
        this.size = size;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        AndroidTextPaint_androidKt.setAlpha(textPaint, alpha);
        if (size == Size.Companion.getUnspecified()) {
            return;
        }
        // Reuse the last shader while the size has not changed
        Pair cached = cachedShader;
        // A shader is created only on the first sized call or after the size changes. The pair is
        // rewritten with the current size either way.
        Shader shader = cached != null && Size.f(((Size) cached.getFirst()).unbox(), size) ? (Shader) cached.getSecond() : shaderBrush.createShader(size);
        textPaint.setShader(shader);
        cachedShader = TuplesKt.to(Size.box(size), shader);
    }
}
