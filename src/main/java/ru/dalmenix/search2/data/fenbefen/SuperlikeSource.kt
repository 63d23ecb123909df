/*
 * Source chosen by nextSource(); None means spendOne changes nothing.
 */
package ru.dalmenix.search2.data.fenbefen

enum class SuperlikeSource { Vip, Stock, None }
