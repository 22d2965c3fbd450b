/*
 * Blends two packed ARGB colour ints for animators. Red, green and blue are raised to the power
 * 2.2 before they are combined with the fraction and converted back afterwards; alpha is combined
 * directly. The result is repacked as alpha<<24 | red<<16 | green<<8 | blue.
 */
package animation;

import android.animation.TypeEvaluator;

import app.util.HashHelper;

public final class GammaArgbEvaluator implements TypeEvaluator {
    public static final GammaArgbEvaluator instance = new GammaArgbEvaluator();

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        int startColor = ((Integer) startValue).intValue();
        int endColor = ((Integer) endValue).intValue();
        float startAlpha = ((startColor >> 24) & 255) / 255.0f;
        // Color channels are interpolated in linear space (gamma 2.2); alpha is not
        float startRed = (float) Math.pow(((startColor >> 16) & 255) / 255.0f, 2.2d);
        float startGreen = (float) Math.pow(((startColor >> 8) & 255) / 255.0f, 2.2d);
        float startBlue = (float) Math.pow((startColor & 255) / 255.0f, 2.2d);
        float endRed = (float) Math.pow(((endColor >> 16) & 255) / 255.0f, 2.2d);
        float endGreen = (float) Math.pow(((endColor >> 8) & 255) / 255.0f, 2.2d);
        float endBlue = (float) Math.pow((endColor & 255) / 255.0f, 2.2d);
        // Alpha is combined in its 0–1 form with no power step. Start alpha is passed as both the
        // second and fourth argument, the same pattern used for each colour channel below.
        float alpha = HashHelper.scaleAndOffset(((endColor >> 24) & 255) / 255.0f, startAlpha, fraction, startAlpha);
        float red = HashHelper.scaleAndOffset(endRed, startRed, fraction, startRed);
        float green = HashHelper.scaleAndOffset(endGreen, startGreen, fraction, startGreen);
        float blue = HashHelper.scaleAndOffset(endBlue, startBlue, fraction, startBlue);
        // 0.4545… is 1/2.2 and undoes the earlier power. For example, channel 128 gives 128/255 ≈
        // 0.502, which raised to 2.2 is ≈ 0.220; 0.220^(1/2.2) ≈ 0.502, and times 255 it rounds
        // back to 128.
        float redValue = ((float) Math.pow(red, 0.45454545454545453d)) * 255.0f;
        float greenValue = ((float) Math.pow(green, 0.45454545454545453d)) * 255.0f;
        float blueValue = ((float) Math.pow(blue, 0.45454545454545453d)) * 255.0f;
        // Each channel is rounded to the nearest integer before shifting, so the components land
        // in 0–255 as long as the combined values stay within 0–1.
        int alphaBits = Math.round(alpha * 255.0f) << 24;
        int colorBits = (Math.round(redValue) << 16) | alphaBits | (Math.round(greenValue) << 8);
        return Integer.valueOf(Math.round(blueValue) | colorBits);
    }
}
