/*
 * Text style that, on each draw-state update, applies a fixed alpha through PaintUtils and
 * installs a new shader from the brush only while shaderState is non-null; a null paint is
 * ignored.
 */
package text.span;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import geometry.Brush;

import graphics.ShaderProvider;

import paint.PaintUtils;

public final class AlphaBrushSpan extends CharacterStyle implements UpdateAppearance {
    public final float alpha;
    public final ShaderProvider brush;
    public Brush shaderState;

    public AlphaBrushSpan(ShaderProvider shaderProvider, float f) {
        this.brush = shaderProvider;
        this.alpha = f;
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        if (tp != null) {
            if (this.shaderState != null) {
                tp.setShader(this.brush.createShader());
            }
            PaintUtils.setAlpha(tp, this.alpha);
        }
    }
}
