/*
 * Sends both map zoom and map scroll events to PersonMapFragment.updateZoomButtons for the wrapped
 * fragment. Both callbacks return true.
 */
package app.personmap

import com.lorsano.app.ui.app.person.person_map.PersonMapFragment
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent

internal class PersonMapFragmentListener(val fragment: PersonMapFragment) : MapListener
{
    override fun onZoom(e: ZoomEvent): Boolean
    {
        PersonMapFragment.updateZoomButtons(fragment)
        return true
    }

    // The event parameter is nullable and is not read.
    override fun onScroll(event: ScrollEvent?): Boolean
    {
        PersonMapFragment.updateZoomButtons(fragment)
        return true
    }
}
