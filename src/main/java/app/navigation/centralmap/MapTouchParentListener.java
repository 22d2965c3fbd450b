/*
 * Touch listener for map views that stops the parent view from taking over the gesture. The mode
 * chosen at construction selects whether a click is also performed.
 */
package app.navigation.centralmap;

import android.view.MotionEvent;
import android.view.View;

import com.lorsano.app.ui.app.central_map.CentralMapFragment;
import com.lorsano.app.ui.app.vehicle.vehicle_map.VehicleMapFragment;

public final class MapTouchParentListener implements View.OnTouchListener {
    public final int mode;

    public MapTouchParentListener(int i) {
        this.mode = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Mode 0 is the central-map case; any other value takes the vehicle-map branch.
        switch (this.mode) {
            case 0:
                int i = CentralMapFragment.$stable;
                // requestDisallowInterceptTouchEvent(true) keeps a scrolling parent from
                // intercepting the event, so map drags stay with the map.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // Runs on every event passed in, including down and move, not only on release.
                view.performClick();
                // Returning false leaves the event unconsumed, so the map view still handles it.
                return false;
            default:
                int i2 = VehicleMapFragment.$stable;
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
        }
    }
}
