package app.tv.episode

import android.content.Context
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.di3.ModuleComponent
import app.image.ImageLoader
import app.text.subtitle
import ui.base.ViewBindingView
import ui.binding2.PlayerOverlayBinding
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import tv.obteza.tv.R
import javax.inject.Inject

@AndroidEntryPoint
class TvEpisodeView(context: Context) : ViewBindingView<PlayerOverlayBinding>(context, PlayerOverlayBinding::class.java),
    GeneratedComponentManager<Any> {

    private val binding: PlayerOverlayBinding get() = viewBinding

    @Inject
    lateinit var itemClickedFlow: MutableSharedFlow<TvEpisodeItem>

    private var injected = false
    private var component: ViewComponentManager? = null

    init {
        // Edit mode skips injection; the flow is the one the episode player reads (flowK).
        if (!isInEditMode && !injected) {
            injected = true
            val appComponent = (generatedComponent() as ModuleComponent).appComponent
            itemClickedFlow = appComponent.flowK.get() as MutableSharedFlow<TvEpisodeItem>
        }
    }

    /** The component manager is created on first call and reused afterwards. */
    override fun generatedComponent(): Any {
        if (component == null) {
            component = ViewComponentManager(this, false)
        }
        return component!!.generatedComponent()
    }

    private val imageLoader = ImageLoader()

    /** Включает бегущую строку */
    private val hideRunnable = Runnable {
        binding.subtitleText.isSelected = true
    }

    /**
     * Показывает или скрывает оверлей эпизода. При показе с задержкой включает
     * бегущую строку, при скрытии - выключает её.
     */
    fun setOverlayVisible(visible: Boolean) {
        binding.container.alpha = if (visible) 1f else 0f
        if (visible) {
            // Clears any marquee start still pending, so rapid focus changes leave at most one
            // scheduled.
            handler.removeCallbacks(hideRunnable)
            // The marquee starts 500 ms after focus is gained, not at once.
            handler.postDelayed(hideRunnable, 500L)
        } else {
            handler.removeCallbacks(hideRunnable)
            binding.subtitleText.isSelected = false
        }
    }

    /** Выполняет биндинг view с данными */
    fun bindEpisode(item: TvEpisodeItem) {
        val episode = item.episode

        // Выводим постер серии, если его нет - запасной постер
        val imageUrl = if (episode.posterUrl.contains("episode_poster")) {
            episode.posterUrl
        } else {
            item.ekInfo.thumbPosterUrl
        }
        binding.thumbnail.isVisible = item.isSelected
        imageLoader.loadImage(binding.icon, imageUrl)
        binding.subtitleText.text = episode.subtitle(context)
        val durationTotalSec = episode.duration
        val durationWatchedSec = episode.position
        // Integer percent watched, clamped to 0..100, and 0 when the duration is not positive. For
        // example, 1800 of 3600 gives 50.
        val durationProgress = (if (durationTotalSec > 0) durationWatchedSec * 100 / durationTotalSec else 0).coerceIn(0, 100)

        when {
            /* Серия просмотрена более чем на 91% - показываем отметку о просмотре */
            durationProgress > 91 && durationTotalSec > 0 -> {
                binding.progress.isVisible = false
                binding.secondaryContainer.isVisible = true
            }

            /* Серия начата - показываем полосу прогресса просмотра */
            durationWatchedSec > 0 && durationTotalSec > 0 -> {
                binding.progress.setMin(0)
                binding.progress.setMax(durationTotalSec)
                binding.progress.setProgress(durationWatchedSec)
                binding.secondaryContainer.isVisible = false
                binding.progress.isVisible = true
            }

            /* Серия не начата или длительность неизвестна - скрываем прогресс и отметку */
            else -> {
                binding.progress.isVisible = false
                binding.secondaryContainer.isVisible = false
            }
        }

        // При смене фокуса показываем или скрываем оверлей
        setOnFocusChangeListener { _, hasFocus ->
            setOverlayVisible(hasFocus)
        }

        // По клику на эпизод - эмитим его в [itemClickedFlow]
        setOnClickListener {
            // If the view has no lifecycle owner, nothing is launched and the click is dropped.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                ItemClickCollector(this@TvEpisodeView, item).collect()
            }
        }

        // Показываем метку серии в верхнем регистре
        if (episode.isFree) {
            binding.titleText.text = context.getString(R.string.label_free).uppercase()
            binding.titleText.isVisible = true
        } else {
            binding.titleText.isVisible = false
        }
    }
}
