/*
 * Passes a row click to the adapter's callback with the item at the captured position.
 */
package app.ui.adapter

import android.view.View

class ItemClickListener(private val adapter: RecordsAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val item = adapter.items[position]
        adapter.onItemClick(item)
    }
}
