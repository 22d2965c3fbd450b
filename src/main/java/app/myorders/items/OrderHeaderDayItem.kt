/*
 * Holds a ProfileMyOrders.Result under a string id as a MyOrdersItem, with value equality over
 * both fields.
 */
package app.myorders.items

import api.food.ProfileMyOrders

class OrderHeaderDayItem(
    private val itemId: String,
    val result: ProfileMyOrders.Result,
) : MyOrdersItem(itemId) {

    override fun getItemId(): String = itemId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderHeaderDayItem) return false

        if (itemId != other.itemId) return false
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = itemId.hashCode()
        // Mixes the two hashes, e.g. an id hash of 2 and a result hash of 5 give 31*2+5 = 67,
        // using the same fields equals compares.
        result1 = 31 * result1 + result.hashCode()
        return result1
    }

    override fun toString(): String =
        "MyOrdersOrderHeaderDayItem(id=$itemId, result=$result)"
}
