/*
 * Insets listener for the container v: it passes the incoming value through c0_2.h and returns
 * that result early when its a.n() test holds. Otherwise it lowers each of the four sides using
 * the children's results and rebuilds the value with h.
 */
package d4;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import ui.viewcompat.c0_2;
import ui.viewcompat.p0_2;
import ui.viewcompat.s_2;

public final class c_2 implements s_2 {
    public final Rect u;
    public final b_2 v;

    public c_2(b_2 container) {
        this.v = container;
        this.u = new Rect();
    }

    // Each side ends up as the smallest inset reported by any child.
    @Override
    public final p0_2 a(View view, p0_2 insets) {
        p0_2 referencePoint = c0_2.h(view, insets);
        if (referencePoint.a.n()) {
            return referencePoint;
        }
        // Seeding the reused Rect with the container's own sides means min can only lower them,
        // e.g. left 24 with children reporting 0 and 16 ends at 0.
        this.u.left = referencePoint.d();
        this.u.top = referencePoint.f();
        this.u.right = referencePoint.e();
        this.u.bottom = referencePoint.c();
        ViewGroup container = this.v;
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = container.getChildAt(i);
            // Every child receives the same referencePoint, not the previous child's result.
            p0_2 refPoint = c0_2.b(child, referencePoint);
            this.u.left = Math.min(refPoint.d(), this.u.left);
            this.u.top = Math.min(refPoint.f(), this.u.top);
            this.u.right = Math.min(refPoint.e(), this.u.right);
            this.u.bottom = Math.min(refPoint.c(), this.u.bottom);
        }
        return referencePoint.h(this.u.left, this.u.top, this.u.right, this.u.bottom);
    }
}
