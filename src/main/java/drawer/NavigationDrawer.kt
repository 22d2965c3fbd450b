/*
 * A thin wrapper over a DrawerLayout: both actions work on the one drawer at state.gravity. With a
 * null layout, the safe calls make both actions do nothing.
 */
package drawer

import androidx.drawerlayout.widget.DrawerLayout
import draweritems.DrawerItem

/** The app shell's side drawer: opens and closes [State.drawerLayout] on its [State.gravity] side. */
class NavigationDrawer(val state: State) {

    class State(val drawerLayout: DrawerLayout?, val gravity: Int)

    /** Told which drawer item the user picked. */
    interface OnItemSelectedListener {
        fun onDrawerItemSelected(item: DrawerItem)
    }

    fun openDrawer() {
        state.drawerLayout?.openDrawer(state.gravity)
    }

    fun closeDrawer() {
        state.drawerLayout?.closeDrawer(state.gravity)
    }
}
