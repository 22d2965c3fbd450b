/*
 * Declares a suspending bring-into-view call for a rectangle supplied by a function, plus a
 * mapping to a target rectangle.
 */
package compose.relocation;

import core.Unit;
import coroutines.Continuation;
import functions.Function0;
import geometry.Rect;

public interface BringIntoViewModifier {
    Object bringIntoView(Function0<Rect> function0, Continuation<? super Unit> continuation);

    Rect computeTargetRect(Rect rect);
}
