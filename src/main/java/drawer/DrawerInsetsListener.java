/*
 * Handles window insets for a DrawerLayout parent: it records the insets and whether they have a
 * top inset on the drawer, updates drawing, requests layout and consumes the system insets.
 */
package drawer;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View parent, WindowInsets insets) {
        boolean top_insets;
        // The parent must be a DrawerLayout, or this cast throws ClassCastException.
        DrawerLayout drawer = ((DrawerLayout) parent);
        drawer.T = insets;
        drawer.U = top_insets = insets.getSystemWindowInsetTop() > 0;
        // Drawing stays off only with no top inset and no background; a top inset of 24 turns
        // drawing on.
        drawer.setWillNotDraw(!(top_insets || drawer.getBackground() != null));
        drawer.requestLayout();
        return insets.consumeSystemWindowInsets();
    }
}
