package ru.dalmenix.search2.core_ui.fragments

/**
 * Marks a screen that draws its own top bar, so the host activity is to show no toolbar over it.
 */
interface NoToolbarFragment
