/*
 * Holds a raw ArrayList of items as a ContentState; toString, hashCode and equals all delegate to
 * that list.
 */
package ui.data;

import java.util.ArrayList;

public final class ItemsData implements ContentState {
   public final ArrayList items;

   /**
    * Stores the given list itself, not a copy, so later changes to it show through equals and
    * hashCode.
    */
   public ItemsData(final ArrayList items) {
      this.items = items;
   }

   @Override
   public final String toString() {
      return "Data(items=" + this.items + ')';
   }

   @Override
   public final int hashCode() {
      return this.items.hashCode();
   }

   @Override
   public final boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ItemsData)) {
         return false;
      } else {
         ItemsData data = (ItemsData)other;
         return this.items.equals(data.items);
      }
   }
}
