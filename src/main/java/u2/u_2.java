/*
 * Callback that receives a CurrencyOption payload and returns the payload to continue with.
 */
package u2;

import ui.viewcompat.CurrencyOption;

public interface u_2 {
   CurrencyOption onReceiveContent(CurrencyOption payload);
}
