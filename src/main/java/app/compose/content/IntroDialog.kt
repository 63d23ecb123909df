/*
 * Builds the intro-ideas dialog as a column holding a top bar and a box that stacks a paged list
 * of themes under a hint row. The theme flow is collected into lazy paging items during
 * composition, so loading follows this composable's lifetime. The list content is built by
 * IntroThemesListContent from those items, the prompt-flow factory and the send and edit
 * callbacks. Because the hint row is drawn later in the same Box, it sits over the list, and the
 * list's 80dp top padding lets the first rows start below it.
 */
package app.compose.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import components.DialogTopBar
import kotlinx.coroutines.flow.Flow
import mint.dating.R
import app.theme.LocalAppColors
import ru.dalmenix.search2.data.IntroPrompt
import ru.dalmenix.search2.data.IntroTheme

/**
 * Intro ideas dialog content.
 */
@Composable
fun IntroDialog(
    introThemeFlow: Flow<PagingData<IntroTheme>>,
    getIntroPromptFlow: (Long) -> Flow<PagingData<IntroPrompt>>,
    onSendClick: (themeId: Long, text: String) -> Unit,
    onEditClick: (themeId: Long, text: String) -> Unit,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier.background(LocalAppColors.current.background),
    ) {
        // Collecting here returns the same lazy items object across recompositions, so it can
        // serve as a stable key for the remembered content below.
        val themes = introThemeFlow.collectAsLazyPagingItems()
        DialogTopBar(
            title = stringResource(R.string.dialog_ideas),
            onClose = onClose,
        )
        // A Box layers its children in order, so the Row declared after the LazyColumn is painted
        // on top of it and scrolled rows pass beneath the hint.
        Box {
            // The content builder is remembered and keyed on the items and all three lambdas. If a
            // caller passes a new lambda instance on each recomposition, the builder is rebuilt
            // each time.
            LazyColumn(
                modifier = Modifier,
                contentPadding = PaddingValues(top = 80.dp, bottom = 16.dp),
                content = remember(themes, getIntroPromptFlow, onSendClick, onEditClick) {
                    IntroThemesListContent(themes, getIntroPromptFlow, onSendClick, onEditClick)
                },
            )
            // Hint bar shown above the list
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        LocalAppColors.current.cardBackground,
                        RoundedCornerShape(0.dp, 0.dp, 16.dp, 16.dp),
                    )
                    .padding(16.dp),
            ) {
                // The icon is decorative, with a null content description, because the text beside
                // it carries the meaning.
                Icon(
                    painter = painterResource(R.drawable.ic_lamp_40),
                    contentDescription = null,
                    tint = LocalAppColors.current.accent,
                )
                Spacer(Modifier.width(16.dp))
                Text(
                    text = stringResource(R.string.dialog_ideas_pick_theme),
                    style = TextStyle(fontSize = 16.sp),
                )
            }
        }
    }
}
