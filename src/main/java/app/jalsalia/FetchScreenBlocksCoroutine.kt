package app.jalsalia

import app.model.Profile

// Returns whatever the write transaction produces.
suspend fun FetchScreenBlocksCoroutine(realmProvider: ProfileLocalStorage, blockRequest: Profile) =
    realmProvider.realm().execute(ProfileRealmWriter(blockRequest, 0))
