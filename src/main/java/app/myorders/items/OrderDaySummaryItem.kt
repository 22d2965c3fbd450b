/*
 * Wraps one ProfileMyOrders.Result as an entry keyed by itemId, which also goes to MyOrdersItem;
 * equals and hashCode both use the id and the result, so two items match only when both are equal.
 */
package app.myorders.items

import api.food.ProfileMyOrders

class OrderDaySummaryItem(
    private val itemId: String,
    val result: ProfileMyOrders.Result,
) : MyOrdersItem(itemId) {

    override fun getItemId(): String = itemId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderDaySummaryItem) return false

        if (itemId != other.itemId) return false
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = itemId.hashCode()
        result1 = 31 * result1 + result.hashCode()
        return result1
    }

    override fun toString(): String = "MyOrdersOrderDaySummaryItem(id=$itemId, result=$result)"
}
