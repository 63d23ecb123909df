/*
 * Builds a developer-console screen with a text field, a button and two paged lists. The typed
 * text and a nullable Long live in saveable Compose state. The button parses the text into a Long
 * and writes it into userIdFlow, which both paged lists are built from; the second list also draws
 * on initialPromptIdFlow. Each list is collected with collectAsLazyPagingItems, a LaunchedEffect
 * reruns whenever a list's item count changes, and the second list is shown only while it holds
 * items.
 */
package ru.dalmenix.search2.activities.developer_console

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Button
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import composables.ConsoleLambdas
import ru.dalmenix.search2.data.IntroTheme
import t4.B_2
import t4.S_2
import t4.g
import t4.i

internal class IntroMessagingTestContent(
    private val activity: DeveloperConsoleIntroMessagingTestActivity
) {

    @Composable
    fun Content() {
        // rememberSaveable keeps both states across configuration changes; the text starts empty
        // and the Long starts null.
        val initialText = rememberSaveable { createTextState() }
        val initialUserId = rememberSaveable { createLongState() }

        // Seeded once from the text parsed at first composition, so the empty starting text gives
        // null; later edits reach it only through the button.
        val userIdFlow = remember { S_2.a(getTextValue(initialText).toLongOrNull()) }
        // Seeded once from the Long state's starting value, which is null on a fresh screen.
        val initialPromptIdFlow = remember { S_2.a(getLongValue(initialUserId)) }

        val scope = rememberCoroutineScope()
        val textValue = getTextValue(initialText)

        // Keyed on the current text, so every keystroke builds a new paged flow and collection
        // switches over to it.
        val firstListFlow: g = remember(textValue) {
            i.Z(
                i.A(userIdFlow),
                IntroPromptPagingCollector(
                    activity = activity,
                    scope = scope
                )
            )
        }
        // Rebuilt whenever either the text or the Long state changes.
        val secondListFlow: g = remember(getTextValue(initialText), getLongValue(initialUserId)) {
            i.Z(
                i.G(userIdFlow, initialPromptIdFlow, LongPairCombiner()).let(::NonNullPairFlow),
                IntroPromptPairPagingCollector(
                    activity = activity,
                    scope = scope
                )
            )
        }

        val items1 = firstListFlow.collectAsLazyPagingItems()
        val items2 = secondListFlow.collectAsLazyPagingItems()

        // Keyed on the item count, so the effect is cancelled and started again each time the
        // first list's count changes, including a first run at count 0.
        LaunchedEffect(items1.itemCount) {
            FirstListCountEffect(items1)
        }

        LaunchedEffect(items2.itemCount) {
            SecondListCountEffect(items2)
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the field whatever row width the button leaves.
                TextField(
                    value = getTextValue(initialText),
                    onValueChange = { onTextChange(initialText, it) },
                    modifier = Modifier.weight(1f)
                )

                Button(
                    onClick = { applyParsedLong(userIdFlow, initialText) },
                    content = ConsoleLambdas.instance.buttonContent()
                )
            }

            // This list and the animated one below each take weight 1f, so they split the column's
            // remaining height evenly when both are shown.
            LazyColumn(
                modifier = Modifier.weight(1f)
            ) {
                buildItemList(items1, initialUserId, initialPromptIdFlow, this)
            }
            // Appears with an animation once the second list has items and animates out when it
            // empties.
            AnimatedVisibility(
                visible = items2.itemCount != 0,
                modifier = Modifier
                    .weight(1f)
                    .padding(16.dp)
            ) {
                with(IntroPromptList(items2, initialPromptIdFlow)) { RenderPromptList() }
            }
        }
    }

    /**
     * Emits one lazy slot per paging slot, keyed by each theme's id; ids must be unique within the
     * list, because Compose rejects duplicate lazy keys.
     */
    private fun buildItemList(
        items: LazyPagingItems<IntroTheme>,
        state: MutableState<Long?>,
        b_: B_2,
        scope: LazyListScope
    ) {
        scope.items(
            count = items.itemCount,
            key = items.itemKey { theme -> theme.id }
        ) {
            IntroPromptItemContent(items, state, b_)
        }
    }

    private fun createTextState(): MutableState<String> = mutableStateOf("")

    private fun getTextValue(state: MutableState<String>): String = state.value

    private fun onTextChange(state: MutableState<String>, it: String) {
        setTextValue(state, it)
    }

    private fun setTextValue(state: MutableState<String>, value: String) {
        state.value = value
    }

    private fun createLongState(): MutableState<Long?> = mutableStateOf(null)

    private fun getLongValue(state: MutableState<Long?>): Long? = state.value

    private fun setLongState(state: MutableState<Long?>, value: Long?) {
        state.value = value
    }

    private fun setLongValue(state: MutableState<Long?>, value: Long?) {
        setLongState(state, value)
    }

    /**
     * Parses the text at click time: "42" writes 42, while "", "4x" or a number beyond the Long
     * range writes null.
     */
    private fun applyParsedLong(b_: B_2, state: MutableState<String>) {
        b_.setValue(getTextValue(state).toLongOrNull())
    }
}
