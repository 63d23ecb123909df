package ru.dalmenix.search2.activities

/**
 * Marks a BaseActivity that draws under the system bars itself: it gets no status bar scrim and
 * no bar padding on its content root.
 */
interface NoGlobalBars
