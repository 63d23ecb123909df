/*
 * Holds two Long compile-time constants named for pager timing.
 */
package ru.dalmenix.search2.activities.vip.compose

data object Consts {
    const val PAGER_TIMER = 500L

    const val PAGER_TICKS_COUNT = 10L
}
