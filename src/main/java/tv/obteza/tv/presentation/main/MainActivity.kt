/*
 * Runs the main screen. Once it has a context it builds its Hilt activity component, and on a
 * first launch it queues one ChannelUpdateWorker run through WorkManager and shows
 * MainPageFragment in the content holder. A single lazily built component manager serves
 * injection, the view-model factory and onCreate. onCreate must call initOnCreate before anything
 * else, because that is where the platform onCreate runs. The holder taken from the manager there
 * is cleared again in onDestroy. A result launcher and a back callback are also wired up.
 */
package tv.obteza.tv.presentation.main

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import base.ComponentBaseActivity
import app.contracts.IntentContract
import androidx.activity.addCallback
import app.leftmenu.MainPageFragment
import app.binding.ContainerBindingInflater
import tv.obteza.tv.R
import tv.obteza.tv.service.channelhelper.ChannelUpdateWorker
import kotlin.jvm.Volatile

class MainActivity : ComponentBaseActivity(ContainerBindingInflater), GeneratedComponentManager<Any> {
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    @Volatile
    var componentManager: ActivityComponentManager? = null

    val componentManagerLock = Any()

    var injected = false

    init {
        addOnContextAvailableListener {
            // builds the activity component once a context is available
            if (!injected) {
                // The flag keeps generatedComponent() to one call per instance even if the listener fires again.
                injected = true
                generatedComponent()
            }
        }
    }

    /**
     * Registering in a field initializer happens during construction, before the activity starts,
     * as the activity result API requires. The callback is empty, so any result coming back
     * through this launcher is ignored.
     */
    val permissionLauncher = registerForActivityResult(IntentContract(4)) {
    }

    /**
     * Delegates to the shared manager, so repeated calls reuse the component it holds instead of
     * building another.
     */
    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * The volatile field is read outside the lock and checked again inside it. When two threads
     * race here, the second finds the manager the first stored and returns that one.
     */
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    /**
     * Must be the first call in onCreate, since the platform onCreate runs here. The holder is set
     * up only when the application is a Hilt component manager, and gets the default creation
     * extras if it reports invalid.
     */
    fun initOnCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        initOnCreate(savedInstanceState)

        // Only on a first launch: a recreated activity neither enqueues a second channel update
        // request nor replaces the fragment the system restored.
        if (savedInstanceState == null) {
            val workManager = WorkManager.getInstance(this)
            workManager.enqueue(OneTimeWorkRequest.Builder(ChannelUpdateWorker::class.java).build())
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_holder, MainPageFragment(), null)
                .commitAllowingStateLoss()
        }

        // Back finishes the activity. The callback is added on every onCreate, and callbacks added
        // later to the dispatcher, such as by fragments, are asked first.
        onBackPressedDispatcher.addCallback { finish() }
    }

    public override fun onDestroy() {
        super.onDestroy()
        val holder = savedStateHandleHolder
        // The holder is null when initOnCreate skipped it, so nothing is cleared in that case.
        if (holder != null) {
            holder.clear()
        }
    }
}
