/*
 * Holds one shared instance of each of five interpolators as static constants, so animation code
 * can reuse them instead of creating new ones.
 */
package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolator.FastOutLinearInEasing;
import interpolator.FastOutSlowInEasing;
import interpolator.LinearOutSlowInEasing;

public final class MotionInterpolators {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final FastOutSlowInEasing fastOutSlowInInterpolator = new FastOutSlowInEasing();
    public static final FastOutLinearInEasing fastOutLinearInInterpolator = new FastOutLinearInEasing();
    public static final LinearOutSlowInEasing linearOutSlowInInterpolator = new LinearOutSlowInEasing();
    /**
     * DecelerateInterpolator's no-argument constructor uses a factor of 1.0.
     */
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
}
