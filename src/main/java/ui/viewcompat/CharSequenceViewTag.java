/*
 * Text property bound to a view tag key, read and written through ViewSupport.Api28Methods.
 * hasChanged uses TextUtils.equals, so two nulls, or distinct sequences with the same characters,
 * count as unchanged.
 */
package ui.viewcompat;

import android.text.TextUtils;
import android.view.View;

public final class CharSequenceViewTag extends ViewSupport.TagProperty {
   @Override
   public final void applyValue(View view, Object value) {
      ViewSupport.Api28Methods.setTextValue(view, (CharSequence)value);
   }

   @Override
   public final boolean hasChanged(Object oldValue, Object newValue) {
      return !TextUtils.equals((CharSequence)oldValue, (CharSequence)newValue);
   }

   public CharSequenceViewTag(int tagKey) {
      super(tagKey, CharSequence.class, 8, 28);
   }

   @Override
   public final Object readValue(View view) {
      return ViewSupport.Api28Methods.getTextValue(view);
   }
}
