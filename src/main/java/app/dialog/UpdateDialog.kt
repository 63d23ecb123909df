package app.dialog

import app.theme.AppThemes

fun UpdateDialog(
    version: String,
    whatsNew: String,
    onUpdateClick: () -> Unit,
    onDismiss: () -> Unit,
    parentComposer: p1.o_2,
    changed: Int
) {
    val composer: p1.o_2 = parentComposer.j(876915970)
    // Each argument adds one of two bits: 4 or 2 for version, 0x20 or 0x10 for whatsNew, 0x100 or
    // 0x80 for onUpdateClick, 0x800 or 0x400 for onDismiss.
    val flags: Int = (if (composer.X(version)) 4 else 2) or changed or (if (composer.X(whatsNew)) 0x20 else 0x10) or (if (composer.I(onUpdateClick)) 0x100 else 0x80) or (if (composer.I(onDismiss)) 0x800 else 0x400)
    // The second argument is false only when bits 0x493 equal 0x492, i.e. bit 0 is clear and every
    // "else" bit is set.
    if (composer.w(flags and 0x1, (flags and 0x493) != 0x492)) {
        AppThemes.ApplyAppTheme(
            false,
            null,
            z1.j_2.c(1008370021, composer, UpdateDialogContent(version, onDismiss, onUpdateClick, whatsNew)),
            composer,
            384,
            3
        )
    } else {
        composer.P()
    }
    val scope = composer.m()
    if (scope != null) {
        // Captures the original arguments and changed, not the computed flags.
        scope.d = UpdateDialogRestart(version, whatsNew, onUpdateClick, onDismiss, changed)
    }
}
