/*
 * Shows onboarding images one at a time, advancing on each click of the action button. After the
 * last image it finishes the activity and starts TvLaunchActivity. onAttach builds a
 * component-aware context wrapper and then fetches the ContextHolder from the ScreenComponent.
 * getContext and onGetLayoutInflater hand out that wrapper instead of the plain context. The page
 * count is read lazily from onboardingHelper.slides, so it must not be read before onAttach has
 * assigned onboardingHelper.
 */
package app.onboarding

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.di3.ScreenComponent
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.flags.FragmentGetContextFix
import ui.base.ViewBindingFragment
import ui.binding2.FragmentTvOnboardingBinding
import tv.obteza.tv.presentation.launch.TvLaunchActivity
import ui.context.ContextHolder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

class OnboardingFragment : ViewBindingFragment<FragmentTvOnboardingBinding>(FragmentInflateReference), GeneratedComponentManager<Any> {
    /** The number of pages, read when first asked for. */
    val lazyContextHolder = lazy { onboardingHelper.slides.size }
    
    /**
     * Copied from FragmentGetContextFix when the wrapper is made; when true, getContext keeps
     * returning the wrapper even after the base context is gone.
     */
    var contextInjected: Boolean = false
    
    /**
     * Lock for the double-checked creation of componentManager in generatedComponent.
     */
    val componentLock: Any = Any()
    
    /**
     * Index into onboardingHelper.slides of the image on screen; only the click handler changes
     * it.
     */
    var currentPage: Int = 0
    
    lateinit var onboardingHelper: ContextHolder
    
    var injected: Boolean = false
    
    /**
     * Null until initContextWrapper first runs, then reused for the fragment's lifetime.
     */
    var saWrapper: ContextWrapper? = null
    
    @Volatile
    var componentManager: FragmentComponentManager? = null
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding!!
        
        binding.actionButton.setOnClickListener {
            // The index is advanced before the comparison. With three pages, clicks on pages 0
            // and 1 move on, and the click on page 2 (index becomes 3) leaves onboarding.
            if (++currentPage < lazyContextHolder.value) {
                showCurrentImage()
            } else {
                // Finishes the hosting activity before launching, so back does not return to
                // onboarding.
                activity?.finish()
                val context = context
                if (context != null) {
                    val intent = Intent(context, TvLaunchActivity::class.java)
                    // NEW_TASK | CLEAR_TASK: the app starts again from its launcher.
                    intent.flags = 335642624
                    context.startActivity(intent)
                }
            }
        }
        // Shows slide currentPage, which is 0 on a fresh instance.
        showCurrentImage()
        val focusBinding = this.binding!!
        
        // Starts with the button focused so key input reaches it without navigation.
        focusBinding.actionButton.requestFocus()
    }
    
    fun showCurrentImage() {
        val binding = this.binding!!
        val value = onboardingHelper.slides
        
        // currentPage must be below slides.size; the click handler only calls this after checking
        // that.
        val intValue: Int = value[currentPage]
        
        binding.imageView.setImageResource(intValue)
    }
    
    override fun onAttach(activity: Activity) {
        super<ViewBindingFragment>.onAttach(activity)
        val wrapper = this.saWrapper
        
        // A wrapper kept from an earlier attach must belong to this same activity; otherwise
        // checkState fails with the given message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initContextWrapper()
        // The flag makes injection happen once even if both onAttach overloads run.
        if (!injected) {
            injected = true
            onboardingHelper = (generatedComponent() as ScreenComponent).viewModelProvider.get() as ContextHolder
        }
    }
    
    override fun getContext(): Context? {
        // Returns null only when there is no base context and contextInjected is false; otherwise
        // the wrapper is created if needed and returned.
        if (super<ViewBindingFragment>.getContext() == null && !this.contextInjected) {
            return null
        }
        
        initContextWrapper()
        return this.saWrapper
    }
    
    override fun onAttach(context: Context) {
        super<ViewBindingFragment>.onAttach(context)
        initContextWrapper()
        if (!injected) {
            injected = true
            onboardingHelper = (generatedComponent() as ScreenComponent).viewModelProvider.get() as ContextHolder
        }
    }
    
    fun initContextWrapper() {
        if (saWrapper == null) {
            val wrapper: ContextWrapper = FragmentComponentManager.createContextWrapper(super<ViewBindingFragment>.getContext(), this)
            
            saWrapper = wrapper
            val injectedContext: Boolean = FragmentGetContextFix.isFragmentGetContextFixDisabled(super<ViewBindingFragment>.getContext())
            
            contextInjected = injectedContext
        }
    }
    
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return super<ViewBindingFragment>.onGetLayoutInflater(savedInstanceState).let {
            // Cloning the inflater with the wrapped context lets inflated views reach the
            // fragment's component.
            it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this))
        }
    }
    
    override fun generatedComponent(): Any {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    // Created at most once thanks to the second null check inside the lock.
                    this.componentManager = FragmentComponentManager(this)
                }
            }
        }
        return this.componentManager!!.generatedComponent()
    }
    
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super<ViewBindingFragment>.defaultViewModelProviderFactory)
}
