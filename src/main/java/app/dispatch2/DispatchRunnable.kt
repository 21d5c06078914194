/*
 * Wraps many small jobs in one Runnable: each instance holds an untyped target and an integer
 * kind, and run() casts the target to the type that kind expects before calling a private handler.
 * Most handlers forward to a single call on the target, such as requesting focus or a relayout. A
 * few hold real logic: loading font metadata under a lock, a locked countdown, a diff of semantics
 * text, reflective activity recreation and cleanup after auth errors. initializeAuth chains its
 * outcome by sending new instances of kinds 24 and 25 to AuthDispatcher.mDispatcher. The runnable
 * keeps no state besides its two fields.
 */
package app.dispatch2

import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.os.Trace
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.adapters.TaggedHolder2
import app.jobs.CancellableContinuation2
import app.content2.EkContentFragment
import app.net.ApiException
import app.feed.CollectionFragment
import app.keyboard.ShowKeyboardRunnable
import app.logging.ContextUtil
import subscriptions.SubscriptionsFragment
import app.subscription.control.SubscriptionControlFragment
import app.translation.TranslationController
import app.tv.ui.ItemView
import auth.ui.CardBindingFragment
import authconfig.AuthConfig
import authcore.AuthDispatcher
import authcore.AuthHolder
import authkeys.AuthStorageKeys
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.yandex.pay.core.ui.TelnoTiaButton
import component.Dispatcher
import component.HideHandler
import endicon.DropdownMenuDelegate
import endicon.EndIconDelegate
import io.appmetrica.analytics.impl.e2_2
import io.sentry.android.core.t_2
import listing.ListingUtils
import media.download.DownloadTask
import metadata.MetadataParser
import properties.TranslationKeys
import recreate.ActivityRecreator
import recreate.RecreationCallbacks
import retry.RetryHandler
import richtext.AnnotatedText
import runnables.PairRunnable
import semantics.SemanticsNodeEntry
import semantics.SemanticsSnapshot
import sheet.SheetSettleTask
import tasks.CountdownState
import tv.obteza.core.service.player.DefaultVideoPlayer
import typeface.TypefaceFactory
import ui.binding2.GridListBinding
import ui.binding2.GridStatusBinding
import work.Worker

/**
 * Runs one of several posted tasks on [target], selected by [kind].
 */
