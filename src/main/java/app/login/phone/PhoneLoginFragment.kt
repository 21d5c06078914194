/*
 * Runs the phone-number step of login: keyboard keys and frame clicks read the number shown in
 * label1 and emit requests to PhoneViewModel, which answers through uiStateFlow and events. States
 * toggle the frame and the progress overlay. Events rewrite the label, show an error toast or open
 * LoginVerifyFragment, and label1 is written nowhere else. The remaining members are Hilt wiring:
 * a lazily built component, a wrapped context and inflater, and an injection step that runs once
 * from either onAttach overload.
 */
package app.login.phone

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.flags.FragmentGetContextFix
import app.verification.LoginVerifyFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import phonemask.CloseEvent
import phonemask.CodeSentState
import phonemask.ContinueButtonClicked
import phonemask.DurationEvent
import phonemask.EnabledState
import phonemask.InitPhoneMask
import phonemask.KeyButtonClicked
import phonemask.LoadingState
import phonemask.PhoneEvent
import phonemask.TextChanged
import tv.obteza.tv.databinding.FragmentLoginPhoneBinding
import ui.base.LifecycleBindingFragment
import app.ui.text.FixedDigitWidthSpan
import tv.obteza.tv.R

class PhoneLoginFragment :
    LifecycleBindingFragment<FragmentLoginPhoneBinding>(LoginPhoneBindingInflater), GeneratedComponentManager<Any> {

    /**
     * Hilt context wrapper around the base context, created once by initContext and then returned
     * by getContext.
     */
    private var componentContext: ContextWrapper? = null
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the base context; when true,
     * getContext returns the wrapper even while the base context is null.
     */
    private var injected: Boolean
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager published by
     * another thread.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock: Any
    /**
     * Guards the injection step, so whichever onAttach overload runs first does it and the other
     * skips it.
     */
    private var contextInjected: Boolean

    init {
        this.componentLock = Any()
        this.injected = false
        this.contextInjected = false
    }

    val viewModel: PhoneViewModel by viewModels()

    override val lifecycleHooks get() = viewModel

    /**
     * Double-checked locking: the first caller builds one FragmentComponentManager under
     * componentLock and later callers skip the lock; onAttach casts the returned component to the
     * injector.
     */
    override fun generatedComponent(): Any {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = FragmentComponentManager(
                        this
                    )
                }
            }
        }
        return this.componentManager!!.generatedComponent()
    }

    /**
     * Wraps the default factory in Hilt's fragment factory, so the viewModels() delegate above
     * builds PhoneViewModel through it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    override fun setupViews() {
        val keyboard = binding.keyboard
        // Each key is sent with the text shown before it.
        keyboard.buttonClickListener = { key -> lifecycleScope.launch { submitPhone(key) } }
        val frame = binding.frame
        // Clicking the frame submits the entered phone.
        frame.setOnClickListener { lifecycleScope.launch { submitCode() } }
    }

    /**
     * Collects uiStateFlow in lifecycleScope. For example, LoadingState disables the frame and
     * shows flProgress, EnabledState hides flProgress and makes the frame usable again, and
     * CodeSentState keeps the frame disabled with no progress; any other state throws.
     */
    override fun createStartJob(): Job {
        val states = viewModel.uiStateFlow
        val lifecycleScope = lifecycleScope

        return states.onEach { uiState ->
            if (uiState == CodeSentState) {
                binding.frame.isFocusable = false
                binding.frame.isEnabled = false
                binding.flProgress.visibility = View.GONE
            } else if (uiState == EnabledState) {
                binding.flProgress.visibility = View.GONE
                // Focusable must be set before requestFocus, which does nothing on a view that
                // cannot take focus.
                binding.frame.isFocusable = true
                binding.frame.isEnabled = true
                binding.frame.requestFocus()
            } else if (uiState == LoadingState) {
                binding.frame.isFocusable = false
                binding.frame.isEnabled = false
                binding.flProgress.visibility = View.VISIBLE
            } else {
                throw NoWhenBranchMatchedException()
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Forwards every PhoneEvent from the view model to invoke, which performs the matching UI
     * action.
     */
    override fun createStopJob(): Job {
        val events = viewModel.events
        val lifecycleScope = lifecycleScope

        return events.onEach { value ->
            invoke(value)
        }.launchIn(lifecycleScope)
    }

    /**
     * Emits ContinueButtonClicked with the text now shown in label1; it is reached from the frame
     * click and from ViewClickListener case 0.
     */
    internal suspend fun submitCode() {
        val actions = viewModel.requests
        val phoneString = binding.label1.text.toString()
        actions.emit(ContinueButtonClicked(phoneString))
    }

    /**
     * Emits KeyButtonClicked with the current label text and the pressed key; the label itself
     * changes only in invoke, on a TextChanged event.
     */
    internal suspend fun submitPhone(
        token: String,
    ) {
        val actions = viewModel.requests
        val phoneString = binding.label1.text.toString()
        val event = KeyButtonClicked(phoneString, token)
        actions.emit(event)
    }

    /**
     * Handles four event kinds; any other PhoneEvent throws NoWhenBranchMatchedException.
     */
    private fun invoke(
        phoneEvent: PhoneEvent,
    ) {
        if (phoneEvent is InitPhoneMask) {
            lifecycleScope.launch {
                // The number starts with the prefix of the selected country, or empty without one;
                // the empty key only shows it.
                val country = phoneEvent.phoneMaskHelper.selectedCountry
                viewModel.requests.emit(KeyButtonClicked(country?.prefix ?: "", ""))
            }
        } else if (phoneEvent is TextChanged) {
            // The span runs from 0 to the text length, so every digit gets FixedDigitWidthSpan; an
            // empty phoneString gives an empty 0..0 range.
            val text = SpannableString(phoneEvent.phoneString)
            val span = FixedDigitWidthSpan()
            text.setSpan(span, 0, text.length, 0)
            val label1 = binding.label1
            label1.setText(text)
        } else if (phoneEvent == CloseEvent) {
            // Reads the overridden getContext, so the toast is built on the Hilt context wrapper.
            val context = context
            val number = R.string.error_common
            Toast.makeText(context, number, 1).show()
        } else if (phoneEvent is DurationEvent) {
            val duration = phoneEvent.duration
            val loginVerifyFragment = LoginVerifyFragment()
            val arguments = Bundle()
            val key = "ARG_DURATION"
            arguments.putInt(key, duration)
            loginVerifyFragment.arguments = arguments
            val manager = parentFragmentManager

            val trans = manager.beginTransaction()
            // The new fragment replaces whatever sits in that container, and the back stack entry
            // named after LoginVerifyFragment lets Back return to this screen.
            trans.replace(2131427575, loginVerifyFragment, null)
            val simpleName = LoginVerifyFragment::class.simpleName
            trans.addToBackStack(simpleName)
            // commitAllowingStateLoss does not throw when the parent's state has already been
            // saved; in that case the transaction can be lost on restore.
            trans.commitAllowingStateLoss()
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Returns null while there is no base context unless injected is true; otherwise it builds the
     * wrapper on first use and returns it.
     */
    override fun getContext(): Context? {
        return if (super.getContext() != null || injected) {
            this.initContext()
            this.componentContext
        } else {
            null
        }
    }

    private fun initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(
                super.getContext(),
                this
            )
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                super.getContext()
            )
        }
    }

    /**
     * Runs the same wrapper-then-injection sequence as the Activity overload, and contextInjected
     * keeps the injection to one run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.initContext()
        if (!this.contextInjected) {
            contextInjected = true
            // The generated component must be this fragment's injector.
            this.generatedComponent() as PhoneLoginFragment_GeneratedInjector
        }
    }

    /**
     * Clones the inflater onto a Hilt wrapper, so views inflated for this fragment receive the
     * component context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                inflater,
                this
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focuses the keyboard only on a fresh start; when the fragment is recreated from saved
        // state, the keyboard is not focused here.
        if (savedInstanceState == null) {
            val keyboard = binding.keyboard
            keyboard.requestFocus()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        // Example: a wrapper made for activity A followed by an attach to activity B fails this
        // check with IllegalStateException; the first attach, with no wrapper yet, always passes.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContext()
        if (!contextInjected) {
            contextInjected = true
            // The generated component must be this fragment's injector.
            generatedComponent() as PhoneLoginFragment_GeneratedInjector
        }
    }
}
