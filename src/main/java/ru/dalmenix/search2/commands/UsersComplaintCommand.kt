package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.dao.UserComplaintReason
import ru.dalmenix.search2.dao.UserComplaintType

class UsersComplaintCommand(private val profileId : Long, private val reason : UserComplaintReason,
                            private val type: UserComplaintType, private val comment : String?) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.setMethod("POST")
        request.setPath("/complaints")
        request.setVersion("v2")
        request.setBody(makeBody())
        return request
    }

    /**
     * The comment key is left out only when the comment is null; an empty string is still sent.
     */
    private fun makeBody() : ByteArray {
        val json = SafeJsonObject()
        json.setString("type", toType())
        json.setLong("id", profileId)
        json.setInteger("reason", reasonId())
        if (comment != null) {
            json.setString("comment", comment)
        }
        return json.toBytes()
    }

    private fun toType(): String {
        // Both when blocks cover every enum value, so a new value won't compile until it gets a
        // mapping here.
        return when(type) {
            UserComplaintType.User -> "user"
            UserComplaintType.Message -> "message"
        }
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response?.body)
        val status = json.getString("status")
        // The status is compared ignoring case, so "Created" also counts as success.
        if (!status.equals("created", ignoreCase = true)) {
            throw RuntimeException("status is not created")
        }
    }

    /**
     * These fixed codes are what the server receives, so they must stay unchanged even if the enum
     * is reordered.
     */
    private fun reasonId() : Int {
        return when (reason) {
            UserComplaintReason.Obsession -> 0
            UserComplaintReason.Hamit -> 1
            UserComplaintReason.SuggestsSex -> 2
            UserComplaintReason.SendsAdvertisement -> 3
            UserComplaintReason.ServicesForMoney -> 4
            UserComplaintReason.Begging -> 5
            UserComplaintReason.Fraud -> 6
            UserComplaintReason.Impressonating -> 7
        }
    }
}
