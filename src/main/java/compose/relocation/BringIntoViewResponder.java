/*
 * Declares one suspending call that brings a child into view, given its layout coordinates and a
 * function that supplies its rectangle.
 */
package compose.relocation;

import core.Unit;
import coroutines.Continuation;
import functions.Function0;
import geometry.Rect;
import measure.LayoutCoordinates;

public interface BringIntoViewResponder {
    Object bringChildIntoView(LayoutCoordinates layoutCoordinates, Function0<Rect> function0, Continuation<? super Unit> continuation);
}
