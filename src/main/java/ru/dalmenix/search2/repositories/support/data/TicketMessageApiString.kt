package ru.dalmenix.search2.repositories.support.data

/** Photo tag of a support message: [img#putDate#uid#shard#pid#seed]. */
private val IMAGE_TAG = Regex("""\[img#([^#\]]*)#(-?\d+)#(-?\d+)#(-?\d+)#(-?\d+)]""")

/** Any service tag of the support dialog, such as [support_dialog#closed]. */
private val SUPPORT_DIALOG_TAG = Regex("""\[support_dialog#[^\]]*]""")

/**
 * Photos attached to a message, in the order their tags appear; each keeps its tag as bb, so
 * apiString gives it back unchanged.
 */
internal fun imageValuesFromApiString(message: String): List<TicketMessage.ImageValue> =
    IMAGE_TAG.findAll(message).map { match ->
        val (putDate, uid, shard, pid, seed) = match.destructured
        TicketMessage.ImageValue(
            putDate = putDate,
            uid = uid.toInt(),
            shard = shard.toInt(),
            pid = pid.toInt(),
            seed = seed.toInt(),
            bb = match.value,
        )
    }.toList()

/** The message text without photo and service tags. */
internal fun textFromApiString(message: String): String =
    message.replace(IMAGE_TAG, "").replace(SUPPORT_DIALOG_TAG, "").trim()

/** The prompt whose tag the message carries, or null when it carries none. */
internal fun promptValueFromApiString(message: String): TicketMessage.PromptValue? =
    TicketMessage.PromptValue.entries.firstOrNull { message.contains(it.apiString) }
