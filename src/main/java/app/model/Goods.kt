/*
 * Holds an item's flags, package fields, optional buy and end dates, display texts and nested
 * Tariff list as one immutable Parcelable value.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Only buyAt, endedAt, parentId, parentName, isApiDisabled and message are nullable, so every
 * other field must be non-null when a Goods is built.
 */
@Parcelize
data class Goods(
    val ekId: Int,
    val isFree: Boolean,
    val isBought: Boolean,
    val isPromo: Boolean,
    val vendorId: Int,
    val rentPeriodHourText: String,
    val goodType: String,
    val packageId: Int,
    val packageName: String,
    val buyAt: Date?,
    val endedAt: Date?,
    val buyButtonText: String,
    val partnerLabel: String,
    val isPreview: Boolean,
    val actions: List<String>,
    val isTrialCurrent: Boolean,
    val notAvailableText: String,
    val tariffs: List<Tariff>,
    val packageIcon: String,
    val packageDescription: String,
    val status: String,
    val isActiveParent: Boolean,
    val storeType: String,
    val parentId: Int?,
    val parentName: String?,
    val isApiDisabled: Boolean?,
    val message: String?

) : Parcelable
