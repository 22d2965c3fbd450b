/*
 * Carries a BigMoney total under a string id as a MyOrdersItem, with value equality over both
 * fields.
 */
package app.myorders.items

import org.joda.money.BigMoney

class OrderTotalSummaryItem(
    private val itemId: String,
    val totalPrice: BigMoney,
) : MyOrdersItem(itemId) {

    override fun getItemId(): String = itemId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderTotalSummaryItem) return false

        if (itemId != other.itemId) return false
        // BigMoney equals weighs currency and the amount's scale, so totals such as 5.0 and 5.00
        // in one currency do not match.
        if (totalPrice != other.totalPrice) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + totalPrice.hashCode()
        return result
    }

    override fun toString(): String =
        "MyOrdersOrderTotalSummaryItem(id=$itemId, totalPrice=$totalPrice)"
}
