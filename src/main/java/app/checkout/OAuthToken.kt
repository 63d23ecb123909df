/*
 * OAuthToken is a value class around an OAuth token string, with no Parcelable support.
 */
package app.checkout

@JvmInline
value class OAuthToken(val value: String)
