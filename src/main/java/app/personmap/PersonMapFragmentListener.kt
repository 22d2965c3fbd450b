package app.personmap

import com.lorsano.app.ui.app.person.person_map.PersonMapFragment
import map.MapListener
import map.ScrollEvent
import map.ZoomEvent

internal class PersonMapFragmentListener(val fragment: PersonMapFragment) : MapListener
{
    // Both zooming and scrolling refresh the zoom buttons, as either can change whether further
    // zoom in or out is possible.
    override fun onZoom(e: ZoomEvent)
    {
        fragment.updateZoomButtons()
    }

    override fun onScroll(event: ScrollEvent?)
    {
        fragment.updateZoomButtons()
    }
}
