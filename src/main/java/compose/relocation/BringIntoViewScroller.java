/*
 * Declares one suspending call that scrolls a given rectangle into view.
 */
package compose.relocation;

import core.Unit;
import coroutines.Continuation;
import geometry.Rect;

public interface BringIntoViewScroller {
    Object scrollIntoView(Rect rect, Continuation<? super Unit> continuation);
}
