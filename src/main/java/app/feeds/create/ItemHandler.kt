/*
 * Pairs the create-post view model with one ItemRemoval.
 */
package app.feeds.create

import app.media.queue.ItemRemoval

internal class ItemHandler(val viewModel: CreatePostViewModel, val item: ItemRemoval)
