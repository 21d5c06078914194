/*
 * Routes clicks from many unrelated views through one listener class. Each instance stores a
 * receiver and a numeric id, and handleClick casts the receiver to the type that id expects and
 * then runs that type's action. The pair must match, because a receiver of another type fails the
 * cast with ClassCastException at click time. The cases cover login, text fields, payment views,
 * onboarding, player controls and a two-factor holder. Any id not listed falls through to the
 * play/pause handler of DefaultTvButtonsLayer.
 */
package app.login.phone

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.PayCancelEvent
import app.contracts.SuccessResult
import app.onboarding.OnboardingFragment
import com.yandex.pay.core.ui.MainActivity
import com.yandex.pay.core.ui.views.BindCardButton
import com.yandex.pay.core.ui.views.CheckoutButton
import com.yandex.pay.core.ui.views.HeaderView
import kotlinx.coroutines.launch
import paybutton.BindCardButtonState
import player.BasePlayback
import player.PlaybackEngine
import player.TrackParameters
import player.TrackParametersBuilder
import player.controls.ControllerHolder
import player.controls.ControlsView
import player.controls.SettingsViewHolder
import player.controls.TwoFactorHolder
import ru.cloudpayments.sdk.ui.dialogs.ThreeDsDialogFragment
import tv.obteza.tv.R
import tv.obteza.tv.presentation.launch.TvLaunchActivity
import tv.obteza.tv.presentation.player.common.DefaultTvButtonsLayer
import ui.listeners.InputController
import ui.listeners.InputField
import ui.listeners.PasswordToggleHolder

/** Shared click listener; [id] selects the handler that is run for [receiver]. */
class ViewClickListener(
    val receiver: Any,
    val id: Int,
) : View.OnClickListener {

    private fun handleClick(view: View) {
        when (this.id) {
            0 -> {
                val fragment = receiver as PhoneLoginFragment
                // The call is launched in the fragment's lifecycleScope because submitCode
                // suspends on emit, and the coroutine ends with that scope.
                fragment.lifecycleScope.launch { fragment.submitCode() }
            }
            1 -> {
                val controller = receiver as InputController
                val editText = controller.editText
                // A null editText skips both the clear and updateState.
                if (editText != null) {
                    editText.text?.clear()
                    controller.updateState()
                }
            }
            2 -> (receiver as InputField).getText()
            3 -> {
                val holder = receiver as PasswordToggleHolder
                val editText = holder.editText
                if (editText != null) {
                    // The cursor end is saved before the transformation method changes and
                    // restored afterwards; the restore is skipped when the value is -1, which
                    // means there is no selection.
                    val selectionEnd = editText.selectionEnd
                    val current = holder.editText
                    // Toggles the masking: an existing PasswordTransformationMethod is removed to
                    // show the text, and anything else, including none, is replaced by it to mask
                    // the text.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        holder.editText!!.transformationMethod = null
                    } else {
                        holder.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        holder.editText!!.setSelection(selectionEnd)
                    }
                    holder.updateState()
                }
            }
            4 -> {
                val activity = receiver as MainActivity
                val model = activity.h()
                // Navigates to SuccessResult first and then sends PayCancelEvent.PAY_CANCEL
                // through metrica, both on the object h() returns.
                model.navigator.navigate(SuccessResult)
                model.metrica.send(PayCancelEvent.PAY_CANCEL)
            }
            5 -> (receiver as com.google.android.material.datepicker.l_2).k()
            6 -> {
                val button = receiver as BindCardButton
                // Clicks are ignored while the button is disabled or in any state other than
                // NORMAL.
                if (!button.disabled && button.state == BindCardButtonState.NORMAL) {
                    button.onClick.invoke()
                }
            }
            7 -> (receiver as CheckoutButton).onClick.invoke()
            // A null onBackButtonClick makes the click a no-op.
            8 -> (receiver as HeaderView).onBackButtonClick?.invoke()
            9 -> {
                val onboardingFragment = receiver as OnboardingFragment
                // pageIndex is incremented before the compare. With pageCount 3, index 1 becomes 2
                // and the pages scroll on, while index 2 becomes 3, which finishes the activity
                // and starts TvLaunchActivity.
                if (++onboardingFragment.pageIndex < onboardingFragment.pageCount) {
                    onboardingFragment.onScroll()
                } else {
                    onboardingFragment.activity?.finish()
                    val context = onboardingFragment.context
                    // The context is read after finish(), and with no context the launch is
                    // skipped.
                    if (context != null) {
                        val intent = Intent(context, TvLaunchActivity::class.java)
                        intent.flags = 335642624
                        context.startActivity(intent)
                    }
                }
            }
            10 -> ControlsView.handleClick(receiver as ControlsView)
            11 -> {
                val controls = (receiver as ControllerHolder).controls
                val player = controls.player
                // When there is no player or the command check fails, nothing happens and the
                // settings window stays open.
                if (player != null && (player as BasePlayback).isCommandAvailable(29)) {
                    val parameters = (controls.player as PlaybackEngine).getTrackParameters()
                    val engine = controls.player
                    // New parameters are built from the current ones through
                    // TrackParametersBuilder and applied to the engine. The subtext at index 1 is
                    // then set to activation_free_title before the window closes.
                    val builder = TrackParametersBuilder(parameters)
                    builder.clearOverrides(1)
                    builder.enableType(1)
                    val newParameters = TrackParameters(builder)
                    (engine as PlaybackEngine).setTrackParameters(newParameters)
                    val text = controls.resources.getString(R.string.activation_free_title)
                    controls.settingsAdapter.subtexts[1] = text
                    controls.settingsWindow.dismiss()
                }
            }
            12 -> {
                val holder = receiver as SettingsViewHolder
                val position = holder.position()
                val controls = holder.controls
                val anchor = controls.anchor
                // Row 0 opens the speed list and row 1 the audio list, both anchored to
                // controls.anchor, which must be non-null here; any other row closes the window.
                when (position) {
                    0 -> controls.showSettingsWindow(controls.speedAdapter, anchor!!)
                    1 -> controls.showSettingsWindow(controls.audioAdapter, anchor!!)
                    else -> controls.settingsWindow.dismiss()
                }
            }
            13 -> {
                val controls = (receiver as ControllerHolder).controls
                val player = controls.player
                // Uses the same guard as case 11, but this branch changes different builder
                // settings and leaves the subtexts untouched.
                if (player != null && (player as BasePlayback).isCommandAvailable(29)) {
                    val parameters = (controls.player as PlaybackEngine).getTrackParameters()
                    val engine = controls.player
                    val builder = TrackParametersBuilder(parameters)
                    builder.clearOverrides(3)
                    builder.ignoredTextFlags = -3
                    val newParameters = TrackParameters(builder)
                    (engine as PlaybackEngine).setTrackParameters(newParameters)
                    controls.settingsWindow.dismiss()
                }
            }
            14 -> {
                val holder = receiver as TwoFactorHolder
                // holder.stop() runs first, and then only the item matching the clicked view id
                // starts; a click from any other view id just stops.
                holder.stop()
                if (view.id == R.id.twoFactorQr1Button) {
                    holder.first.start()
                } else if (view.id == R.id.twoFactor2Button) {
                    holder.second.start()
                }
            }
            15 -> ThreeDsDialogFragment.k(receiver as ThreeDsDialogFragment, view)
            else -> DefaultTvButtonsLayer.onPlayPauseClick(receiver as DefaultTvButtonsLayer)
        }
    }

    /**
     * The clicked view is passed on because cases 14 and 15 depend on it.
     */
    override fun onClick(view: View) {
        handleClick(view)
    }
}
