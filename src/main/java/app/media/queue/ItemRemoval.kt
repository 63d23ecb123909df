/*
 * Pairs an upload item with the index it is removed at.
 */
package app.media.queue

class ItemRemoval(val index: Int, val itemToRemove: UploadItem) {
}
