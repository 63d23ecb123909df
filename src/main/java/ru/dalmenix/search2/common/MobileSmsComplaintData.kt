/*
 * An immutable value holder with non-null fields. As a data class it compares by every field,
 * including dateTime, so two instances that differ only in time are unequal.
 */
package ru.dalmenix.search2.common

import org.joda.time.DateTime

import ru.dalmenix.structures.enums.Country

data class MobileSmsComplaintData(val phone: String,
                           val country: Country,
                           val operator:String,
                           val sentSms:String,
                           val shortNumber:String,
                           val dateTime:DateTime,
                           val answer:String,
                           val cash:Boolean,
                           val comments: String)
