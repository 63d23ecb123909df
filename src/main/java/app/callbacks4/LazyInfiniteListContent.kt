package app.callbacks4

import androidx.compose.runtime.Composable
import app.layout.InfiniteListScope

// Пустое содержимое для LazyInfiniteList.
internal val LazyInfiniteListContent: @Composable InfiniteListScope.() -> Unit = {}
