/*
 * Single shared Stat instance exposed through INSTANCE; it adds no members.
 */
package analytics2;

import stats.Stat;

public final class ContentClickEvent extends Stat {
   public static final ContentClickEvent INSTANCE = new ContentClickEvent();
}
