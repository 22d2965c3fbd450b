/*
 * Links a checkbox on the main events screen to the paused state: toggling it updates the stored
 * paused flag first and then publishes the same value to the shared view model.
 */
package app.events2

import android.widget.CompoundButton
import com.lorsano.app.ui.app.events_without_workplace.MainEventsFragment

class EventsCheckedChangeListener(private val eventsFragment: MainEventsFragment): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        eventsFragment.viewModel.secureDataSource.setPaused(isChecked)
        // setValue must run on the main thread, which holds here because CompoundButton calls this
        // listener from UI events.
        eventsFragment.sharedViewModel.flagState.setValue(isChecked)
    }

}
