// Stand-in for com.yarolegovich:discrete-scrollview, which the registry doesn't serve: only the
// members the app calls. A horizontal RecyclerView that snaps one item at a time and tells its
// listeners the position of the item it settled on.
package com.yarolegovich.discretescrollview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class DiscreteScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /** Told the adapter position of the current item once a scroll settles. */
    interface c_2<T : RecyclerView.ViewHolder> {
        fun a(position: Int)
    }

    private val snapHelper = PagerSnapHelper()
    private val scrollListeners = mutableListOf<c_2<*>>()
    private var offscreenItems = 0

    init {
        layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun calculateExtraLayoutSpace(state: State, extraLayoutSpace: IntArray) {
                val extra = offscreenItems * width
                extraLayoutSpace[0] = extra
                extraLayoutSpace[1] = extra
            }
        }
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    val position = currentItem
                    if (position != NO_POSITION) scrollListeners.forEach { it.a(position) }
                }
            }
        })
    }

    /** Adapter position of the item snapped in the middle, or NO_POSITION when there is none. */
    val currentItem: Int
        get() = snapHelper.findSnapView(layoutManager)?.let { getChildAdapterPosition(it) } ?: NO_POSITION

    fun addScrollListener(listener: c_2<*>) {
        scrollListeners.add(listener)
    }

    fun removeScrollListener(listener: c_2<*>) {
        scrollListeners.remove(listener)
    }

    /** Number of items laid out beyond each edge. */
    fun setOffscreenItems(items: Int) {
        offscreenItems = items
        requestLayout()
    }

    fun setOverScrollEnabled(enabled: Boolean) {
        overScrollMode = if (enabled) OVER_SCROLL_ALWAYS else OVER_SCROLL_NEVER
    }
}
