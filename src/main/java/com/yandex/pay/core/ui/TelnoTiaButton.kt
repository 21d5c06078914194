/*
 * A pay button view that draws its face through a renderer bound to a size bucket, a colour
 * scheme, a language and a card image. The colour scheme and corner radius come from XML
 * attributes, and changing either rebuilds the ripple background. While attached, the view watches
 * three session values with forever observers, subscribes facade listeners once per instance and
 * reports a shown event; detaching removes the observers. Width changes pick the size bucket, and
 * setImage picks the image source from which inputs are present. Clicks go only through the
 * PaymentOptionsResult overload, which reports a click event first.
 */
package com.yandex.pay.core.ui

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import app.analytics.PayButtonUserCardsUpdatedEvent
import app.analytics.PayClassicButtonClickEvent
import app.analytics.PaymentOptionsResult
import app.config.YandexPayLocale
import app.contracts.DownloadSession
import app.controller.ControllerHost
import app.controller.FacadeListener
import app.controller.YandexPayObserver
import app.di2.ComponentContainer
import app.dispatch2.DispatchRunnable
import app.dispatch2.ReleaseQualityInfo
import app.language.LanguageCode
import app.layout.PreDrawCallback
import app.mapping.CardDrawableSource
import app.mapping.CardImageSource
import app.mapping.DrawableImageSource
import app.mapping.NoImageSource
import app.mapping.ViewModelComponentProvider
import app.mapping.ViewModelComponentProvider.ADAPTIVE
import app.mapping.ViewModelComponentProvider.DARK
import app.mapping.ViewModelComponentProvider.LIGHT
import app.parcel.DrawablePaymentMethod
import app.parcel.LastUsedCard
import app.support2.MultiTypeHolder
import app.viewmodel.ActivityViewModelFactories
import com.yandex.pay.R
import ui.binding.PlusPointsBinding
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Yandex Pay button.
 */
