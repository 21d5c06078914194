/*
 * Runs the SMS code entry screen as a Hilt-injected fragment. The Hilt members build a component
 * lazily, wrap the fragment's context and inflater, and supply the factory behind viewModels(). UI
 * clicks are turned into events and emitted into the view model's mutableEvents through small
 * requester classes. Two coroutine jobs in lifecycleScope run the other direction: one renders the
 * persistent state, and the other reacts to one-shot events such as code text, countdown text,
 * toasts and launching the main activity.
 */
package app.verification

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.flags.FragmentGetContextFix
import app.ui.text.FixedDigitWidthSpan
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tv.obteza.tv.databinding.FragmentLoginVerifyBinding
import tv.obteza.tv.presentation.launch.TvLaunchActivity
import ui.base.LifecycleBindingFragment
import update.event.KeyButtonClicked
import update.event.LaunchRequested
import update.event.ResetCode
import update.event.ShowContinue
import update.event.ShowToast
import update.event.UpdateCode
import update.event.UpdateCountdownText
import update.event.Idle
import update.event.Loading

class LoginVerifyFragment : LifecycleBindingFragment<FragmentLoginVerifyBinding>(BindingInflater), GeneratedComponentManager<Any> {

   /**
    * Stores the result of isFragmentGetContextFixDisabled and is captured once, together with the
    * wrapper, in ensureComponentContext.
    */
   private var contextReady = false
   private val componentLock = Any()
   @Volatile
   private var componentManager: FragmentComponentManager? = null
   private var injected = false
   private var componentContext: ContextWrapper? = null

   private val viewModelLazy: Lazy<SmsVerificationViewModel> = viewModels()

   /**
    * Uses double-checked locking: the volatile read skips the lock once the manager exists, and
    * the second read inside the lock stops two threads from each creating a manager.
    */
   override fun generatedComponent(): Any {
      var manager = componentManager
      if (manager == null) {
         synchronized(componentLock) {
            manager = componentManager
            if (manager == null) {
               manager = FragmentComponentManager(this)
               componentManager = manager
            }
         }
      }
      return manager!!.generatedComponent()
   }

   override fun getContext(): Context? {
      // Returns null only before attach, and only while the FragmentGetContextFix flag is unset.
      // Otherwise the wrapped context is returned.
      if (super.getContext() == null && !contextReady) {
         return null
      } else {
         ensureComponentContext()
         return componentContext
      }
   }

   /**
    * Wraps the default factory with Hilt's so the viewModels() delegate builds
    * SmsVerificationViewModel with its injected dependencies; the lazy delegate reads this factory
    * when lifecycleHooks is first used.
    */
   override val defaultViewModelProviderFactory: ViewModelProvider.Factory
      get() {
         val base = super.defaultViewModelProviderFactory
         return DefaultViewModelFactories.getFragmentFactory(this, base)
      }

   override fun onAttach(context: Context) {
      super.onAttach(context)
      ensureComponentContext()
      // Both onAttach overloads can run for one attach, so the flag keeps the injection step to a
      // single run.
      if (!injected) {
         injected = true
         // The component must be this fragment's injector
         (this.generatedComponent() as LoginVerifyFragment_GeneratedInjector).javaClass
      }
   }

   override fun onAttach(activity: Activity) {
      super.onAttach(activity)
      val context = componentContext
      // If a wrapper already exists from an earlier attach, its activity must be the one now
      // attaching; a retained fragment moved to a new activity fails here with
      // IllegalStateException.
      Preconditions.checkState(
         context == null || FragmentComponentManager.findActivity(context) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      )
      ensureComponentContext()
      if (!injected) {
         injected = true
         (this.generatedComponent() as LoginVerifyFragment_GeneratedInjector).javaClass
      }
   }

   override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
      // Get the original inflater
      val originalInflater = super.onGetLayoutInflater(savedInstanceState)

