package app.location.ui

import androidx.compose.runtime.internal.composableLambdaInstance

// Shared instance of the empty button content.
val emptyButtonContent = composableLambdaInstance(-101800849, false, ButtonContentLambda())
