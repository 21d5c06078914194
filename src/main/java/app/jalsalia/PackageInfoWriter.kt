package app.jalsalia

import app.model.PackageInfo2
import app.player.DispatchLambda

class PackageInfoWriter(private val database: PackageLocalStorage, private val packageInfo: PackageInfo2) {

    suspend fun write() {
        // Stores packageInfo in one Realm write transaction through DispatchLambda with type 6.
        database.currentRealm.write(
            block = DispatchLambda(packageInfo, type = 6)
        )
    }
}
