package tv.obteza.core.data.interactor.common

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.content.PackageRepository
import app.jalsalia.PackageMetadataSaver

/**
 * Enqueued when a session opens; App's worker factory builds it with the package repository.
 */
class UpdatePackageInfoWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val packageRepository: PackageRepository,
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {
        updatePackageInfo()
        return Result.success()
    }

    /** Fetches the user's packages as the server lists them and replaces the stored ones. */
    suspend fun updatePackageInfo() {
        val (packages, _) = packageRepository.fetchPackages()
        PackageMetadataSaver(packageRepository.localStorage, packages).save()
    }
}
