/*
 * Picks one of three unrelated actions by kind and casts captured and the argument to the types
 * that kind expects; a mismatched pair throws ClassCastException. Only kind 1 returns a new value,
 * and the other kinds return Unit.
 */
package app.callbacks4

import app.restorepassword2.RestoreUiState
import app.ui.fenbefen.FenbefenVoteFragment
import app.vo.FileAttach
import ru.dalmenix.search2.repositories.RestorePasswordRepository

public class TicketActionLambda(
    private val kind: Int,
    private val captured: Any?
) : Function1<Any?, Any?> {
    /**
     * Kind 0 removes an attachment, kind 1 merges a restore result into the UI state, and any
     * other kind reloads the fenbefen vote view model.
     */
    public override operator fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                (captured as SupportChatComponents).viewModel.getChatViewModel().ticketChat
                    .removeFile(p1 as FileAttach.UFile)
            }
            1 -> {
                val captured = (captured as RestorePasswordRepository.Result)
                val state = p1 as RestoreUiState
                // The result's login replaces the old one only when the result has a user with a
                // non-null login. The error is always cleared.
                return state.copy(
                    login = captured.user?.login ?: state.login,
                    restoreInfo = captured.info,
                    error = null
                )
            }
            else -> {
                (captured as FenbefenVoteFragment).getViewModel()
                    .reload()
            }
        }
        return Unit
    }
}
