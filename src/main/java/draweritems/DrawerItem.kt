/*
 * Implementers supply only an integer identifier; nothing else is required.
 */
package draweritems

/** An entry of the side drawer; its identifier is an AppActivity.DrawerItemPosition id. */
interface DrawerItem {
    fun getIdentifier(): Int
}
