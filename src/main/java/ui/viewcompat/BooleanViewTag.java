/*
 * Boolean property bound to a view tag key, read and written through ViewSupport.Api28Methods.
 * hasChanged reports a change only when booleansEqual finds the old and new values different.
 */
package ui.viewcompat;

import android.view.View;

public final class BooleanViewTag extends ViewSupport.TagProperty {
   public BooleanViewTag(int tagKey) {
      super(tagKey, Boolean.class, 0, 28);
   }

   @Override
   public final void applyValue(View view, Object value) {
      ViewSupport.Api28Methods.setBooleanValue(view, (Boolean)value);
   }

   @Override
   public final boolean hasChanged(Object oldValue, Object newValue) {
      return !ViewSupport.TagProperty.booleansEqual((Boolean)oldValue, (Boolean)newValue);
   }

   @Override
   public final Object readValue(View view) {
      return ViewSupport.Api28Methods.getBooleanValue(view);
   }
}