      // Clone it with Hilt context
      return originalInflater.cloneInContext(
         FragmentComponentManager.createContextWrapper(originalInflater, this)
      )
   }

   /**
    * Creates the wrapper only once; later attaches reuse it, which is what the activity check in
    * onAttach(Activity) compares against.
    */
   private fun ensureComponentContext() {
      if (componentContext == null) {
         componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
         contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
      }
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // Keyboard focus is set only on first creation, so after a restore the restored focus is
      // left as it is.
      if (savedInstanceState == null) {
         (this.binding.keyboard).requestFocus()
      }

      val arguments = getArguments()
      // The screen cannot run without its arguments bundle, since the resend countdown length is
      // read from ARG_DURATION.
      if (arguments == null) {
         throw IllegalArgumentException("duraiton == null")
      } else {
         val duration = arguments.getInt("ARG_DURATION")
         val viewModel = this.lifecycleHooks
         viewModel.retryAfterSeconds = duration
         // Sends an empty code and an empty key through the same event path as a key press, so the
         // view model's input handling runs once before any key is pressed.
         lifecycleScope.launch {
            lifecycleHooks.mutableEvents.emit(KeyButtonClicked("", ""))
         }
      }
   }

   public override fun createStartJob(): Job {
      val viewModel = this.lifecycleHooks
      // Each state sets every control it relies on, so a screen can move from any state to any
      // other without leftovers from the previous one.
      return viewModel.state.onEach { state ->
         when (state) {
            Idle -> {
               this.binding.flProgress.visibility = View.GONE
               this.binding.tvRefresh.visibility = View.GONE
               this.binding.tvContinue.isFocusable = true
               this.binding.tvContinue.isEnabled = true
               this.binding.tvContinue.requestFocus()
            }
            Loading -> {
               this.binding.tvContinue.isFocusable = false
               this.binding.tvContinue.isEnabled = false
               this.binding.tvRefresh.visibility = View.GONE
               this.binding.flProgress.visibility = View.VISIBLE
            }
            // Only the refresh control is shown and focused here; the continue button keeps
            // whatever enabled state it had before.
            ShowContinue -> {
               this.binding.flProgress.visibility = View.GONE
               this.binding.tvRefresh.visibility = View.VISIBLE
               this.binding.tvRefresh.requestFocus()
            }
            is ResetCode -> {
               this.binding.tvContinue.isFocusable = false
               this.binding.tvContinue.isEnabled = false
               this.binding.tvRefresh.visibility = View.GONE
               this.binding.flProgress.visibility = View.GONE
               // The code label is cleared only when the state asks for it, so a reset can keep
               // the digits already typed.
               if (state.clearCode) {
                  binding.label1.text = ""
               }
               binding.keyboard.requestFocus()
            }
         }
      }.launchIn(lifecycleScope)
   }

   public override val lifecycleHooks: SmsVerificationViewModel
      get() = viewModelLazy.value

   public override fun createStopJob(): Job {
      val viewModel = this.lifecycleHooks
      // Collects one-shot events, unlike the state flow above, so each event is handled once as it
      // arrives instead of being redrawn.
      val flow = viewModel.eventFlow
      return flow.onEach { event ->
         when (event) {
            is UpdateCode -> {
               val codeString = event.codeString
               val spannable = SpannableString(codeString)
               // The span covers the whole string: for "123" it runs from 0 to 3, with no span
               // flags.
               spannable.setSpan(FixedDigitWidthSpan(), 0, spannable.length, 0)
               binding.label1.text = spannable
            }
            is UpdateCountdownText -> {
               this.binding.label3.text = event.text
            }
            is ShowToast -> {
               Toast.makeText(this.requireContext(), event.messageRes, 1).show()
            }
            LaunchRequested -> {
               val context = this.requireContext()
               val intent = Intent(context, TvLaunchActivity::class.java)
               // Replaces the intent flags with a fixed integer instead of adding them one by one.
               intent.setFlags(335642624)
               this.startActivity(intent)
            }
         }
      }.launchIn(lifecycleScope)
   }

   /**
    * Connects the three controls to requester classes; each click launches its own coroutine,
    * which emits the event into mutableEvents.
    */
   override fun setupViews() {
      val keyboard = this.binding.keyboard
      keyboard.buttonClickListener = { key -> lifecycleScope.launch { CodeSubmitter(this@LoginVerifyFragment, key).submit() } }
      (this.binding.tvContinue).setOnClickListener { lifecycleScope.launch { CodeRequester(this@LoginVerifyFragment).request() } }
      (this.binding.tvRefresh).setOnClickListener { lifecycleScope.launch { RefreshRequester(this@LoginVerifyFragment).request() } }
   }
}
