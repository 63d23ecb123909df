/*
 * Draws one directory row per index: it reads that row's DirItemVO, reuses or builds a
 * SetDirectoryAction as its click handler, and passes both to the fragment's DirItemContent with
 * the shared list state, then adds a half-width divider.
 */
package app.filepreview

import app.compose.state.HalfWidthDivider
import app.vo.DirItemVO

class DirectoryItemContent(
    items: e2.v_2<DirItemVO>,
    private val screen: FilesSelectFragment,
    private val listState: k0.m0_2,
) : en.p_2<k0.e_2, Int, p1.o_2, Int, Unit> {
    private val items: List<DirItemVO> = items

    override fun d(
        `$this$items`: k0.e_2,
        index: Int,
        `$composer`: p1.o_2,
        `$changed`: Int
    ): Unit {
        var `$changed` = `$changed`
        // Each bit group is filled only when the caller left it zero, with one of two values
        // picked by a composer check.
        if (`$changed` and 0x6 == 0) {
            `$changed` =
                `$changed` or (if (`$composer`.X(`$this$items`)) 4 else 2)
        }
        if (`$changed` and 0x30 == 0) {
            `$changed` =
                `$changed` or if (`$composer`.e(index)) 32 else 16
        }
        // The second argument is false only when the masked bits equal 146 (128+16+2); when this
        // method filled the groups, choosing 4 instead of 2 or 32 instead of 16 makes it true.
        if (`$composer`.w(`$changed` and 1, `$changed` and 0x93 != 146)) {
            val currentItem = items[index]
            `$composer`.Y(1654968446)
            val screenCache = screen
            val invalid =
                `$composer`.I(screenCache) or `$composer`.I(currentItem)
            // Reuse the remembered click handler unless the screen or item changed
            var it = `$composer`.G()
            if (invalid || it === p1.o_2.a_2.a) {
                val value = SetDirectoryAction(screenCache, currentItem)
                `$composer`.x(value)
                it = value
            }
            val onClick = it as Function0<Unit>
            screenCache.DirItemContent(
                currentItem,
                listState,
                onClick,
                `$composer`,
                0
            )
            HalfWidthDivider.drawHalfDivider(null, `$composer`, 0, 1)
            `$composer`.S()
        } else {
            `$composer`.P()
        }
        return Unit
    }
}
