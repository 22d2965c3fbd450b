/*
 * Callback given a view and its window insets, returning the insets to apply to it.
 */
package ui.viewcompat;

import android.view.View;

public interface WindowInsetsListener {
   WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets);
}
