/*
 * Emits once the vip_paging_text strings, each wrapped as a DialogItemModel, read only when the
 * flow is collected.
 */
package app.vip

import android.content.Context

import app.dialog5.DialogItemModel

import kotlinx.coroutines.flow.flow

import mint.dating.R

fun allDialogItemsAsFlow(context: Context) = flow {
    val result = context.resources.getStringArray(R.array.vip_paging_text).map {
        DialogItemModel(it)
    }
    emit(result)
}
