package ru.dalmenix.search2.activities.feeds.post

import app.feed.post.CountFormatter

/** The short form of a count for the feed's counters: 1234 -> "1.2к", 123456 -> "123к". */
class CountValueBinder {
    private val formatter = CountFormatter()

    fun setCountValue(count: Int): String = formatter.formatCount(count)
}
