/*
 * AppHelpers subclass with two shared instances, INSTANCE and SECOND_INSTANCE, both built with
 * type 19 but distinct objects.
 */
package app.work;

import app.helpers.AppHelpers;

public final class WorkerSpec extends AppHelpers {
   public static final WorkerSpec INSTANCE = new WorkerSpec(19);
   public static final WorkerSpec SECOND_INSTANCE = new WorkerSpec(19);

   public WorkerSpec(int type) {
      super(type);
   }
}
