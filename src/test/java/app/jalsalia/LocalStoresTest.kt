/*
 * These tests check the local Realm stores through the same calls the repositories make. Each test
 * instance opens its own uniquely named Realm, and the repositories reach it through a dagger
 * Lazy. A test seeds rows with realm.write and copyToRealm, then calls DownloadRepository,
 * DeleteDownloadedEpisodeCoroutine, ProfileLocalStorage or HasCurrentProfileCoroutine. It then
 * queries the same Realm directly to see which rows stayed.
 */
package app.jalsalia

import dagger.Lazy
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.types.BaseRealmObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tv.obteza.data.models.localstorage.DownloadedEkInfoRealm
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm
import tv.obteza.data.models.localstorage.DownloadedSeasonRealm
import tv.obteza.data.models.localstorage.ProfileRealm
import tv.obteza.data.models.localstorage.PushPermissionRealm
import java.util.UUID
import kotlin.reflect.KClass

/** The rules of the local stores, through the calls the repositories make. */
class LocalStoresTest {

    /**
     * The random name gives every test instance a separate database. JUnit makes one instance per
     * test method, so rows seeded by one test never appear in another.
     */
    private val realm: Realm = Realm.open(
        RealmConfiguration.Builder(
            setOf<KClass<out BaseRealmObject>>(
                DownloadedReleaseRealm::class, DownloadedEpisodeRealm::class, DownloadedSeasonRealm::class,
                DownloadedEkInfoRealm::class, ProfileRealm::class, PushPermissionRealm::class
            )
        ).name("test-" + UUID.randomUUID()).build()
    )
    /**
     * The Lazy always hands back this same Realm, so the repository writes and the test's
     * assertions see one database.
     */
    private val lazyRealm = Lazy { realm }

    /**
     * Only epId and ekId are set. ekId defaults to 1 because these tests never look at it.
     */
    private fun release(epId: Int, ekId: Int = 1) = DownloadedReleaseRealm().apply { this.epId = epId; this.ekId = ekId }

    private fun episode(id: Int, ekId: Int, seasonId: Int) =
        DownloadedEpisodeRealm().apply { this.id = id; this.ekId = ekId; this.seasonId = seasonId }

    @Test
    fun deleteByIdRemovesOnlyThatEpisodesRelease() = runBlocking {
        val downloads = DownloadRepository(lazyRealm)
        realm.write { copyToRealm(release(5)); copyToRealm(release(6)) }
        downloads.deleteById(5)
        assertEquals(listOf(6), realm.query(DownloadedReleaseRealm::class).find().map { it.epId })
    }

    @Test
    fun progressUpdateReachesTheStoredRelease() = runBlocking {
        val downloads = DownloadRepository(lazyRealm)
        realm.write { copyToRealm(release(7)) }
        downloads.updateDownloadedRelease(7, 0.5f, 1234L)
        // The "$0" placeholder binds 7. first().find() returns null when no row matches, and the
        // !! then fails the test.
        val stored = realm.query(DownloadedReleaseRealm::class, "epId == $0", 7).first().find()!!
        assertEquals(0.5f, stored.percentage)
        assertEquals(1234L, stored.remainingTime)
    }

    @Test
    fun deletingTheLastEpisodeRemovesItsSeasonAndShow() = runBlocking {
        val downloads = DownloadRepository(lazyRealm)
        realm.write {
            copyToRealm(DownloadedEkInfoRealm().apply { id = 1 })
            copyToRealm(DownloadedSeasonRealm().apply { id = 10; ekId = 1 })
            copyToRealm(DownloadedSeasonRealm().apply { id = 11; ekId = 1 })
            copyToRealm(episode(100, 1, 10))
            copyToRealm(episode(101, 1, 11))
        }
        // Episode 100 was the only episode of season 10, so that season goes. Season 11 still
        // holds episode 101, which keeps show 1.
        DeleteDownloadedEpisodeCoroutine(downloads, 100)
        // Season 10 is empty and goes; season 11 keeps the show.
        assertEquals(listOf(11), realm.query(DownloadedSeasonRealm::class).find().map { it.id })
        assertEquals(1, realm.query(DownloadedEkInfoRealm::class).find().size)

        // Episode 101 was the last row under show 1, so both its season and the show itself are
        // removed.
        DeleteDownloadedEpisodeCoroutine(downloads, 101)
        assertTrue(realm.query(DownloadedSeasonRealm::class).find().isEmpty())
        assertTrue(realm.query(DownloadedEkInfoRealm::class).find().isEmpty())
    }

    @Test
    fun aShowWithoutSeasonsGoesWithItsLastEpisode() = runBlocking {
        val downloads = DownloadRepository(lazyRealm)
        realm.write {
            copyToRealm(DownloadedEkInfoRealm().apply { id = 2 })
            // A seasonId of -1 marks episodes with no season row. The show must survive the first
            // deletion and fall only with the second.
            copyToRealm(episode(200, 2, -1))
            copyToRealm(episode(201, 2, -1))
        }
        DeleteDownloadedEpisodeCoroutine(downloads, 200)
        assertEquals(1, realm.query(DownloadedEkInfoRealm::class).find().size)
        DeleteDownloadedEpisodeCoroutine(downloads, 201)
        assertTrue(realm.query(DownloadedEkInfoRealm::class).find().isEmpty())
        assertTrue(realm.query(DownloadedEpisodeRealm::class).find().isEmpty())
    }

    @Test
    fun onlyAProfileFlaggedCurrentCounts() = runBlocking {
        val profiles = ProfileLocalStorage(lazyRealm)
        // No isCurrent is set here, so the stored default leaves HasCurrentProfileCoroutine false.
        // Only the flagged profile 2 turns it true.
        realm.write { copyToRealm(ProfileRealm().apply { id = 1 }) }
        assertFalse(HasCurrentProfileCoroutine(profiles))
        realm.write { copyToRealm(ProfileRealm().apply { id = 2; isCurrent = true }) }
        assertTrue(HasCurrentProfileCoroutine(profiles))
    }
}
