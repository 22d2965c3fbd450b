/*
 * Callback given a view and a CurrencyOption payload, returning the payload to use afterwards.
 */
package ui.viewcompat;

import android.view.View;

public interface ContentInsetsListener {
   CurrencyOption onApplyContentInsets(View view, CurrencyOption payload);
}
