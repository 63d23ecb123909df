/*
 * Checks that GetMessagesLimitsCommand maps the status of a limit entry to exactly one Limit
 * value. with_vip_limit and vip_limit must not be confused, and max_limit_with_vip is read
 * alongside with_vip_limit.
 */
package ru.dalmenix.search2.client.commands.messages

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalmenix.search2.client.api.TaborHttpResponse

@RunWith(RobolectricTestRunner::class)
class GetMessagesLimitsCommandTest {

    /**
     * Builds a command with 7 and feeds it a reply that holds one limit entry with the given
     * status.
     */
    private fun parse(status: String) = GetMessagesLimitsCommand(7).apply {
        parseResponse(TaborHttpResponse(200,
            """[{"type":"limit","data":{"status":"$status","max_limit_with_vip":50}}]""".toByteArray()))
    }

    @Test
    fun aVipUsersOwnDayLimitIsNotReadAsTheReceiversVipFilter() {
        val withVip = parse("with_vip_limit")
        assertTrue(withVip.hasLimit(GetMessagesLimitsCommand.Limit.WithVipLimit))
        assertFalse(withVip.hasLimit(GetMessagesLimitsCommand.Limit.VipLimited))
        assertEquals(50, withVip.maxLimitWithVip)

        val vipFilter = parse("vip_limit")
        assertTrue(vipFilter.hasLimit(GetMessagesLimitsCommand.Limit.VipLimited))
        assertFalse(vipFilter.hasLimit(GetMessagesLimitsCommand.Limit.WithVipLimit))
    }
}
