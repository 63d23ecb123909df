/*
 * Declares no members, so it serves only as a type marker.
 */
package ru.dalmenix.search2.activities.application

interface FragmentAlwaysWithMenu
