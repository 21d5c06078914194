/*
 * Navigation event carrying the selected episode id, compared and hashed by that id alone.
 */
package ui.navigation;

public final class UpdateSelectedEpisode implements NavigationEvent {
   public final int selectedEpisodeId;

   public UpdateSelectedEpisode(final int selectedEpisodeId) {
      this.selectedEpisodeId = selectedEpisodeId;
   }

   @Override
   public final String toString() {
      return "UpdateSelectedEpisode(selectedEpisodeId=" + this.selectedEpisodeId + ')';
   }

   @Override
   public final int hashCode() {
      // The id itself is the hash, so equal events hash alike: episode 12 hashes to 12.
      return this.selectedEpisodeId;
   }

   @Override
   public final boolean equals(final Object other) {
      // The same instance skips the check and returns true; otherwise the ids must match.
      if (this != other) {
         if (!(other instanceof UpdateSelectedEpisode)) {
            return false;
         }

         UpdateSelectedEpisode episode = (UpdateSelectedEpisode)other;
         if (this.selectedEpisodeId != episode.selectedEpisodeId) {
            return false;
         }
      }

      return true;
   }
}
