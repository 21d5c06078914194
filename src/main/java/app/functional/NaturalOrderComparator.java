/*
 * Singleton comparator that uses compareTo; a first argument that is not Comparable throws
 * ClassCastException.
 */
package app.functional;

import java.util.Comparator;

public enum NaturalOrderComparator implements Comparator {
   INSTANCE;

   @Override
   public final int compare(Object obj, Object obj2) {
      return ((Comparable) obj).compareTo(obj2);
   }
}
