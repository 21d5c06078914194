/*
 * Base Application that wraps its creation in Sentry start-up metrics, publishes the application
 * context through a companion field, and calls the subclass hook initComponents only in the main
 * process. It then launches a coroutine that reads the session repository lazily and runs
 * LineDialogFlagReset on the IO dispatcher. Each lazy repository property builds its value through
 * LazyRepositoryGetter with its own index on first access.
 */
package app.startup

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import app.content.AppSettings
import app.content.LineDialogFlagReset
import app.content.SessionRepository
import app.util.CoroutineUtils
import io.sentry.android.core.performance.AppStartMetrics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public abstract class BaseApplication : Application() {

    public companion object {
        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        public lateinit var appContext: Context

        public val TAG: String? = AppContextUtil::class.simpleName

        public var instance: AppSettings? = null

        /** Runs [block] and logs how long it took in milliseconds. */
        public fun measureInit(name: String, block: () -> Unit) {
            val s = System.currentTimeMillis()
            block()
            val e = System.currentTimeMillis()
            // For measureInit("db") with a block taking 120 ms, this logs "Init db: 120" under
            // TAG.
            val s1 = "Init $name: ${e - s}"
            Log.d(TAG, s1)
        }
    }

    public lateinit var lazyAuthRepository: dagger.Lazy<*>
    public lateinit var lazyGlobalRepositoryLocal: dagger.Lazy<*>
    public lateinit var lazyRateAppRepository: dagger.Lazy<*>

    /** Called from [onCreate] only in the main process. */
    public abstract fun initComponents()

    public val repositoryLazy: Lazy<Any?> = lazy(LazyRepositoryGetter(this, 0))

    public val settingsLazy: Lazy<Any?> = lazy(LazyRepositoryGetter(this, 1))

    public val rateAppRepository: Any? by lazy(LazyRepositoryGetter(this, 2))

    override fun onCreate() {
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()
        appContext = applicationContext
        // Application.getProcessName exists only from API 28, so older devices initialize
        // components in every process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (Application.getProcessName() == applicationInfo.processName) {
                initComponents()
            }
        } else {
            initComponents()
        }
        // This launch sits outside the process check, so it starts in every process and may be the
        // first read of repositoryLazy.
        GlobalScope.launch {
            CoroutineUtils.runSuspending {
                val repository = repositoryLazy.value as SessionRepository
                withContext(Dispatchers.IO) { LineDialogFlagReset(repository)() }
            }
        }
        AppStartMetrics.onApplicationPostCreate(this)
    }
}
