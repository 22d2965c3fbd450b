package app.overview.items

import com.lorsano.app.ui.app.overview.list.model.OverviewTripOption

/** A button of the trip options block. */
data class PrineVikOptionsButtonItem(
    override val id: String,
    val option: OverviewTripOption
) : PrineVikOptionsBaseItem(id)
