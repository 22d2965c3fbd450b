package items

/** A spinner row: the id of the item and the label shown. */
data class SpinnerItem(
    val id: String? = null,
    val label: String? = null,
) {
    val title: String get() = label.orEmpty()
}
