/*
 * Single shared Stat instance exposed through INSTANCE; it adds no members.
 */
package analytics2;

import stats.Stat;

public final class ErrorEvent extends Stat {
   public static final ErrorEvent INSTANCE = new ErrorEvent();
}
