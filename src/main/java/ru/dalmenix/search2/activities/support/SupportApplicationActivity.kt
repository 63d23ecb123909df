package ru.dalmenix.search2.activities.support

import ru.dalmenix.search2.activities.application.ApplicationActivity

/**
 * The main host for the support screens. TransitionManager opens screens in it in place, as in
 * ApplicationActivity.
 */
class SupportApplicationActivity : ApplicationActivity()
