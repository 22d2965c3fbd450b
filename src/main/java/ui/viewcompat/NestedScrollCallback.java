/*
 * Nested-scroll callback given the target, consumed and unconsumed deltas, input type and an array
 * for reporting consumption.
 */
package ui.viewcompat;

import android.view.View;

public interface NestedScrollCallback extends MultipleEditTripsErrorData {
   void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed);
}
