/*
 * Because it is a suspend (CoroutineScope) -> Unit, an instance can be passed straight to launch;
 * open() suspends until the drawer finishes opening.
 */
package ru.dalmenix.search2.presentation.ui.screens

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope

// Coroutine block that opens the scaffold's drawer.
internal class StagingOpenDrawer(
    private val scaffoldState : ScaffoldState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scaffoldState.drawerState.open()
    }
}
