/*
 * Backs a subscription screen by loading paging slides and dialog text from Android resources,
 * combining them with a subscription list, and publishing the result through StateFlows. Compose
 * observes the individual flags, and the dialog state is also exposed as LiveData. The usual path
 * starts in bindCardPayment, which ignores empty or unchanged lists, marks a default selection,
 * stores the list and calls subscription. subscription publishes the dialog state first and then
 * collects the combined flow into _state. Failures in the combined flow go through showTextError.
 * The first-launch flag is persisted in the "VipHandler" preferences and mirrored into
 * isFirstLaunch; subclasses supply bind.
 */
package ru.dalmenix.search2.activities.vip

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import app.vip2.DialogScreenState
import app.vip2.VipScreenState
import app.dialog5.DialogItemModel
import app.dialog5.PagingModel
import ru.dalmenix.search2.data.Subscription
import ru.dalmenix.search2.repositories.CloudsBillingRepository
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.utils.LanguageInfo
import ru.dalmenix.search2.utils.LoadingState
import ru.dalmenix.search2.utils.RemoteResult

abstract class AbstractVipViewModel() : ViewModel() {
    val isHelpListener by lazy { mutableStateOf(false) }
    val isSubscribeOpening by lazy { mutableStateOf(false) }
    val isFirstLaunch by lazy { mutableStateOf(false) }

    /**
     * Screen state is always replaced with a new VipScreenState, never copied or modified field by
     * field.
     */
    private val _state = MutableStateFlow(VipScreenState())
    val state = _state.asStateFlow()
    private val _stateDialog = MutableStateFlow(DialogScreenState())
    val stateDialog = _stateDialog.asStateFlow()
    val stateDialogAsLiveData = _stateDialog.asLiveData()

    /**
     * bindCardPayment compares incoming ids against this list and then passes it to subscription
     * as the subs flow.
     */
    val mutableSubscriptionItems = MutableStateFlow<List<Subscription>>(emptyList())
    val subscriptionItems = mutableSubscriptionItems.asStateFlow()
    val mutableTextHint = MutableStateFlow("")
    val textHint = mutableTextHint.asStateFlow()
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    val cloudsBillingRepository: CloudsBillingRepository by ServiceDelegate(CloudsBillingRepository::class.java)

    abstract fun bind(fragment:Fragment, isGooglePay: Boolean)

    /**
     * загружает элементы диалога, затем собирает состояние экрана из страниц и подписок
     */
    protected fun subscription(
        context: Context,
        isCloud: Boolean,
        subs: Flow<List<Subscription>>,
    ) {
        // Runs on IO and marks the screen as loading before any resources are read.
        viewModelScope.launch(Dispatchers.IO) {
            _state.value = VipScreenState(LoadingState.InProgress(null))

            // The dialog flow emits once and then completes, so this collect returns and dialog
            // state is published before the combine below starts.
            allDialogItemsAsFlow(context).collect { dialogItemModel ->
                _stateDialog.emit(
                    DialogScreenState(
                        title = getStringResource(context, R.string.vip_dialog_title),
                        items = dialogItemModel,
                        btnOk = getStringResource(context, R.string.vip_dialog_ok)
                    )
                )
            }

            // combine emits again whenever subs emits. When subs is a StateFlow, this collect only
            // ends when the scope is cancelled. Screen state changes only when both lists are
            // non-empty, so an empty list leaves the screen loading. isCloud set to false selects
            // the "other" strings and true selects the "rus" strings.
            allPagingDataItemsAsFlow(context).combine(subs) { itemModel, subs ->
                if (itemModel.isNotEmpty() && subs.isNotEmpty()) {
                    _state.value = VipScreenState(
                        LoadingState.Completed,
                        pagingItems = itemModel,
                        subItems = subs,
                        bottom = VipScreenState.Bottom(
                            bottomText = getStringResource(
                                context,
                                if (!isCloud) R.string.vip_other_bottom_text else R.string.vip_rus_bottom_text
                            ),
                            bottomActionText = getStringResource(
                                context,
                                if (!isCloud) R.string.vip_other_bottom_action_text
                                else R.string.vip_rus_bottom_action_text
                            ),
                            btnActionText = getStringResource(context, R.string.vip_btn_action_text)
                        )
                    )
                }
            }.catch { ex ->
                context.showTextError(ex.message ?: "")
            }.collect()
        }
    }

    /**
     * Builds one PagingModel per drawable entry, with a 1-based id: index 0 becomes id 1. The text
     * at the same index comes from vip_paging_text, so that array must be at least as long as the
     * drawable array, or indexing throws inside the flow and the error reaches the catch in
     * subscription.
     */
    private fun allPagingDataItemsAsFlow(context: Context) =
        flow {
            val typedArray = context.resources.obtainTypedArray(R.array
                .vip_paging_drawable)
            val all = (0 until typedArray.length()).map { number ->
                PagingModel(
                    id = (number + 1).toLong(),
                    text = context.resources.getStringArray(R.array.vip_paging_text)[number],
                    image = typedArray.getDrawable(number)?.toBitmap()
                )
            }
            emit(all)
            // Recycles the typed array only after the list has been emitted downstream.
            typedArray.recycle()
        }

