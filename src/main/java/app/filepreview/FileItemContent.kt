/*
 * Draws one file row per index: it reads that row's FileItemVO, reuses or builds a
 * ToggleItemSelectionAction as its click handler, and passes both with the shared list state to
 * the package-level FileItemContent function; no divider follows, unlike directory rows.
 */
package app.filepreview

import app.vo.FileItemVO

class FileItemContent(
    items: e2.v_2<FileItemVO>,
    private val screen: FilesSelectFragment,
    private val listState: l0.w0_2,
) : en.p_2<l0.u_2, Int, p1.o_2, Int, Unit> {
    private val items: List<FileItemVO> = items

    override fun d(
        `$this$items`: l0.u_2,
        index: Int,
        `$composer`: p1.o_2,
        `$changed`: Int
    ): Unit {
        var `$changed` = `$changed`
        // This group is filled only when the caller left it zero: 4 or 2 for the receiver, and in
        // the next step 32 or 16 for index.
        if (`$changed` and 0x6 == 0) {
            `$changed` =
                `$changed` or (if (`$composer`.X(`$this$items`)) 4 else 2)
        }
        if (`$changed` and 0x30 == 0) {
            `$changed` =
                `$changed` or if (`$composer`.e(index)) 32 else 16
        }
        // Masking with 0x93 keeps bits 1, 2, 16 and 128, and the second argument is false only for
        // 146, so choosing 4 or 32 above makes it true.
        if (`$composer`.w(`$changed` and 1, `$changed` and 0x93 != 146)) {
            val files = items[index]
            `$composer`.Y(-300904013)
            val filesScreenLvl1 = screen
            val invalid =
                `$composer`.I(filesScreenLvl1) or `$composer`.I(files)
            // Reuse the remembered click handler unless the screen or item changed
            var it = `$composer`.G()
            if (invalid || it === p1.o_2.a_2.a) {
                val value = ToggleItemSelectionAction(
                    filesScreenLvl1,
                    files
                )
                `$composer`.x(value)
                it = value
            }
            val onClick = it as Function0<Unit>
            app.filepreview.FileItemContent(
                files,
                listState,
                onClick,
                `$composer`,
                0
            )
            `$composer`.S()
        } else {
            `$composer`.P()
        }
        return Unit
    }
}
