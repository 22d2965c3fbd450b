/*
 * A barrier list item holding mutable transit paging state, expansion flag and adapter.
 */
package app.barrier

import app.transit.TransitAdapter

data class WorkplaceBarrier(
    val id: String,
    val description: String?,
    var transits: MutableList<BarrierTransit>? = null,
    var transitsCursor: String? = null,
    var isExpanded: Boolean = false,
    var transitsAdapter: TransitAdapter? = null
)
