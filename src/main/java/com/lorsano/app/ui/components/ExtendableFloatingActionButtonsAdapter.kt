/*
 * RecyclerView adapter whose item buttons are revealed and hidden around a main floating action
 * button. Each FloatingButtonItem carries its own isHidden flag. showElements and hideElements
 * change that flag and call notifyItemChanged, and onBindViewHolder turns the flag into
 * visibility. Both methods also rotate and tint the main button through setFABBackground, which
 * disables it until the animation finishes.
 */
package com.lorsano.app.ui.components

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LoadingItemBinding
import com.lorsano.app.standalone.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.delay
import app.ui.views.FabTintAnimatorListener

class ExtendableFloatingActionButtonsAdapter(
    private val mainFab: FloatingActionButton,
    private val items: List<FloatingButtonItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set at the start of showElements and cleared at the start of hideElements, before any item
     * changes.
     */
    private var isElementsShown = false

    /** Whether the item buttons are shown. */
    val isExpanded get() = isElementsShown
    private var isAnimating = false

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates FabAdapterConstants holders.
        with((holder as FabAdapterConstants).binding) {
            with(items[position]) {
                // GONE rather than INVISIBLE, so hidden items take no space in the list.
                if (isHidden) root.visibility = View.GONE else root.visibility = View.VISIBLE
                (progressView as TextView).text = title
                with(infoView as ImageButton) {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            root.context,
                            iconRes
                        )
                    )
                    // Rebinding replaces the listener, so a recycled view runs the onClick of the
                    // item it currently shows.
                    setOnClickListener { onClick() }
                }
            }
        }
    }

    /**
     * Inflated with attachToRoot false because the RecyclerView attaches the view itself; the cast
     * needs the layout root to be a ConstraintLayout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.floating_extendable_button_item, parent, false)
        return FabAdapterConstants(
            LoadingItemBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.floating_extendable_button_item_button),
                view.findViewById(R.id.floating_extendable_button_item_text),
                0
            )
        )
    }

    /**
     * The button stays disabled until onAnimationDone runs, either from the rotation's end action
     * or from a cancelled color animation.
     */
    private fun setFABBackground(fab: FloatingActionButton, isFirstInit: Boolean) {
        fab.isEnabled = false
        val fromFabColor = if (isFirstInit) R.color.black else R.color.green_icon
        val toFabColor = if (!isFirstInit) R.color.green_icon else R.color.black
        fun onAnimationDone() {
            isAnimating = false
            fab.isEnabled = true
        }
        // Rotates 45 degrees when showing and back by 45 when hiding; ViewPropertyAnimator starts
        // on its own without start().
        fab.animate()
            .rotationBy(if (isFirstInit) 45f else -45f)
            .withEndAction { onAnimationDone() }
        // The color tween runs 25ms when showing and 50ms when hiding, and FabTintAnimatorListener
        // applies each step to the button.
        ValueAnimator.ofObject(
            ArgbEvaluator(),
            fab.context.getColor(fromFabColor),
            fab.context.getColor(toFabColor)
        ).also { anim ->
            anim.duration = if (isFirstInit) 25 else 50
            anim.interpolator = DecelerateInterpolator()
            anim.addUpdateListener(FabTintAnimatorListener(fab))
            anim.addListener(AnimationDoneListener(::onAnimationDone))
        }.start()
    }

    suspend fun showElements() {
        if (isElementsShown || isAnimating) return
        isElementsShown = true
        setFABBackground(mainFab, true)
        // Reveal the items starting from the last one
        items.forEachIndexed { index, _ ->
            val reversedIndex = items.size - (index + 1)
            items[reversedIndex].isHidden = false
            notifyItemChanged(reversedIndex)
            delay(50)
        }
    }

    suspend fun hideElements() {
        // Calling this while the items are hidden shows them instead, so repeated calls toggle;
        // hiding marks every item at once, in forward order, with no delay.
        if (isElementsShown) {
            if (!isAnimating) {
                isElementsShown = false
                setFABBackground(mainFab, false)
                items.forEachIndexed { index, _ ->
                    items[index].isHidden = true
                    notifyItemChanged(index)
                }
            }
        } else {
            showElements()
        }
    }

    private class AnimationDoneListener(private val onAnimationDone: () -> Unit) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}

        override fun onAnimationRepeat(animator: Animator) {}

        /**
         * Only cancellation calls the callback; a normal end leaves re-enabling to the rotation's
         * end action.
         */
        override fun onAnimationCancel(animator: Animator) {
            onAnimationDone()
        }

        override fun onAnimationEnd(animator: Animator) {}
    }

    /**
     * isHidden is mutable and starts true, so every item is hidden until showElements reveals it.
     */
    data class FloatingButtonItem(
        val id: Long = 1,
        val title: String,
        @DrawableRes val iconRes: Int,
        val onClick: () -> Unit,
        var isHidden: Boolean = true
    )

    private class FabAdapterConstants(val binding: LoadingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }
}
