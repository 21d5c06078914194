/*
 * Serves package fragments for names under BuiltInsFile.ROOT by loading each one from a bundled
 * resource. collectPackageFragments and getPackageFragments read through packageCache.
 * hasPackageFragment first inspects the cache's map. A name outside the root, or one without a
 * resource, yields no fragment.
 */
package app.fragments

import app.builtins.BuiltInsFile
import app.collections.PackageUtils
import app.config.ModuleSettings
import app.support3.BuiltInPackageFragment
import app.support3.ScopeOwner
import app.support3.StorageManager
import app.support3.StubsPackage
import app.resource.ResourceLoader
import app.resource.ResourceNames
import app.mapping2.ListingUtils
import app.core3.CacheState
import app.core3.PackageProvider
import app.core3.FqName2
import java.io.InputStream
import java.util.ArrayList

class BuiltInsPackageProvider(
    val fragmentProvider: StorageManager,
    settings: ModuleSettings,
    val stubsPackage: StubsPackage
) : PackageProvider {
    var packageFragments: ScopeOwner? = null
    /**
     * Called like a function with a name, and it wraps loadPackageFragment. hasPackageFragment
     * reads its cacheMap to tell whether a finished entry exists.
     */
    val packageCache = fragmentProvider.createLazyValue { fqName -> loadPackageFragment(fqName) }

    override fun collectPackageFragments(fqName: FqName2, packageFragments: ArrayList<Any>) {
        val fragment = packageCache(fqName)
        PackageUtils.addFragments(packageFragments, fragment)
    }

    override fun hasPackageFragment(fqName: FqName2): Boolean {
        val cached = packageCache.cacheMap[fqName]
        // When the entry is absent or still marked COMPUTING, the answer comes from a direct load
        // that neither reads nor fills the cache.
        val fragment: Any? = if (cached == null || cached === CacheState.COMPUTING) {
            loadPackageFragment(fqName)
        } else {
            packageCache(fqName)
        }
        return fragment != null
    }

    override fun getPackageFragments(fqName: FqName2): List<Any> {
        // A null fragment becomes an empty list, and any other result becomes a one-element list.
        return listOfNotNull(packageCache(fqName))
    }

    fun loadPackageFragment(fqName: FqName2): BuiltInPackageFragment? {
        val stream: InputStream? = if (!fqName.isUnder(BuiltInsFile.ROOT)) {
            null
        } else {
            val path = ResourceNames.pathOf(fqName)
            ResourceLoader.openResource(path)
        }
        return stream?.let {
            ListingUtils.createFragment(
                fqName,
                fragmentProvider,
                stubsPackage,
                it
            )
        }
    }

    override fun getSubPackagesOf(fqName: FqName2, nameFilter: (Any) -> Boolean): Collection<FqName2> {
        // The filter is ignored, and no sub-packages are reported for any name.
        return emptySet()
    }
}
