/*
 * Builds a request for the intro themes offered for one dialog companion and reads the reply into
 * a list of IntroTheme values. makeRequest sends the companion, the page and optional theme-id
 * filters. parseResponse then fills themes from the include of type "themes", which is the only
 * state the class keeps between calls. The private parseResponseTest reads the embedded testData
 * instead of a reply and pages it itself, ten themes per page.
 */
package ru.dalmenix.search2.client.commands.messages

import kotlin.math.min
import org.intellij.lang.annotations.Language
import http.TaborHttpRequestFactory as RequestFactory
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.IntroTheme
import org.quanotro.utils.safejson.SafeJsonArray

class IntroThemesCommand(
    private val dialogId: Long,
    private val filterIds: List<Long>,
    private val page: Int
) : TaborCommand {
    /**
     * Starts empty and is replaced only by a parse that finds a "themes" include; a reply without
     * one leaves the earlier value.
     */
    var themes = emptyList<IntroTheme>()
        private set

    private fun parseResponseTest() {
        val json = testData
        
        val array = SafeJsonArray(json)
        val includes = (0 until array.length()).map { array.getJsonObject(it) }
        // The "prompts" include that comes first in testData fails the type check, so only the
        // "themes" include is read.
        includes.forEach { include ->
            if (include.getString("type") == "themes") {
                val data = include.getJsonArray("data")
                // The embedded data has six themes, so page 1 covers indices 0 until min(10, 6) =
                // 6 and returns all of them. Page 2 starts at 10, past the end, and yields an
                // empty list.
                val themes = ((page - 1) * 10 until min(page * 10, data.length()))
                    .map { data.getJsonObject(it) }
                    .map {
                        // Only "id" and "title" are read; "type", "position" and
                        // "message_intro_type_id" are dropped. The list therefore keeps the order
                        // of data, not the order given by position.
                        IntroTheme(
                            id = it.getLong("id"),
                            title = it.getString("title")
                        )
                    }

                // this. is needed because the local val themes shadows the property; without it
                // the line would try to reassign the val and would not compile.
                this.themes = themes

            }
        }
    }

    /**
     * Uses only constructor values, so repeated calls build the same request.
     */
    override fun makeRequest(): TaborHttpRequest {
        val request = RequestFactory.create("/messages/intro_themes")
        request.setQueryParameter("companion_id", "" + dialogId)
        request.setQueryParameter("page", "" + page)
        request.setQueryParameter("require[themes]", "true")
        // Every id is set under the same bracketed key with false as a third argument; an empty
        // filterIds sends no filter.
        filterIds.forEach {
            request.setQueryParameter("filter[themes][ids][]", "" + it, false)
        }
        return request
    }

    /**
     * Takes every entry of data without slicing, with page used only in the request. If several
     * "themes" includes are present, the last one wins.
     */
    override fun parseResponse(response: TaborHttpResponse) {
        val array = SafeJsonArray(response.body)
        val includes = (0 until array.length()).map { array.getJsonObject(it) }
        includes.forEach { include ->
            if (include.getString("type") == "themes") {
                val data = include.getJsonArray("data")
                val themes = (0 until data.length())
                    .map { data.getJsonObject(it) }
                    .map {
                        IntroTheme(
                            id = it.getLong("id"),
                            title = it.getString("title")
                        )
                    }

                this.themes = themes

            }
        }
    }

}

/**
 * JSON read by parseResponseTest. It holds a "prompts" include with 8 entries, then a "themes"
 * include with six themes whose position values run from 1 to 6 out of order.
 */
@Language("JSON")
private val testData = """
[
    {
        "id": "-814936921893879",
        "type": "prompts",
        "message_intro_types": 16,
        "data": [
            {
                "message_intro_theme_id": "74651079750137",
                "id": "4363103682880986",
                "body": "Как Вас зовут?"
            },
            {
                "message_intro_theme_id": "74651079750137",
                "id": "-125253945552984",
                "body": "как Вас зовут? я Коля, привет"
            },
            {
                "message_intro_theme_id": "74651079750137",
                "id": "537627425273762",
                "body": "Как Вас зовут, Милый (ая)?"
            },
            {
                "message_intro_theme_id": "74651079750137",
                "id": "5595366829495172",
                "body": "Как Вас зовут?"
            },
            {
                "message_intro_theme_id": "74651079750137",
                "id": "-934153052234540",
                "body": "привет! Как тебя зовут?"
            },
            {
                "message_intro_theme_id": "74651079750137",
                "id": "5907329988065443",
                "body": "а вас как зовут?"
            },
            {
                "message_intro_theme_id": "74651079750137",
                "id": "-963945170637355",
                "body": "привет, напиши, как тебя зовут?"
            },
            {
                "message_intro_theme_id": "74651079750137",
                "id": "-973268631482345",
                "body": "Привет, как твои дела?"
            }
        ]
    },
    {
        "id": "-73056976097479",
        "type": "themes",
        "message_intro_types": 16,
        "data": [
            {
                "id": "74651079750137",
                "type": "messages",
                "title": "Знакомство",
                "position": 1,
                "message_intro_type_id": 1
            },
            {
                "id": "-400649284321856",
                "type": "messages",
                "title": "Поболтаем",
                "position": 6,
                "message_intro_type_id": 1
            },
            {
                "id": "508499135204357",
                "type": "messages",
                "title": "Перейдём на Вы",
                "position": 5,
                "message_intro_type_id": 1
            },
            {
                "id": "-750906585778609",
                "type": "messages",
                "title": "Узнай меня ближе",
                "position": 3,
                "message_intro_type_id": 1
            },
            {
                "id": "-742430591383815",
                "type": "messages",
                "title": "Что на тебе?",
                "position": 4,
                "message_intro_type_id": 1
            },
            {
                "id": "-827778291710099",
                "type": "messages",
                "title": "Сделаю комплимент",
                "position": 2,
                "message_intro_type_id": 1
            }
        ]
    }
]
""".trimIndent()
