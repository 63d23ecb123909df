package ru.dalmenix.search2.activities

/**
 * Marks a BaseActivity whose content root keeps the bar padding while the keyboard is open,
 * instead of taking the keyboard height.
 */
interface InputAdjustNothing
