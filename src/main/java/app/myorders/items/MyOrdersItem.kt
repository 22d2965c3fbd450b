/*
 * Subclasses supply getItemId separately from the constructor's id.
 */
package app.myorders.items

/**
 * A row of the my-orders list: a day header, an order, a day summary or the total summary.
 */
abstract class MyOrdersItem(val id: String) {
    abstract fun getItemId(): String
}
