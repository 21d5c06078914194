package tv.obteza.tv.presentation.main

import android.os.Bundle
import androidx.fragment.app.BackStackRecord
import androidx.lifecycle.ViewModelProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import base.ComponentBaseActivity
import app.contracts.IntentContract
import extensions.addBackPressCallback
import app.leftmenu.MainPageFragment
import app.ui.base.ActivityBaseInflater
import tv.obteza.tv.R
import tv.obteza.tv.service.channelhelper.ChannelUpdateWorker
import kotlin.jvm.Volatile

class MainActivity : ComponentBaseActivity(ActivityBaseInflater), z8.b_2 {
    var savedStateHandleHolder: s3.d_2? = null

    @Volatile
    var componentManager: x8.b_2? = null

    val componentManagerLock = Any()

    var injected = false

    init {
        addOnContextAvailableListener {
            // builds the activity component once a context is available
            if (!injected) {
                // The flag keeps c() to one call per instance even if the listener fires again.
                injected = true
                c()
            }
        }
    }

    /**
     * Registered in a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. The result is ignored.
     */
    val permissionLauncher = registerForActivityResult(IntentContract(4)) {
    }

    override fun c(): Any = componentManager().c()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Y4.f_2.r(this, super.defaultViewModelProviderFactory)

    fun componentManager(): x8.b_2 {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = x8.b_2(this)
                }
            }
        }
        return componentManager!!
    }

    fun initOnCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (application is z8.b_2) {
            val holder = componentManager().d()
            savedStateHandleHolder = holder
            if (holder.a()) {
                holder.b = defaultViewModelCreationExtras
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        initOnCreate(savedInstanceState)

        if (savedInstanceState == null) {
            // Enqueued only on first creation, so a configuration recreation doesn't schedule
            // ChannelUpdateWorker again.
            val workManager = WorkManager.getInstance(this)
            workManager.enqueue(OneTimeWorkRequest.Builder(ChannelUpdateWorker::class.java).build())
            val transaction = BackStackRecord(supportFragmentManager)
            transaction.e(R.id.content_holder, MainPageFragment(), null)
            transaction.h(true, true)
        }

        // Registered on every onCreate, recreation included, because the dispatcher belongs to
        // this activity instance. Back closes the activity.
        onBackPressedDispatcher.addBackPressCallback { finish() }
    }

    public override fun onDestroy() {
        super.onDestroy()
        val holder = savedStateHandleHolder
        if (holder != null) {
            holder.b = null
        }
    }
}
