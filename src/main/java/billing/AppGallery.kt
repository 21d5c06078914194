/*
 * Singleton StoreType created with the string "app_gallery", parcelable through Parcelize.
 */
package billing

import kotlinx.parcelize.Parcelize

@Parcelize
data object AppGallery : StoreType("app_gallery")
