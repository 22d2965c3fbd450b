package measure

/**
 * Scope in which a [MeasureResult] is built
 */
interface MeasureScope : IntrinsicScope {

    /**
     * Result of a measure pass: the size, any alignment lines, and the block that places children
     * later.
     */
    fun layout(
        width: Int,
        height: Int,
        alignmentLines: Map<AlignmentLine, Int> = emptyMap(),
        placementBlock: Placeable.PlacementScope.() -> Unit,
    ): LayoutResult = LayoutResult(width, height, alignmentLines, this, placementBlock)
}
