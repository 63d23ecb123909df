package ru.dalmenix.search2.data

/**
 * The data of a push message (its data keys and values, in the order they came), as the push
 * service keeps it in the shared data and the developer console lists it.
 */
class CloudMessagingData() {

    /** One key of a push message's data with its value. */
    class Record(val name: String, val value: String)

    private val records = ArrayList<Record>()

    /** A copy of [other]'s records; adding to the copy leaves [other] as it is. */
    constructor(other: CloudMessagingData) : this() {
        records.addAll(other.records)
    }

    fun add(name: String, value: String) {
        records.add(Record(name, value))
    }

    fun addAll(other: CloudMessagingData) {
        records.addAll(other.records)
    }

    fun size(): Int = records.size

    fun get(index: Int): Record = records[index]
}
