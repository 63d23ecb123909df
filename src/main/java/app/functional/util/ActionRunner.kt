/*
 * Runs one of four actions, chosen by kind, with data cast to the type that action needs; a kind
 * paired with the wrong data type throws ClassCastException. Kind 0 drains the change sets of a
 * CacheHolder's entries under its lock. Kind 1 opens a share screen for a post fragment's post.
 * Kind 2 and every other kind pass data on to tq3.Y8 and x95.a.
 */
package app.functional.util

import android.os.Bundle
import app.feed2.SharePostFragment
import app.feed.post.PostFragment
import yads.tq3
import yads.x95
import yads.b3_2
import kotlin.jvm.functions.Function0

public class ActionRunner(val kind: Int, val data: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val new = data as CacheHolder
                // Each pass takes the lock again, and passes repeat until pending() is false; if
                // running is already set, the pass does nothing and only pending() decides whether
                // to loop.
                while (true) {
                    synchronized(new.lock) {
                        // Because synchronized is reentrant, a callback that re-enters on the same
                        // thread would get the lock, but the running flag stops a nested pass.
                        if (!new.running) {
                            new.running = true
                            try {
                                val entries = new.entries
                                val content = entries.content
                                val size = entries.size
                                for (i in 0 until size) {
                                    val entry = content[i] as CacheHolder.Entry
                                    val changed = entry.changed
                                    val onChanged = entry.onChanged
                                    val elements = changed.elements
                                    val metadata = changed.metadata
                                    // Each Long packs eight control bytes, and the final Long is
                                    // never scanned, so metadata of size 1 gives lastGroup -1 and
                                    // nothing is visited.
                                    val lastGroup = metadata.size - 2
                                    // Walk the set's metadata in groups of eight slots and
                                    // hand every occupied slot's element to the callback.
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slots = metadata[group]
                                            // A group is skipped only when every byte has its high
                                            // bit set and its low bit clear, which no byte below
                                            // 128 has.
                                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // Gives 8 for earlier groups and 7 for the last one:
                                                // with lastGroup 1, group 0 gives inv(-1) ushr 31 =
                                                // 0, so 8, and group 1 gives inv(0) ushr 31 = 1, so
                                                // 7.
                                                val count = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (j in 0 until count) {
                                                    // A byte below 128 marks a filled slot, and its
                                                    // element sits at index group*8 + j.
                                                    if ((slots and 0xffL) < 128L) {
                                                        onChanged(elements[(group shl 3) + j])
                                                    }
                                                    slots = slots shr 8
                                                }
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Clearing only after all callbacks have run means each
                                    // element is handed over once per pass.
                                    changed.clear()
                                }
                            } finally {
                                // Resetting in finally keeps a throwing callback from leaving
                                // running stuck at true, which would block later passes.
                                new.running = false
                            }
                        }
                    }
                    if (!new.pending()) break
                }
                Unit
            }
            1 -> {
                val item = data as PostFragment
                val viewModel = item.viewModelProvider()
                val requireActivity = item.requireActivity()
                val obj = item.viewModel
                val currentPhotoId = obj.postId
                viewModel.openPhotoAlbum(
                    requireActivity,
                    SharePostFragment().apply {
                        arguments = Bundle().apply {
                            // The post ID comes from the fragment's view model and is sent under
                            // the key POST_ID_ARG.
                            putLong("POST_ID_ARG", currentPhotoId)
                        }
                    }
                )
                Unit
            }
            2 -> tq3.Y8(data as tq3)
            else -> x95.a(data as b3_2)
        }
    }
}
