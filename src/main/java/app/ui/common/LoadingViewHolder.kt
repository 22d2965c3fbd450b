package app.ui.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of a list's loading / last item; it binds nothing. */
class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
