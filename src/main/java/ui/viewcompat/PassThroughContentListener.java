/*
 * Content listener that hands back each received payload unchanged, without inspecting it.
 */
package ui.viewcompat;

import ui.viewcompat.u_2;

public final class PassThroughContentListener implements u_2 {
   @Override
   public CurrencyOption onReceiveContent(CurrencyOption payload) {
      return payload;
   }
}
