/*
 * Click action that points the view model at the chosen directory and launches
 * FilesSelectStarterLambda with that directory in the view model's scope. It then runs the
 * fragment's dismiss callback if one is set.
 */
package app.filepreview

import androidx.lifecycle.viewModelScope
import app.vo.DirItemVO
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.quanotro.u_file_system.UDirectory
import kotlin.coroutines.EmptyCoroutineContext

internal class SetDirectoryAction(
    private val fragment: FilesSelectFragment,
    private val directory: DirItemVO
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val buildConfig: UDirectory = directory.directory
        viewModel.directory = buildConfig
        viewModel.viewModelScope.launch(
            EmptyCoroutineContext,
            CoroutineStart.DEFAULT,
            FilesSelectStarterLambda(viewModel, buildConfig)
        )
        // launch returns without waiting, so dismissal happens while the started coroutine may
        // still be running.
        val action = fragment.onDismissAction
        if (action != null) {
            action.invoke()
        }
    }
}
