package app.content

class LoadSettingsFlow(private val repository: PackageRepository) {

    /**
     * The paywall's packages and whether one of them is bought, from the server.
     */
    suspend fun run() = repository.fetchPackages()
}
