/*
 * Turns the VIP text items into a dialog model. alertDialogItemsLambda collects
 * allDialogItemsAsFlow and hands each list to showVipDialog, which adds the localized title and OK
 * text and stores the result in viewModel.dialogState.
 */
package app.vip

import app.dialog5.DialogItemModel
import app.vip2.DialogScreenState
import app.services.VipServiceFragment

import kotlinx.coroutines.flow.collectLatest

import mint.dating.R

suspend fun alertDialogItemsLambda(
    viewModel: AbstractVipViewModel,
    context: VipServiceFragment
) {
    // The source flow emits one list, so dialogState is assigned once per call.
    allDialogItemsAsFlow(context).collectLatest {
        showVipDialog(viewModel, context, it)
    }
}

/**
 * Генерирует диалог с vip и передает его во вью модель
 */
private suspend fun showVipDialog(
    viewModel: AbstractVipViewModel,
    context: VipServiceFragment,
    items: List<DialogItemModel>
) {

    // Показываем кастом диалог для vip
    val title = context.getString(R.string.vip_dialog_title)
    val okText = context.getString(R.string.vip_dialog_ok)
    val model = DialogScreenState(
        title = title,
        okText = okText,
        items = items,
    )
    viewModel.dialogState.value = model
}
