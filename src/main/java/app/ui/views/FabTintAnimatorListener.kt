/*
 * Copies each animated value into the button's background tint, so a running animator recolours
 * the button frame by frame.
 */
package app.ui.views

import android.animation.ValueAnimator
import android.content.res.ColorStateList

import com.google.android.material.floatingactionbutton.FloatingActionButton

class FabTintAnimatorListener(private val floatingActionButton: FloatingActionButton) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs an animator that yields Int colour values, otherwise it throws
        // ClassCastException.
        val animatedValue = animation.animatedValue as Int
        floatingActionButton.backgroundTintList = ColorStateList.valueOf(animatedValue)
    }

}
