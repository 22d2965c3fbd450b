package app.overview.items

/** The trip options block of the overview: its rows (spacer and option buttons) in order. */
data class PrineVikOptionsBlockItem(
    override val id: String,
    val options: List<PrineVikOptionsBaseItem>
) : OverviewItem(id)
