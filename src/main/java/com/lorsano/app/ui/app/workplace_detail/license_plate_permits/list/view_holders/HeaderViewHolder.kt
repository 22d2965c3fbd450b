package com.lorsano.app.ui.app.workplace_detail.license_plate_permits.list.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The permits' column header row; it binds nothing. */
class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
