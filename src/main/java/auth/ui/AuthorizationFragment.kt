/*
 * Runs the authorization step in three stages. Creating the view model goes through
 * SdkFactoryLambda producers, and onCreate registers two activity-result launchers. When the view
 * is created, it binds the progress layout, observes loading and authSdkEvent, and, on first
 * creation only, acts on the StartOptions argument. ONLY_CACHE either dispatches a stored OAuth
 * token to the store or sets authSdkEvent, which StateObserver id 1 turns into launching the auth
 * SDK. SHOW_LOGIN_FORM launches the select-user flow directly.
 */
package auth.ui

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.adapters.LoadPipeline
import app.analytics.MetricaEvent
import auth.factory.AuthorizationFactory
import contracts.AuthSdkContract
import app.parcel.OAuthToken
import results.ResultUtils
import store.actions.AuthorizationFailedAction
import store.actions.AuthorizedAction
import store.actions.SetOAuthTokenAction
import ui.binding.ProgressLayoutBinding
import ui.state.AuthorizationResultHandler
import ui.state.AuthorizationViewModel
import kotlin.properties.Delegates

/**
 * Class that responsible for auth
 */
internal class AuthorizationFragment : ViewModelFragment<AuthorizationViewModel>(2131624242) {

    /**
     * Producer id 0 builds a new AuthorizationViewModel and wraps it in an AuthorizationFactory.
     */
    val sdkComponent = LoadPipeline(this, SdkFactoryLambda<AuthorizationFactory>(this, 0))

    /**
     * Producer id 1 returns this fragment as the store owner, so the view model is scoped to the
     * fragment; producer id 2 supplies the factory.
     */
    private val viewModel: AuthorizationViewModel by viewModels(
        ownerProducer = SdkFactoryLambda<ViewModelStoreOwner>(this, 1),
        factoryProducer = SdkFactoryLambda<ViewModelProvider.Factory>(this, 2)
    )

    /**
     * The binding is only non-null between onViewCreated and onDestroyView, and StateObserver id 0
     * reads it with requireNotNull.
     */
    var binding: ProgressLayoutBinding? = null

    /**
     * Reading either launcher before onCreate assigns it throws IllegalStateException.
     */
    var authSdkActivityLauncher: ActivityResultLauncher<List<String>> by Delegates.notNull()

    var selectUserActivityLauncher: ActivityResultLauncher<List<String>> by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val authorizationViewModel = viewModel
        // Registration happens in onCreate because AndroidX requires registerForActivityResult to
        // run before the fragment is started; handler ids 0 and 1 serve this launcher, and ids 2
        // and 3 serve the select-user launcher.
        authSdkActivityLauncher = registerForActivityResult(
            AuthSdkContract(AuthorizationResultHandler(authorizationViewModel, 0)),
            AuthorizationResultHandler(authorizationViewModel, 1)
        )
        val selectUserViewModel = viewModel
        selectUserActivityLauncher = registerForActivityResult(
            AuthSdkContract(AuthorizationResultHandler(selectUserViewModel, 2)),
            AuthorizationResultHandler(selectUserViewModel, 3)
        )
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ProgressLayoutBinding.bind(view)
        // Tying the observers to viewLifecycleOwner stops them before onDestroyView clears the
        // binding.
        viewModel.loading.observe(viewLifecycleOwner, StateObserver(this, 0))
        viewModel.authSdkEvent.observe(viewLifecycleOwner, StateObserver(this, 1))

        // On a restore, the saved state is non-null, so the start option is not acted on again.
        if (savedInstanceState == null) {
            // A missing argument makes this cast throw.
            val startOptions = arguments?.getSerializable(START_OPTIONS_KEY) as StartOptions
            when (startOptions) {
                StartOptions.ONLY_CACHE -> {
                    val authorizationViewModel = viewModel
                    val token = authorizationViewModel.oAuthTokenStorage.get()?.value
                    if (token != null) {
                        val oAuthToken = OAuthToken(token)
                        val store = authorizationViewModel.store
                        // The token is stored before AuthorizedAction is dispatched, so anything
                        // reacting to authorization can already read it.
                        store.dispatch(SetOAuthTokenAction(token))
                        store.dispatch(AuthorizedAction)
                        // When wrapping the token as a result yields an exception,
                        // AuthorizationFailedAction follows AuthorizedAction.
                        if (ResultUtils.exceptionOrNull(oAuthToken) != null) {
                            store.dispatch(AuthorizationFailedAction)
                        }
                    } else {
                        // Assigning the value notifies StateObserver id 1, which launches
                        // authSdkActivityLauncher with the scope array.
                        authorizationViewModel.authSdkEvent.value = null
                        authorizationViewModel.metrica.report(MetricaEvent.AUTH_SDK_REQUESTED)
                    }
                }
                StartOptions.SHOW_LOGIN_FORM -> {
                    // array resource with the auth SDK scopes
                    selectUserActivityLauncher.launch(resources.getStringArray(2130903044).toList())
                }
            }
        }
    }

    companion object {
        private const val START_OPTIONS_KEY = "start_options"
    }
}
