/*
 * Pairs a UFile with an observable Compose integer that starts at zero.
 */
package ru.dalmenix.search2.core_ui.data

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

import org.quanotro.u_file_system.UFile

data class FileItemVO(
    val uFile: UFile,
    val number: MutableIntState = mutableIntStateOf(0)
)