    private fun allDialogItemsAsFlow(context: Context) =
        flow {
            val text = context.resources
                .getStringArray(R.array.vip_paging_text)
            // Produces one dialog item per paging text string, in resource order.
            val list = text.map { DialogItemModel(it) }
            emit(list)
        }


    private fun getStringResource(context: Context, idRes: Int) = ContextCompat.getString(context, idRes)

    /**
     * The error text is the localized title, then ";", then the message, so an empty message gives
     * a string ending in ";".
     */
    fun Context.showTextError(text: String) {
        _state.value = VipScreenState(
            LoadingState.Failed(
                RemoteResult.invalidResult(
                    getString(R.string.billing_error_title) + ";" + text
                )
            )
        )
    }

    /**
     * Publishes the same dialog state as subscription, but on viewModelScope's default dispatcher.
     */
    fun alertDialogItems(context: Context) {
        viewModelScope.launch {
            allDialogItemsAsFlow(context).collect {
                _stateDialog.emit(
                    DialogScreenState(
                        title = getStringResource(context, R.string.vip_dialog_title),
                        items = it,
                        btnOk = getStringResource(context, R.string.vip_dialog_ok),
                    )
                )
            }
        }
    }

    /**
     * открыть диалоговое окно
     */
    fun clickHelpDialog() {
        isHelpListener.value = true
    }

    /**
     * закрыть диалоговое окно
     */
    fun closeHelpDialog() {
        isHelpListener.value = false
    }

    fun finishSubscription(lifecycleOwner: LifecycleOwner, activity: Activity) {
        lifecycleOwner.lifecycleScope.launch {
            // костыль
            Log.d(LOG_TAG, "Finish subscription")
            // Waits one second before finishing; because this runs in the owner's lifecycleScope,
            // it is cancelled if the owner is destroyed first.
            delay(1000)
            activity.finish()
        }
    }

    fun unBind(){
        // Stops the open-ended collection started by subscription. After cancellation, launches on
        // viewModelScope do not run their bodies.
        viewModelScope.cancel()
    }

    /**
     * открывает окно настроек VIP
     */
    fun openVipSettings(
        activity: Activity,
    ) = transitionManager.openVipSettings(activity)

    /**
     * открыть соглашение
     */
    fun onOpenAgreement(
        activity: Activity,
    ) = transitionManager.openAgreement(activity)

    /**
     * Writes false with an asynchronous apply, so a later bindCardPayment reads this instead of
     * its default of true.
     */
    fun setFirstLaunchDone(context: Context) {
        val pref = context.sharedPreferences()
            .edit().apply {
                putBoolean(VIP_FIRST_LAUNCH, false)
            }
        pref.apply()
        isFirstLaunch.value = false
    }

    fun bindCardPayment(
        fragment: Fragment,
        items: List<Subscription>,
    ) {
        val context = fragment.requireContext()
        val mapIdPrevious = items.map { it.id }
        val currentList = mutableSubscriptionItems.value.map { it.id }

        // This is true when the incoming ids equal the stored ids in the same order, and then
        // nothing happens. For example, stored [a, b] with incoming [a, b] returns, while incoming
        // [b, a] proceeds.
        val isChangedData = mapIdPrevious == currentList

        if (items.isEmpty() || isChangedData) return
        // A missing key reads as true, which means first launch.
        isFirstLaunch.value = context.sharedPreferences()
            .getBoolean(VIP_FIRST_LAUNCH, true)
        // Marks the selection on the items themselves before they are stored and shown.
        setSelected(
            items = items,
            isPayRusCard = LanguageInfo.currentLanguage == LanguageInfo.Language.Russian
        )
        mutableSubscriptionItems.value = items
        subscription(context, true, mutableSubscriptionItems)
    }

    protected fun Context.sharedPreferences(): SharedPreferences
            = getSharedPreferences("VipHandler", Context.MODE_PRIVATE)

    /**
     * Marks at most one item as selected and never clears isSelected on any other item. A trial
     * item comes first. Otherwise, when isPayRusCard is set, the item with the fixed id is chosen,
     * and otherwise the lowest price wins: prices 5 and 3 with no trial select the item priced 3.
     */
    fun setSelected(
        items: List<Subscription>,
        isPayRusCard: Boolean = false,
    ) {
        // Ищем бесплатный период
        var sub = items.find { it.special == Subscription.Special.Trial }
        // A trial item with a null id also falls through to the fallback choice.
        if (sub?.id == null) {
            // если не удалось найти, то выбираем самый дешевый
            sub = if (isPayRusCard) items.find { it.id == "cloudsubsvip30" }
            else items.minByOrNull { it.price }
        }
        val id = sub?.id ?: ""
        // An empty id means no candidate was found, so no item is marked.
        if (!id.isEmpty()) {
            items.find { it.id == id }?.isSelected = true
        }
    }

    companion object {
        /**
         * Preference key for the first-launch flag in the "VipHandler" file.
         */
        const val VIP_FIRST_LAUNCH = "VipFirstLaunch"
        const val LOG_TAG = "VipDataSource"
    }
}
