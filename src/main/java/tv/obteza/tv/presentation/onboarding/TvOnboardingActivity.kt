package tv.obteza.tv.presentation.onboarding

import android.os.Bundle
import androidx.fragment.app.BackStackRecord
import androidx.lifecycle.ViewModelProvider
import base.ComponentBaseActivity
import app.onboarding.ActivityInflateReference
import app.onboarding.OnboardingFragment
import tv.obteza.tv.R
import kotlin.jvm.Volatile

class TvOnboardingActivity : ComponentBaseActivity(ActivityInflateReference), z8.b_2 {
    var savedStateHandleHolder: s3.d_2? = null

    @Volatile
    var componentManager: x8.b_2? = null

    val componentManagerLock = Any()

    var injected = false

    init {
        addOnContextAvailableListener {
            // builds the activity component once a context is available
            if (!injected) {
                // The listener can run on later context dispatches too; the flag keeps c() to one
                // call per instance.
                injected = true
                c()
            }
        }
    }

    override fun c(): Any = componentManager().c()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Y4.f_2.r(this, super.defaultViewModelProviderFactory)

    /**
     * Double-checked locking: the volatile field and the lock ensure only one x8.b_2 is built
     * under concurrent calls, so the final !! cannot fail.
     */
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
        // This runs only on first creation. After recreation the fragment manager restores
        // OnboardingFragment itself, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val transaction = BackStackRecord(supportFragmentManager)
            transaction.e(R.id.content_holder, OnboardingFragment(), null)
            transaction.h(true, true)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        val holder = savedStateHandleHolder
        if (holder != null) {
            holder.b = null
        }
    }
}
