package app.menubar

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

// Collects the view model's side effects; the flow never completes.
suspend fun menuCollectCoroutine(fragment: MenuBarFragment, scope: CoroutineScope, navState: SnackbarHostState) {
    // Effects are handled one by one in emission order, so a slow emit delays the next effect.
    fragment.getViewModel().eventFlow.collect(MenuEventCollector(fragment, scope, navState))
}
