/*
 * Declares a member-less marker annotation that may only be placed on classes.
 */
package ru.dalmenix.search2.utils.utils

@Target(AnnotationTarget.CLASS)
annotation class GsonStored