@Suppress("TooManyFunctions")
public class TelnoTiaButton(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val binding = PlusPointsBinding.inflate(LayoutInflater.from(context), this)

    private val renderer = MultiTypeHolder(binding)

    private var image: LastUsedCard? = null

    /**
     * Size bucket: 1, 2 or 3, reported as small, medium and large. It stays 3 until the first
     * onSizeChanged computes it from the width.
     */
    private var sizeRange = 3

    /**
     * The minimum width of the button.
     */
    private val minWidth = resources.getDimension(R.dimen.yandex_pay_button_min_width).roundToInt()

    /**
     * Created on first use without synchronization, which assumes main-thread access; the session
     * must be initialized by then.
     */
    private val facadeLazy = lazy(LazyThreadSafetyMode.NONE) { getComponentsHolder().payButtonFacade }

    /**
     *  The color scheme of the button.
     */
    public var colorScheme: ViewModelComponentProvider =
        context.obtainStyledAttributes(attrs, R.styleable.TelnoTiaButton, 0, 0).let { typedArray ->
            try {
                // The attribute is an ordinal into ViewModelComponentProvider.values(). An unset
                // attribute gives 0, the first constant, and any index past the end throws.
                typedArray.getInt(0, 0).let { styleAttr ->
                    ViewModelComponentProvider.values().getOrNull(styleAttr)
                        ?: throw IllegalStateException("Unsupported color scheme: $styleAttr")
                }
            } finally {
                typedArray.recycle()
            }
        }
        set(value) {
            // Unchanged values are ignored, so setting the same scheme does not rebind or rebuild
            // drawables.
            if (field != value) {
                field = value
                renderer.bindPlusPointsView(sizeRange, value, getLanguageCode(), renderer.tertiary)
                updateTextStyles()
                updateBackground()
            }
        }

    /**
     * The corner radius of button in pixels.
     */
    public var cornerRadiusAttr: Float =
        context.obtainStyledAttributes(attrs, R.styleable.TelnoTiaButton, 0, 0).let { typedArray ->
            try {
                // Index 1 of the styleable; the default dimension applies when the attribute is
                // absent.
                typedArray.getDimension(1, resources.getDimension(R.dimen.yandex_pay_button_corner_radius))
            } finally {
                typedArray.recycle()
            }
        }
        set(value) {
            if (field != value) {
                field = value
                updateBackground()
            }
        }

    /**
     * Listener for pay button click event.
     */
    public fun setOnClickListener(l: PaymentOptionsResult?) {
        // The click event is reported even when l is null, because only the forwarding is
        // null-safe.
        super.setOnClickListener {
            getFacade().analytics.report(PayClassicButtonClickEvent)
            l?.onClick()
        }
    }

    /**
     * Final and throwing, so neither callers nor subclasses can replace the wrapped listener
     * through the platform API. The class itself goes through super.setOnClickListener instead.
     */
    final override fun setOnClickListener(l: OnClickListener?) {
        throw IllegalStateException(
            "Use setOnClickListener(TelnoTiaButton.OnClickListener) override for setting the listener"
        )
    }

    /**
     * Keeps the facade subscriptions in onAttachedToWindow to one per instance, even across
     * repeated attach and detach.
     */
    private var listenersAttached = false
    private var firstObserver: YandexPayObserver? = null
    private var secondObserver: YandexPayObserver? = null
    private var thirdObserver: YandexPayObserver? = null

    init {
        binding.iconImage.clipToOutline = true
        // super is required here because this class's own override throws.
        super.setOnClickListener(ReleaseQualityInfo())
    }

    private fun getComponentsHolder(): ComponentContainer {
        val core = DownloadSession.instance ?: error("Yandex Pay must be initialized before use.")
        return core.componentsHolder()
    }

    private fun getFacade(): ControllerHost {
        return facadeLazy.value
    }

    private fun getLanguageCode(): LanguageCode {
        val config = getComponentsHolder().config
        return when (config.language) {
            // Any system language other than en falls back to RU; for example, a de default locale
            // gives LanguageCode.RU.
            YandexPayLocale.SYSTEM -> if (Locale.getDefault().language == "en") LanguageCode.EN else LanguageCode.RU
            YandexPayLocale.RU -> LanguageCode.RU
            YandexPayLocale.EN -> LanguageCode.EN
        }
    }

    private fun getBackgroundRes(): Int = when (colorScheme) {
        LIGHT -> R.drawable.yandex_pay_btn_background_selector_light
        DARK -> R.drawable.yandex_pay_btn_background_selector_dark
        ADAPTIVE -> R.drawable.yandex_pay_btn_background_selector_adaptive
    }

    private fun getTextColorRes(): Int = when (colorScheme) {
        LIGHT -> R.color.base_dark
        DARK -> R.color.base_white
        ADAPTIVE -> R.color.adaptive_selector
    }

    private fun getSubTitleBackgroundRes(): Int = when (colorScheme) {
        LIGHT -> R.drawable.yandex_pay_btn_background_corner_top_left_radius_selector_light
        DARK -> R.drawable.yandex_pay_btn_background_corner_top_left_radius_selector_dark
        ADAPTIVE -> R.drawable.yandex_pay_btn_background_corner_top_left_radius_selector_adaptive
    }

    private fun updateBackground() {
        val backgroundDrawable = ActivityViewModelFactories.getDrawable(context, getBackgroundRes())
        // The corner radius can only be applied to a GradientDrawable, so any other drawable type
        // fails with IllegalStateException.
        check(backgroundDrawable is GradientDrawable) {
            "Wrong drawable res for TelnoTiaButton. " +
                "You should define in an XML file with the <shape> element "
        }
        // Mutating first gives this view its own drawable state, so setting the radius does not
        // change other drawables loaded from the same resource.
        backgroundDrawable.mutate()
        backgroundDrawable.cornerRadius = cornerRadiusAttr

        val rippleColor = ColorStateList.valueOf(resources.getColor(R.color.yandex_pay_btn_ripple_effect, context.theme))
        background = RippleDrawable(rippleColor, backgroundDrawable, null)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing old observers first stops a second attach without a detach from registering
        // duplicates.
        unregisterObservers()
        firstObserver = YandexPayObserver(this, 0)
        val core = DownloadSession.instance ?: error("Yandex Pay must be initialized before use.")
        core.state.observeForever(firstObserver!!)
        secondObserver = YandexPayObserver(this, 1)
        val core2 = DownloadSession.instance ?: error("Yandex Pay must be initialized before use.")
        core2.cardIcon.observeForever(secondObserver!!)
        thirdObserver = YandexPayObserver(this, 2)
        val core3 = DownloadSession.instance ?: error("Yandex Pay must be initialized before use.")
        core3.lastUsedCard.observeForever(thirdObserver!!)
        val paymentMethod = getFacade().paymentMethodStore.get()
        // A disabled drawable method publishes its icon, and an enabled one publishes null.
        if (paymentMethod is DrawablePaymentMethod) {
            val core4 = DownloadSession.instance ?: error("Yandex Pay must be initialized before use.")
            core4.cardIcon.setValue(paymentMethod.icon.takeIf { !paymentMethod.enabled })
        }
        if (!listenersAttached) {
            getFacade().paymentMethodUpdates.subscribe(FacadeListener(getFacade(), 1))
            getFacade().cardUpdates.subscribe(FacadeListener(getFacade(), 0))
        }
        listenersAttached = true
        updateBackground()
        updateTextStyles()
        val facade = getFacade()
        val colorScheme = colorScheme
        val sizeRange = sizeRange
        val resourceProvider = facade.resourceProvider
        val theme = when (colorScheme) {
            ADAPTIVE -> {
                // For ADAPTIVE, any night mode other than yes, including undefined, is reported as
                // light.
                val nightMode = resourceProvider.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                if (nightMode != Configuration.UI_MODE_NIGHT_YES) "light" else "dark"
            }
            LIGHT -> "light"
            DARK -> "dark"
        }
        // sizeRange only holds 1 to 3 in this class, so the throwing branch is not reached by
        // values it sets.
        val size = when (sizeRange) {
            1 -> "small"
            2 -> "medium"
            3 -> "large"
            else -> throw NoWhenBranchMatchedException()
        }
        val map = mapOf(
            "theme" to theme,
            "size" to size
        )
        val event = PayButtonUserCardsUpdatedEvent("pay_button_shown", map, "Кнопка показана пользователю")
        facade.analytics.report(event)
    }

    private fun unregisterObservers() {
        // Each observer is removed and nulled, so a second call is a no-op; removal still needs
        // the session instance.
        firstObserver?.let {
            val core = DownloadSession.instance ?: error("Yandex Pay must be initialized before use.")
            core.state.removeObserver(it)
            firstObserver = null
        }
        secondObserver?.let {
            val core = DownloadSession.instance ?: error("Yandex Pay must be initialized before use.")
            core.cardIcon.removeObserver(it)
            secondObserver = null
        }
        thirdObserver?.let {
            val core = DownloadSession.instance ?: error("Yandex Pay must be initialized before use.")
            core.lastUsedCard.removeObserver(it)
            thirdObserver = null
        }
    }

    public override fun onDetachedFromWindow() {
        // The observers were added with observeForever, which is not tied to a lifecycle. Removing
        // them here is what releases this view from the session values.
        unregisterObservers()
        super.onDetachedFromWindow()
    }

    internal fun updateTextStyles() {
        val views = binding

        views.titleText.apply {
            // setTextAppearance also sets the text colour from the style, so the scheme colour
            // must be applied after it.
            setTextAppearance(R.style.YP_TextAppearance_YPTextH5)
            setTextColor(resources.getColor(getTextColorRes(), context.theme))
            background = ActivityViewModelFactories.getDrawable(context, getSubTitleBackgroundRes())
        }
        views.subtitleText.apply {
            setTextAppearance(R.style.YP_TextAppearance_YPTextH4)
            setTextColor(resources.getColor(getTextColorRes(), context.theme))
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A narrower offer, including a size of 0 from an unspecified spec, is replaced by exactly
        // minWidth. For example, with minWidth 300 px an offered 200 px is measured at 300 px. A
        // DispatchRunnable is also posted in that case.
        if (MeasureSpec.getSize(widthMeasureSpec) < minWidth) {
            post(DispatchRunnable(this, 15))
            super.onMeasure(MeasureSpec.makeMeasureSpec(minWidth, MeasureSpec.EXACTLY), heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val px = w.toFloat()
        // Density comes from the system display metrics, not from the view's own context.
        val displayMetrics = Resources.getSystem().displayMetrics
        val dp = px / displayMetrics.density
        // For example, 840 px at density 3 is 280 dp, giving 2; 700 px at density 3 is about 233
        // dp, giving 1; anything above 300 dp gives 3.
        sizeRange = when {
            dp < 240f -> 1
            dp in 240f..300f -> 2
            else -> 3
        }

        // Registered on every size change; it runs once before the next draw.
        OneShotPreDrawListener.add(
            this,
            PreDrawCallback(this, this)
        )
    }

    public fun setImage(updateData: LastUsedCard?, drawable: Drawable?) {
        // All four presence combinations are covered, and each rebind uses the current sizeRange,
        // colorScheme and language. When both inputs are present CardDrawableSource is used, and
        // when neither is NoImageSource is used.
        when {
            updateData != null && drawable == null -> {
                renderer.bindPlusPointsView(sizeRange, colorScheme, getLanguageCode(), CardImageSource(updateData))
            }
            updateData == null && drawable != null -> {
                renderer.bindPlusPointsView(sizeRange, colorScheme, getLanguageCode(), DrawableImageSource(drawable))
            }
            updateData != null && drawable != null -> {
                renderer.bindPlusPointsView(sizeRange, colorScheme, getLanguageCode(), CardDrawableSource(updateData, drawable))
            }
            updateData == null && drawable == null -> {
                renderer.bindPlusPointsView(sizeRange, colorScheme, getLanguageCode(), NoImageSource)
            }
        }
    }
}
