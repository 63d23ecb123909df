package ru.dalmenix.search2.activities

import ru.dalmenix.search2.activities.application.SimpleApplicationActivity

/**
 * The host of screens with a message field at the bottom (chat, post comments, photo viewer).
 * Its manifest entry resizes the window for the keyboard. Screens opened from it start a new
 * host, because TransitionManager opens in place only in the plain hosts.
 */
open class InputMessageApplicationActivity : SimpleApplicationActivity()
