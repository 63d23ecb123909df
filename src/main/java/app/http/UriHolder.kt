/*
 * Immutable holder for a single Android Uri.
 */
package app.http

import android.net.Uri

class UriHolder(val uri: Uri)
