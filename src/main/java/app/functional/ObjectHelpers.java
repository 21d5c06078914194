/*
 * Static holder for shared, already-built instances, plus null-aware equality and argument checks.
 * The checks throw with the given name in the message.
 */
package app.functional;

import app.connectivity.NetworkModule;

import app.cronet.CronetProviderComparator;

import app.dispatch2.BackgroundTask;

import app.storage.DataModule;

import app.text.ComposeHelper;

import io.sentry.hints.i_2;

public abstract class ObjectHelpers {
   public static final DataModule DATA_MODULE = new DataModule(17);
   public static final BackgroundTask BACKGROUND_TASK = new BackgroundTask(1);
   public static final NetworkModule NETWORK_MODULE_16 = new NetworkModule(16);
   public static final i_2 SENTRY_HINT_16 = new i_2(16);
   public static final NetworkModule NETWORK_MODULE_17 = new NetworkModule(17);
   public static final i_2 SENTRY_HINT_17 = new i_2(17);
   public static final ComposeHelper COMPOSE_HELPER_16 = new ComposeHelper(16);
   /**
    * Index 0 makes call() return null.
    */
   public static final IndexedCallable NULL_CALLABLE = new IndexedCallable(0);
   public static final CronetProviderComparator CRONET_COMPARATOR = new CronetProviderComparator(2);
   public static final ComposeHelper COMPOSE_HELPER_17 = new ComposeHelper(17);

   public static boolean equalsOrNull(Object a, Object b) {
      // The identity test covers two nulls. Otherwise a null a gives false without calling equals,
      // and a non-null a decides through its own equals.
      return a == b || (a != null && a.equals(b));
   }

   public static void requireNonNull(Object obj, String str) {
      if (obj == null) {
         // The message is exactly str, with nothing added.
         throw new NullPointerException(str);
      }
   }

   public static void requirePositive(int i, String str) {
      // Zero counts as invalid: requirePositive(0, "count") throws with the message "count > 0
      // required but it was 0".
      if (i <= 0) {
         throw new IllegalArgumentException(str + " > 0 required but it was " + i);
      }
   }

   public static void requirePositiveLong(long j, String str) {
      // Applies the same rule to long values, so large values need no narrowing to int.
      if (j <= 0) {
         throw new IllegalArgumentException(str + " > 0 required but it was " + j);
      }
   }
}
