/*
 * Shows or hides a divider view above a RecyclerView according to how far the list has scrolled.
 * attachTopDivider sets the divider once right away and then checks it again on every scroll
 * event.
 */
package app.ui.widgets

import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun attachTopDivider(recyclerView: RecyclerView, divider: View) {
    recyclerView.invalidateTopDividerNow(divider)
    recyclerView.addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                recyclerView.invalidateTopDividerNow(divider)
            }
        }
    )
}

// The divider is shown only once the list is scrolled further than twice the divider's height
fun RecyclerView.invalidateTopDividerNow(divider: View) {
    val visibility = this.visibility
    // The values 0 and 8 are View.VISIBLE and View.GONE.
    if (visibility == 0) {
        val shouldBeVisible = computeVerticalScrollOffset() > 2 * divider.getMeasuredHeight()
        // Visibility is set only when it changes. With a divider height of 4 the threshold is 8,
        // so an offset of 9 shows the divider and an offset of 8 hides it.
        if (shouldBeVisible && divider.getVisibility() != 0) {
            divider.setVisibility(0)
        } else if (!shouldBeVisible && divider.getVisibility() != 8) {
            divider.setVisibility(8)
        }
    } else if (divider.getVisibility() != 8) {
        divider.setVisibility(8)
    }
}
