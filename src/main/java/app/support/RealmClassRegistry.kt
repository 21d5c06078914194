/*
 * Keeps one read-only set of the 41 Realm model classes. The set is built from an array literal
 * when the companion object is initialized, and its getter returns the same set afterwards. The
 * enclosing abstract class declares nothing else, so the set is reached only through the
 * companion.
 */
package app.support

import kotlin.reflect.KClass
import tv.obteza.data.models.localstorage.AbonRealm
import tv.obteza.data.models.localstorage.ActorInfoRealm
import tv.obteza.data.models.localstorage.AuthorizeDataRealm
import tv.obteza.data.models.localstorage.CityRealm
import tv.obteza.data.models.localstorage.CountryRealm
import tv.obteza.data.models.localstorage.DownloadedEkInfoRealm
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm
import tv.obteza.data.models.localstorage.DownloadedSeasonRealm
import tv.obteza.data.models.localstorage.DrmExtraRealm
import tv.obteza.data.models.localstorage.EkInfoRealm
import tv.obteza.data.models.localstorage.EkMetadataContinueRealm
import tv.obteza.data.models.localstorage.EkMetadataFreeRealm
import tv.obteza.data.models.localstorage.EkMetadataRealm
import tv.obteza.data.models.localstorage.EkPackageMetadataGoodsRealm
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm
import tv.obteza.data.models.localstorage.EkScreenRealm
import tv.obteza.data.models.localstorage.EpisodeRealm
import tv.obteza.data.models.localstorage.FilterGroupRealm
import tv.obteza.data.models.localstorage.FilterRealm
import tv.obteza.data.models.localstorage.GenreRealm
import tv.obteza.data.models.localstorage.GoodsRealm
import tv.obteza.data.models.localstorage.GroupRealm
import tv.obteza.data.models.localstorage.PackageInfoRealm
import tv.obteza.data.models.localstorage.PolicyRealm
import tv.obteza.data.models.localstorage.PosterRealm
import tv.obteza.data.models.localstorage.ProfileRealm
import tv.obteza.data.models.localstorage.PushPermissionRealm
import tv.obteza.data.models.localstorage.RealmString
import tv.obteza.data.models.localstorage.RecBlockContainerRealm
import tv.obteza.data.models.localstorage.RecBlockMetadataRealm
import tv.obteza.data.models.localstorage.RecBlockRealm
import tv.obteza.data.models.localstorage.RecBlockScreenRealm
import tv.obteza.data.models.localstorage.RoleActorRealm
import tv.obteza.data.models.localstorage.SeasonRealm
import tv.obteza.data.models.localstorage.StreetRealm
import tv.obteza.data.models.localstorage.TariffRealm
import tv.obteza.data.models.localstorage.TokenRealm
import tv.obteza.data.models.localstorage.TvScheduleRealm
import tv.obteza.data.models.localstorage.TvStreamMetadataRealm
import tv.obteza.data.models.localstorage.TvStreamRealm

abstract class RealmClassRegistry {

    /**
     * Initializing the companion runs the private builder below exactly once.
     */
    companion object {
        /**
         * Every read returns that same set instance, with its element type widened from KClass<out
         * Any> to KClass<*>.
         */
        val realmModelClasses: Set<KClass<*>> = realmModelClasses()
            get() = field

        /**
         * toSet on an array keeps insertion order, so iteration follows this list: mostly
         * alphabetical, with CountryRealm, GenreRealm and RealmString appended last. A class
         * listed twice would collapse into one entry without any error. A model class left out of
         * the array is simply absent from the set.
         */
        private fun realmModelClasses(): Set<KClass<out Any>> = arrayOf(
            AbonRealm::class,
            ActorInfoRealm::class,
            AuthorizeDataRealm::class,
            CityRealm::class,
            DownloadedEkInfoRealm::class,
            DownloadedEpisodeRealm::class,
            DownloadedReleaseRealm::class,
            DownloadedSeasonRealm::class,
            DrmExtraRealm::class,
            EkInfoRealm::class,
            EkMetadataContinueRealm::class,
            EkMetadataFreeRealm::class,
            EkMetadataRealm::class,
            EkPackageMetadataGoodsRealm::class,
            EkPackageMetadataRealm::class,
            EkScreenRealm::class,
            EpisodeRealm::class,
            FilterGroupRealm::class,
            FilterRealm::class,
            GoodsRealm::class,
            GroupRealm::class,
            PackageInfoRealm::class,
            PolicyRealm::class,
            PosterRealm::class,
            ProfileRealm::class,
            PushPermissionRealm::class,
            RecBlockContainerRealm::class,
            RecBlockMetadataRealm::class,
            RecBlockRealm::class,
            RecBlockScreenRealm::class,
            RoleActorRealm::class,
            SeasonRealm::class,
            StreetRealm::class,
            TariffRealm::class,
            TokenRealm::class,
            TvScheduleRealm::class,
            TvStreamMetadataRealm::class,
            TvStreamRealm::class,
            CountryRealm::class,
            GenreRealm::class,
            RealmString::class
        ).toSet()
    }
}
