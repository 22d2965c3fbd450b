/*
 * Holds one DailyMenuOrder under a string id as a MyOrdersItem; two items are equal only when both
 * id and order are equal, and the hash mixes the same two values.
 */
package app.myorders.items

import com.lorsano.app.services.food.model.DailyMenuOrder

class OrderItem(
    private val itemId: String,
    val order: DailyMenuOrder,
) : MyOrdersItem(itemId) {

    override fun getItemId(): String = itemId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderItem) return false

        if (itemId != other.itemId) return false
        if (order != other.order) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = itemId.hashCode()
        result1 = 31 * result1 + order.hashCode()
        return result1
    }

    override fun toString(): String = "MyOrdersOrderItem(id=$itemId, order=$order)"
}
