/*
 * A disposable handle that pairs a scroller with an entry. dispose passes the entry back to the
 * scroller, which must be a BringIntoViewRequesterImpl, or the cast throws ClassCastException.
 */
package compose.relocation;

import androidx.compose.foundation.relocation.BringIntoViewRequesterImpl;

import runtime.DisposableHandle;

public final class BringIntoViewRegistration implements DisposableHandle {
    public final BringIntoViewEntry registration;
    public final BringIntoViewScroller scroller;

    public BringIntoViewRegistration(BringIntoViewScroller bringIntoViewScroller, BringIntoViewEntry entry) {
        this.scroller = bringIntoViewScroller;
        this.registration = entry;
    }

    @Override
    public final void dispose() {
        ((BringIntoViewRequesterImpl) this.scroller).a.m(this.registration);
    }
}
