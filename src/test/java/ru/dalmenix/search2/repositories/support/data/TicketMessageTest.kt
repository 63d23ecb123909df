/*
 * Checks that TicketMessage takes image tags and a support_dialog prompt tag out of its text and
 * leaves the plain words. It also reads the prompt value and the images from those tags, and a
 * text without tags gives no prompt.
 */
package ru.dalmenix.search2.repositories.support.data

import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class TicketMessageTest {

    private fun message(text: String) = TicketMessage(1, 2, DateTime(0L), null, text, isRead = false, isOwner = true)

    @Test
    fun tagsGiveImagesAndPromptAndLeaveThePlainText() {
        val tag = "[img#d#5#2#9#7]"
        val msg = message("Hello $tag [support_dialog#prompt#yes]")
        assertEquals("Hello", msg.text)
        assertEquals(TicketMessage.PromptValue.Yes, msg.promptValue)
        assertEquals(listOf(tag), msg.images.map { it.apiString })
        assertEquals(9, msg.images.single().pid)
        assertEquals(null, message("no tags").promptValue)
    }
}