class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Lets a plain Function0 be posted directly; kind 27 routes run() to invokeFunction, which
     * calls it and discards the return value.
     */
    constructor(function: Function0<*>) : this(function, 27)

    /**
     * The target is cast to the type its kind expects, so a mismatched pair fails with
     * ClassCastException when run. Kind 24 ignores the target. Any kind not listed, including
     * negatives and values above 28, falls to the last branch.
     */
    override fun run() {
        val t = target
        when (kind) {
            0 -> loadFontMetadata(t as FontMetadataLoader)
            1 -> refreshCarousel(t as CarouselLayoutManager)
            2 -> countDown(t as CountdownState)
            3 -> focusContentGrid(t as EkContentFragment)
            4 -> refreshItemView(t as ItemView)
            5 -> focusSubscriptionControlGrid(t as SubscriptionControlFragment)
            6 -> settleSheet(t as SheetSettleTask)
            7 -> resumeDownloadContinuation(t as DownloadTask)
            8 -> animateEndIcon(t as EndIconDelegate)
            9 -> syncDropdownState(t as DropdownMenuDelegate)
            10 -> relayoutInputFrame(t as TextInputLayout)
            11 -> reportSemanticsChanges(t as TranslationController)
            12 -> focusCollectionGrid(t as CollectionFragment)
            13 -> recheckVideoPlayer(t as DefaultVideoPlayer)
            14 -> retry(t as RetryHandler)
            15 -> logIncorrectPayButtonWidth(t as TelnoTiaButton)
            16 -> dispatchPauseAndStop(t as ProcessLifecycleOwner)
            17 -> recreateActivity(t as Activity)
            18 -> focusCardNumber(t as CardBindingFragment)
            19 -> runHideRunnable(t as HideHandler)
            20 -> dispatch(t as Dispatcher)
            21 -> executeWorker(t as Worker)
            22 -> updateTimePicker(t as com.google.android.material.timepicker.e_2)
            23 -> initializeAuth(t as AuthConfig)
            24 -> onAuthInitialized()
            25 -> handleAuthError(t as Exception)
            26 -> focusSubscriptionsGrid(t as SubscriptionsFragment)
            27 -> invokeFunction(t as Function0<*>)
            28 -> runAppMetricaTask(t as io.appmetrica.analytics.impl.e_2)
            else -> runAppMetricaImplTask(t as e2_2)
        }
    }

    /**
     * If no callback is registered, nothing is fetched. Otherwise the font is fetched, a typeface
     * and a mapped buffer are built, and both are parsed into a TaggedHolder2. Success goes to
     * callback.U and any Throwable goes to callback.T. Both callback calls re-check for null under
     * the lock, and cleanUp runs after either path.
     */
    private fun loadFontMetadata(self: FontMetadataLoader) {
        synchronized(self.lock) {
            if (self.callback == null) {
                return
            }
        }
        try {
            val result = self.fetchFonts()
            val resultCode = result.resultCode
            if (resultCode == 2) {
                // Waits until the lock is free before going on.
                synchronized(self.lock) {}
            }
            // Any other non-zero code becomes an exception, which the catch below hands to the
            // callback; for example code 1 yields "fetchFonts result is not OK. (1)".
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }

            // The two trace sections are nested, and each finally closes one, so begin and end
            // stay paired even when file mapping or parsing throws.
            val metadataRepo = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val typeface = TypefaceFactory.impl.createFromFontInfo(self.context, arrayOf(result), 0)
                val buffer = ContextUtil.mapFile(self.context, result.data)
                // A null typeface or a null mapped buffer is treated the same way: both end in the
                // error callback.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    TaggedHolder2(typeface, MetadataParser.parse(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            synchronized(self.lock) {
                self.callback?.U(metadataRepo)
            }
            self.cleanUp()
        } catch (t: Throwable) {
            synchronized(self.lock) {
                self.callback?.T(t)
            }
            self.cleanUp()
        }
    }

    private fun refreshCarousel(self: CarouselLayoutManager) {
        self.D0()
    }

    /**
     * Each run takes one off pendingCount under the lock, and once finished is set later runs
     * change nothing. Starting from 1, the count reaches 0 and complete() is called. Starting from
     * 0, it reaches -1 and fail() gets an IllegalStateException.
     */
    private fun countDown(self: CountdownState) {
        synchronized(self.lock) {
            if (!self.finished) {
                val remaining = --self.pendingCount
                if (remaining <= 0L) {
                    if (remaining < 0L) {
                        self.fail(IllegalStateException())
                    } else {
                        self.complete()
                    }
                }
            }
        }
    }

    private fun focusContentGrid(self: EkContentFragment) {
        self.gridView.requestFocus()
    }

    private fun refreshItemView(self: ItemView) {
        ItemView.refresh(self)
    }

    /**
     * The !! throws NullPointerException if the binding was already released, and the cast throws
     * if it holds another binding type.
     */
    private fun focusSubscriptionControlGrid(self: SubscriptionControlFragment) {
        (self.binding!! as GridListBinding).gridView.requestFocus()
    }

    /**
     * pending is cleared at the start, before settle may be called again below.
     */
    private fun settleSheet(self: SheetSettleTask) {
        self.pending = false
        val behavior = self.behavior as SideSheetBehavior<*>

        // Keep settling while the drag helper is still moving the sheet.
        val immediateAnimation = behavior.i
        // If continueSettling() is still true, settle is called again with the same state and the
        // h check is skipped. Otherwise, r is called only when h equals 2.
        if (immediateAnimation != null && immediateAnimation.continueSettling()) {
            self.settle(self.state)
            return
        }
        if (behavior.h == 2) {
            behavior.r(self.state)
        }
    }

    /**
     * The continuation is resumed with the task itself as its value, and only while it is still
     * active.
     */
    private fun resumeDownloadContinuation(self: DownloadTask) {
        @Suppress("UNCHECKED_CAST")
        val fb = self.holder.continuation as CancellableContinuation2<Any?>
        if (fb.isActive) {
            fb.resumeWith(Result.success(self))
        }
    }

    private fun animateEndIcon(self: EndIconDelegate) {
        self.animateIcon(true)
    }

    /**
     * The popup state is read once, so the end icon's checked state and the stored flag always get
     * the same value.
     */
    private fun syncDropdownState(self: DropdownMenuDelegate) {
        val wasShowing = self.dropdown.isPopupShowing
        self.setEndIconChecked(wasShowing)
        self.popupShowing = wasShowing
    }

    private fun relayoutInputFrame(self: TextInputLayout) {
        self.d.requestLayout()
    }

    /**
     * Runs only while enabled. It forces measure and layout, then runs the observe and removal
     * passes against the last snapshot. Next it emits text for nodes that are new or whose first
     * Text item changed since the previous map. Finally it rebuilds the previous map from the
     * current one, stores a new root snapshot and clears pending.
     */
    private fun reportSemanticsChanges(self: TranslationController) {
        if (self.isEnabled) {
            val owner = self.owner
            owner.measureAndLayout(true)
            self.niuObserve(owner.semanticsOwner.rootNode(), self.lastSnapshot)
            self.collectRemovals(owner.semanticsOwner.rootNode(), self.lastSnapshot)

            // Walks the occupied slots of the current node map, eight slots per metadata word.
            val currentTranslation = self.currentMap()
            val currentKeys = currentTranslation.keys
            val currentMetadata = currentTranslation.metadata
            // lastIndex points at the last metadata word that is scanned. A map whose metadata has
            // only one word gives -1, so the loop is skipped.
            val lastIndex = currentMetadata.size - 2
            val previousTranslation = self.previousMap
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = currentMetadata[i]
                    // -0x7f7f7f7f7f7f7f80L is 0x8080808080808080: every slot of the word is empty or deleted.
                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Every word before lastIndex yields 8 slots and the last word yields 7.
                        // For example, with lastIndex 1: i = 0 gives (-1).inv() ushr 31 = 0, so 8;
                        // i = 1 gives 0.inv() ushr 31 = 1, so 7.
                        val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until slotCount) {
                            // A low byte under 128, with the high bit clear, marks an occupied
                            // slot. The key index is the word index times eight plus the slot
                            // position.
                            if ((slot and 0xffL) < 128L) {
                                val vId = currentKeys[(i shl 3) + j]
                                val translation = previousTranslation.get(vId)
                                val current = currentTranslation.get(vId)
                                val node = current?.node
                                    ?: ListingUtils.throwNoSuchElement("no value for specified key")
                                val config = node.config
                                val nodeId = node.id
                                val props = config.props
                                // A node absent from the previous map always emits its first Text
                                // item. Kotlin's toString on null gives "null", so an empty list
                                // emits that string.
                                if (translation == null) {
                                    for (entry in config) {
                                        if (entry.key == TranslationKeys.Text) {
                                            @Suppress("UNCHECKED_CAST")
                                            val list = props[TranslationKeys.Text] as List<AnnotatedText>?
                                            self.emit(nodeId, list?.firstOrNull().toString())
                                        }
                                    }
                                } else {
                                    for (entry in config) {
                                        if (entry.key == TranslationKeys.Text) {
                                            @Suppress("UNCHECKED_CAST")
                                            val oldList =
                                                translation.config.props[TranslationKeys.Text] as List<AnnotatedText>?
                                            val oldText = oldList?.firstOrNull()
                                            @Suppress("UNCHECKED_CAST")
                                            val newList = props[TranslationKeys.Text] as List<AnnotatedText>?
                                            val newText = newList?.firstOrNull()
                                            // Previously seen nodes emit only when their first
                                            // Text item differs, so unchanged text stays silent.
                                            if (oldText != newText) {
                                                self.emit(nodeId, newText.toString())
                                            }
                                        }
                                    }
                                }
                            }
                            // Shifting right by 8 brings the next slot's byte into the low
                            // position checked above.
                            slot = slot shr 8
                        }
                        // A count other than 8 means the last word has been scanned, so the walk
                        // ends here.
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                    i++
                }
            }
            // The previous map is emptied before being refilled, so nodes that are gone no longer
            // carry over into the next comparison.
            previousTranslation.clear()

            val updatedTranslation = self.currentMap()
            val updatedKeys = updatedTranslation.keys
            val updatedValues = updatedTranslation.values
            val updatedMetadata = updatedTranslation.metadata
            val updatedLastIndex = updatedMetadata.size - 2
            if (updatedLastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = updatedMetadata[i]
                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        val slotCount = 8 - ((i - updatedLastIndex).inv() ushr 31)
                        for (j in 0 until slotCount) {
                            if ((slot and 0xffL) < 128L) {
                                val index = (i shl 3) + j
                                val vId = updatedKeys[index]
                                val entry = updatedValues[index] as SemanticsNodeEntry
                                // Every occupied slot stores a snapshot of its node with the
                                // current map, keyed the same way, for the next run to compare
                                // against.
                                previousTranslation.set(vId, SemanticsSnapshot(entry.node, self.currentMap()))
                            }
                            slot = slot shr 8
                        }
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (i == updatedLastIndex) {
                        break
                    }
                    i++
                }
            }
            self.lastSnapshot =
                SemanticsSnapshot(owner.semanticsOwner.rootNode(), self.currentMap())
            self.pending = false
        }
    }

    private fun focusCollectionGrid(self: CollectionFragment) {
        self.verticalGrid.requestFocus()
    }

    private fun recheckVideoPlayer(self: DefaultVideoPlayer) {
        DefaultVideoPlayer.recheckVideoViewSize(self)
    }

    private fun retry(self: RetryHandler) {
        self.retry()
    }

    /**
     * The width is converted from pixels to dp by dividing by the system display density; for
     * example 300 with density 2.0 reports 150.0 dp.
     */
    private fun logIncorrectPayButtonWidth(self: TelnoTiaButton) {
        val minWidthDp = (self.v.toFloat() / Resources.getSystem().displayMetrics.density)
        t_2.s("TelnoTiaButton", "TelnoTiaButton has incorrect width. Min width must be" + " " + minWidthDp + " dp");
    }

    /**
     * ON_PAUSE is sent first, when b is 0, and sets c. ON_STOP is sent only if a is 0 and c is
     * set, so a stop in this run always follows a pause made in this run or an earlier one.
     */
    private fun dispatchPauseAndStop(self: ProcessLifecycleOwner) {
        if (self.b == 0) {
            self.c = true
            self.f.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
        if (self.a == 0 && self.c) {
            self.f.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            self.d = true
        }
    }

    /**
     * A finishing activity is left alone. API 28 and later call recreate() directly. Below that,
     * the reflective path is tried only when a stop method was found, and on API 26 or 27 also a
     * relaunch method; for example API 27 with no relaunch method goes straight to recreate().
     */
    private fun recreateActivity(self: Activity) {
        if (self.isFinishing) {
            return
        }
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 28) {
            self.recreate()
            return
        }
        val needsRelaunchCall = sdk == 26 || sdk == 27
        val relaunchMethod = ActivityRecreator.relaunchMethod
        if ((!needsRelaunchCall || relaunchMethod != null) &&
            (ActivityRecreator.performStopMethod != null || ActivityRecreator.legacyPerformStopMethod != null)
        ) {
            try {
                val token = ActivityRecreator.tokenField.get(self)
                // A missing token or thread skips the reflective path and ends in the plain
                // recreate() at the bottom.
                val activityThread = if (token != null) ActivityRecreator.mainThreadField.get(self) else null
                if (token != null && activityThread != null) {
                    val application = self.application
                    val callbacks = RecreationCallbacks(self)
                    application.registerActivityLifecycleCallbacks(callbacks)
                    val mainHandler = ActivityRecreator.mainHandler
                    // The callbacks are registered and the token runnable is posted before the
                    // activity is recreated.
                    mainHandler.post(PairRunnable(callbacks, 22, token))
                    try {
                        if (needsRelaunchCall) {
                            relaunchMethod.invoke(
                                activityThread, token, null, null, 0, false, null, null, false, false
                            )
                        } else {
                            self.recreate()
                        }
                    } finally {
                        // Posted from finally, so this runnable is queued even when the relaunch
                        // call throws.
                        mainHandler.post(PairRunnable(application, 23, callbacks))
                    }
                    return
                }
            } catch (t: Throwable) {
                // Falls back to the plain recreate below.
            }
        }
        self.recreate()
    }

    /**
     * Does nothing if the binding is gone. The keyboard runnable is posted to the field after
     * focus is requested, so it runs in a later pass of the view's message queue.
     */
    private fun focusCardNumber(self: CardBindingFragment) {
        self.binding?.let {
            val editText = it.cardNumberInput.inputLayout.editText
            editText.requestFocus()
            editText.post(
                ShowKeyboardRunnable(
                    editText,
                    1
                )
            )
        }
    }

    /**
     * The runnable is cleared after running, so a second run does nothing unless a new one is set;
     * if it throws, it is not cleared.
     */
    private fun runHideRunnable(self: HideHandler) {
        self.hideRunnable?.run()
        self.hideRunnable = null
    }

    private fun dispatch(self: Dispatcher) {
        Dispatcher.dispatch(self)
    }

    private fun executeWorker(self: Worker) {
        self.execute()
    }

    private fun updateTimePicker(self: com.google.android.material.timepicker.e_2) {
        self.n()
    }

    /**
     * Only Exception is caught, so an Error escapes here. The outcome is sent on through
     * AuthDispatcher.mDispatcher as kind 24 for a result or kind 25 for a failure.
     */
    private fun initializeAuth(self: AuthConfig) {
        try {
            val result = AuthHolder.initialize(self)
            AuthDispatcher.mDispatcher(
                DispatchRunnable(
                    result,
                    24
                )
            )
        } catch (t: Exception) {
            AuthDispatcher.mDispatcher(
                DispatchRunnable(
                    t,
                    25
                )
            )
        }
    }

    private fun onAuthInitialized() {
        // Only reads the holder's client; the posted result is not used.
        AuthHolder.client
    }

    /**
     * Anything other than an ApiException is ignored. For the listed codes, each stored auth key
     * is removed with a separate edit and apply.
     */
    private fun handleAuthError(self: Exception) {
        val error = self as? ApiException ?: return
        val code = error.code
        if (code == 4 || code == 5 || code == 3610) {
            val authManager = AuthHolder.authManager
            val keyValueStorage = authManager.keyValueStorage
            for (key in AuthStorageKeys.keys) {
                keyValueStorage.preferences.edit().remove(key).apply()
            }
            // Throws as soon as any observer is registered.
            val iterator = AuthHolder.authObservers.iterator()
            if (iterator.hasNext()) {
                throw kotlin.jvm.internal.k_2.k(iterator)
            }
        }
    }

    /**
     * Fails the same way as the subscription control grid if the binding is null or is not a
     * GridStatusBinding.
     */
    private fun focusSubscriptionsGrid(self: SubscriptionsFragment) {
        (self.binding!! as GridStatusBinding).gridView.requestFocus()
    }

    /**
     * The function's return value is discarded.
     */
    private fun invokeFunction(self: Function0<*>) {
        self.invoke()
    }

    /**
     * Forwards to a on the target with no argument handling.
     */
    private fun runAppMetricaTask(self: io.appmetrica.analytics.impl.e_2) {
        self.a()
    }

    /**
     * Unlike kind 28, passes the target to the static a rather than calling a member.
     */
    private fun runAppMetricaImplTask(self: e2_2) {
        e2_2.a(self)
    }
}
