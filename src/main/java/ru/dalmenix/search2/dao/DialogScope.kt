package ru.dalmenix.search2.dao

/** How grave a logged event is, as the log table keeps it. */
enum class DialogScope {
    ERROR,
}
