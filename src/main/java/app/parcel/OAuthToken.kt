/*
 * Plain data class holding a token string; it is not Parcelable.
 */
package app.parcel

data class OAuthToken(
    val value: String,
)
