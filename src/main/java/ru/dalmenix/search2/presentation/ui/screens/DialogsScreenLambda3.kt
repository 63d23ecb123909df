/*
 * Defines a stateless zero-argument function object; calling it just returns Unit.
 */
package ru.dalmenix.search2.presentation.ui.screens

import kotlin.jvm.internal.Lambda

internal object DialogsScreenLambda3 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = Unit
}
