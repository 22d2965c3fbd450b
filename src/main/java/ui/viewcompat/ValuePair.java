package ui.viewcompat;

public final class ValuePair {
   public int primary;
   public int secondary;

   // Type 1 writes the secondary slot, any other type writes the primary slot.
   public final void setValue(int value, int type) {
      if (type == 1) {
         type = 1;
      } else {
         // Any type other than 1 collapses to 0, so only type 1 reaches the secondary slot.
         type = 0;
      }

      if (type != 0) {
         this.secondary = value;
      } else {
         this.primary = value;
      }

   }
}
