/*
 * Binds one checkpoint row of a tour detail list. inflate builds the row layout and hands the root
 * to the private constructor. The constructor's property initialisers look up the five views once,
 * at construction time.
 */
package com.lorsano.app.standalone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_garta_tix_detail_item_view.xml: one checkpoint row of a tour. */
class FragmentGartaTixDetailItemViewBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Looked up with rootView.findViewById rather than ViewBindings, so the root itself is also a
     * candidate match, and no missing-view exception is raised here.
     */
    val stateIcon: ImageView = rootView.findViewById(R.id.stateIcon)
    val name: TextView = rootView.findViewById(R.id.name)
    val nextLabel: TextView = rootView.findViewById(R.id.nextLabel)
    val visitedAt: TextView = rootView.findViewById(R.id.visitedAt)
    val description: TextView = rootView.findViewById(R.id.description)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentGartaTixDetailItemViewBinding {
            val root = inflater.inflate(R.layout.fragment_garta_tix_detail_item_view, parent, false)
            // Unlike the Java bindings, a null parent with attachToParent true is skipped quietly
            // instead of failing, so the row is then simply not attached.
            if (attachToParent) parent?.addView(root)
            return FragmentGartaTixDetailItemViewBinding(root)
        }
    }
}
