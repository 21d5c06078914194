/*
 * Exposes the generated FragmentTvCardsBinding inflate function as a value for CardsFragment2's
 * base constructor.
 */
package app.tv.billing

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding2.FragmentTvCardsBinding

internal val CardsBindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, FragmentTvCardsBinding> = FragmentTvCardsBinding::inflate
