/*
 * An immutable value holder whose fields are all non-null, with equality derived from every field.
 */
package ru.dalmenix.search2.common

import org.joda.time.DateTime

data class MobileComplaintData (val phone: String,
    val dateTime:DateTime,
    val answer:String,
    val cash:Boolean,
    val cashSum: Int,
    val comments: String)
