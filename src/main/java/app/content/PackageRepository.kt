package app.content

import app.data.remote.PackageInfoCall
import app.data.remote.PayWallsCall
import app.data.remote.RetrofitPolicyLoader
import app.jalsalia.PackageInfoWriter
import app.jalsalia.PackageLocalStorage
import app.jalsalia.PackageMetadataSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PackageRepository(val rest: RetrofitPolicyLoader, val localStorage: PackageLocalStorage) {
    /** The paywall's packages and whether one of them is bought, as the server lists them. */
    suspend fun fetchPackages() = withContext(Dispatchers.IO) { PayWallsCall(rest)() }

    /** The package with its goods as the server describes it now. */
    suspend fun fetchPackage(id: Int) = withContext(Dispatchers.IO) { PackageInfoCall(rest, id)() }

    /** The package as the server describes it now, stored in place of the stored one and returned. */
    suspend fun loadPackage(id: Int) = withContext(Dispatchers.IO) {
        PackageInfoCall(rest, id)().also { PackageInfoWriter(localStorage, it).write() }
    }

    /** The stored package; ClientException when none is stored. */
    suspend fun getPackageInfo(id: Int) = ItemStateLoader(this, id).load()

    /** The stored package list. */
    suspend fun pages() = PageLoader(this).load()

    /** Stores the paywall's packages as the server lists them now. */
    suspend fun refresh() = withContext(Dispatchers.IO) { PackageMetadataSaver(localStorage, PayWallsCall(rest)().first).save() }
}
