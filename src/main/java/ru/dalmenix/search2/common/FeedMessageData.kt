/*
 * A value holder; data class supplies equals, hashCode, copy and toString.
 */
package ru.dalmenix.search2.common

data class FeedMessageData(val isValid:Boolean, val bodyText: String?, val previewUrl:String?)
