/*
 * Holds single shared instances of item content lambdas so callers can reuse them.
 */
package app.chat2

import app.photoviewer.PhotoViewerActionHandler

object ChatLambdas {
    val itemLambda = ChatItemContent
    val placeholderLambda = PhotoViewerActionHandler(type = 1)
}
