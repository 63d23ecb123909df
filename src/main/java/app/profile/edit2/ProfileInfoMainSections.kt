/*
 * Composes an editor for four profile fields, housing, support, finance and transport, as select
 * listings shown as tabs in a scrollable column. Each listing keeps its chosen indices in a state
 * seeded from the profile and rebuilt when the profile changes. Every selection goes through
 * onAction, which raises mayBeSaved and sends a profile copy from the five-argument buildState to
 * config.onSave; the action button repeats that save. This buildState is an overload of the
 * three-argument one in the lifestyle editor, chosen by argument count.
 */
package app.profile.edit2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import app.util.q1_2
import app.util.w1_2
import app.actions.x3_2
import editwidgets.ActionButton
import editwidgets.SelectListing
import editwidgets.SelectListingGroup
import editwidgets.VerticalScrollbar
import editwidgets.title
import fasttoggle.toFastToggle
import app.layout.i3_2
import app.layout.t_2
import mint.dating.R
import profilesections.SectionParams
import ru.dalmenix.structures.enums.Gender
import collections.m_2

/**
 * Редактирование основных разделов в информации о профиле.
 * Жилье, финансы и так далее.
 */
@Composable
fun ProfileInfoMainSections(config: SectionParams) {
    val profile = config.profile

    title(stringResource(R.string.fenbefen_social_status))

    // Starts false and stays true after the first change while this composable remains in the
    // composition; it has no key, so a new profile does not reset it.
    val mayBeSaved = remember { mutableStateOf(false) }
    // The four lists are keyed by profile: a profile unequal to the previous one rebuilds each
    // list from its field and discards picks not yet saved.
    val housingSelectedList = remember(profile) {
        mutableStateOf<List<Int>>(
            x3_2.b(w1_2.g(profile.housing))
        )
    }
    val transportSupportList = remember(profile) {
        mutableStateOf<List<Int>>(
            x3_2.b(w1_2.g(profile.support))
        )
    }
    val financialList = remember(profile) {
        mutableStateOf<List<Int>>(
            x3_2.b(w1_2.g(profile.finance))
        )
    }
    val transportList = remember(profile) {
        mutableStateOf<List<Int>>(
            x3_2.b(w1_2.g(profile.transport))
        )
    }

    Box(modifier = config.modifier) {
        val scrollState = rememberScrollState()
        Column(modifier = i3_2.d(Modifier, 1f).verticalScroll(scrollState)) {
            val housingHintText = stringResource(R.string.edit_profile_info_housing_hint)
            val housingItems = SelectListing(
                q1_2.c(m_2.V(stringArrayResource(R.array.profile_info_housing))),
                housingSelectedList.value,
                housingHintText
            ) { selected ->
                housingSelectedList.value = selected
                // Every callback follows the same order: store the selection first, then call
                // onAction, so buildState reads the new value.
                onAction(
                    mayBeSaved,
                    housingSelectedList,
                    transportSupportList,
                    financialList,
                    transportList,
                    config
                )
            }

            val supportHintText = stringResource(R.string.edit_profile_info_support_hint)
            val transportSupport = SelectListing(
                q1_2.c(
                    m_2.V(
                        stringArrayResource(
                            when (profile.gender) {
                                // Only Male picks the male support options; every other Gender
                                // value gets the female array.
                                Gender.Male -> R.array.profile_info_support_male
                                else -> R.array.profile_info_support_female
                            }
                        )
                    )
                ),
                transportSupportList.value,
                supportHintText
            ) { selected ->
                transportSupportList.value = selected
                onAction(
                    mayBeSaved,
                    housingSelectedList,
                    transportSupportList,
                    financialList,
                    transportList,
                    config
                )
            }

            val financialHintText = stringResource(R.string.edit_profile_info_finance_hint)
            val financialItems = SelectListing(
                q1_2.c(m_2.V(stringArrayResource(R.array.profile_info_finance))),
                financialList.value,
                financialHintText
            ) { selected ->
                financialList.value = selected
                onAction(
                    mayBeSaved,
                    housingSelectedList,
                    transportSupportList,
                    financialList,
                    transportList,
                    config
                )
            }

            val transportHintText = stringResource(R.string.edit_profile_info_transport_hint)
            val transportItems = SelectListing(
                q1_2.c(m_2.V(stringArrayResource(R.array.profile_info_transport))),
                transportList.value,
                transportHintText
            ) { selected ->
                transportList.value = selected
                onAction(
                    mayBeSaved,
                    housingSelectedList,
                    transportSupportList,
                    financialList,
                    transportList,
                    config
                )
            }

            // The tab mapping must match the order of the listings: ordinals 12, 13 and 14 open
            // the second, third and fourth tab, and every other section opens the first.
            // Reordering ProfileSection shifts these ordinals.
            SelectListingGroup(
                arrayListOf(
                    housingItems,
                    transportSupport,
                    financialItems,
                    transportItems
                ),
                // Начальная вкладка по порядковому номеру открытого раздела
                when (config.section.ordinal) {
                    12 -> 1
                    13 -> 2
                    14 -> 3
                    else -> 0
                }
            )
        }

        VerticalScrollbar(scrollState, t_2.a.f())
    }

    // Shown only after a change and while config.isSaveAvailable is true; it saves the four
    // current lists once more.
    ActionButton(
        isVisible = mayBeSaved.value && config.isSaveAvailable,
        onSuccess = {
            config.onSave(
                buildState(
                    housingSelectedList,
                    transportSupportList,
                    financialList,
                    transportList,
                    config
                )
            )
        }
    )
}

/** Отмечает изменение и передаёт обновлённый профиль на сохранение */
fun onAction(
    mayBeSaved: MutableState<Boolean>,
    housingState: MutableState<List<Int>>,
    transportSupportState: MutableState<List<Int>>,
    financialState: MutableState<List<Int>>,
    transportState: MutableState<List<Int>>,
    config: SectionParams
) {
    // The flag is set just before the check, so onSave runs on every call with a copy of
    // config.profile whose housing, support, finance and transport come from the four lists and
    // whose other fields stay as they are.
    mayBeSaved.value = true
    if (mayBeSaved.value)
        config.onSave(
            buildState(
                housingState,
                transportSupportState,
                financialState,
                transportState,
                config
            )
        )
}

/** Составление сохранения редактирования */
fun buildState(
    housingState: MutableState<List<Int>>,
    transportSupportState: MutableState<List<Int>>,
    financialState: MutableState<List<Int>>,
    transportState: MutableState<List<Int>>,
    config: SectionParams
) = config.profile.copy(
    housing = housingState.value.toFastToggle(),
    support = transportSupportState.value.toFastToggle(),
    finance = financialState.value.toFastToggle(),
    transport = transportState.value.toFastToggle(),
)
