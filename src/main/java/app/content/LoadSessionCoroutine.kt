package app.content

import app.jalsalia.loadAuthorizeData

class LoadSessionCoroutine(
    private val repository: SessionRepository
) {

    /**
     * The stored sign-in data; a default one when nothing is stored yet.
     */
    suspend operator fun invoke() = repository.localStorage.loadAuthorizeData()

}
