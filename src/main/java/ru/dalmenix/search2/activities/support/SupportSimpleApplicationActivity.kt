package ru.dalmenix.search2.activities.support

import ru.dalmenix.search2.activities.application.SimpleApplicationActivity

/**
 * The host without the drawer for the support screens. TransitionManager opens screens in it in
 * place, as in SimpleApplicationActivity.
 */
class SupportSimpleApplicationActivity : SimpleApplicationActivity()
