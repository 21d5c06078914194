package app.jalsalia

import app.model.FeatureFlags
import app.player.DispatchLambda

class PolicyWriter(private val database: PolicyLocalStorage, private val policy: FeatureFlags) {

    suspend fun write() {
        // Stores policy in one Realm write transaction through DispatchLambda with type 7.
        database.currentRealm.write(
            block = DispatchLambda(policy, type = 7)
        )
    }
}
