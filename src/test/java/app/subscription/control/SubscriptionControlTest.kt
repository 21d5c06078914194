/*
 * Seeds a freshly named Realm with a policy that turns on the best choice mark and with three
 * packages whose goods carry the statuses confirmed, not_purchased and cancelled. It then wires
 * the package and policy repositories over that Realm into PaywallIntent. After
 * refreshSubscriptions, the loaded state must list only the confirmed and cancelled packages, each
 * marked as best choice from the policy.
 */
package app.subscription.control

import app.content.PackageRepository
import app.content.PolicyRepository
import app.data.remote.PolicyRepository as PolicyRest
import app.data.remote.RetrofitPolicyLoader
import app.jalsalia.PackageLocalStorage
import app.jalsalia.PolicyLocalStorage
import app.net.ApiClientFactory
import app.subscription.model.SubscriptionsLoaded
import com.google.gson.Gson
import dagger.Lazy
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import tv.obteza.data.models.localstorage.EkPackageMetadataGoodsRealm
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm
import tv.obteza.data.models.localstorage.PolicyRealm
import tv.obteza.data.repository.rest.service.PackageService
import java.util.UUID

/** Subscription control lists the stored packages the user holds, marked per policy. */
class SubscriptionControlTest {

    @Test
    fun listsOnlyHeldPackagesWithThePolicysBestChoiceMark() = runBlocking {
        // A random name per run keeps this database file apart from other tests and from earlier
        // runs.
        val realm = Realm.open(
            RealmConfiguration.Builder(
                setOf(EkPackageMetadataRealm::class, EkPackageMetadataGoodsRealm::class, PolicyRealm::class)
            ).name("test-" + UUID.randomUUID()).build()
        )
        realm.write {
            copyToRealm(PolicyRealm().apply { isShowBestChoiceInSubs = true })
            for ((id, status) in listOf(1 to "confirmed", 2 to "not_purchased", 3 to "cancelled")) {
                copyToRealm(EkPackageMetadataRealm().apply {
                    this.id = id
                    goods = EkPackageMetadataGoodsRealm().apply { packageId = id; this.status = status }
                })
            }
        }
        val rest = ApiClientFactory(OkHttpClient(), Gson())
        val viewModel = PaywallIntent(
            PackageRepository(RetrofitPolicyLoader(PackageService::class.java, rest), PackageLocalStorage(Lazy { realm })),
            PolicyRepository(PolicyRest(rest), PolicyLocalStorage(Lazy { realm })),
            emptyFlow<Any>()
        )
        viewModel.refreshSubscriptions()
        val cards = (viewModel.state.value as SubscriptionsLoaded).subscriptions
        // Package 2, the not_purchased one, is left out, and the expected order is 1 then 3.
        assertEquals(listOf(1, 3), cards.map { it.ekPackageMetadata.contentId })
        // Both cards take true from the single policy row's isShowBestChoiceInSubs.
        assertEquals(listOf(true, true), cards.map { it.isShowBestChoice })
    }
}
