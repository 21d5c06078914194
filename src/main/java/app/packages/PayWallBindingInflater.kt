package app.packages

import android.view.LayoutInflater
import android.view.ViewGroup
import tv.obteza.tv.databinding.FragmentPayWallBinding

/**
 * Разметка экрана пейвола с аутентификацией и списком подписок
 */
val PayWallBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPayWallBinding =
    FragmentPayWallBinding::inflate
