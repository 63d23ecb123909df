/*
 * Builds a request for intro prompts for one dialog companion and turns the reply into a list of
 * IntroPrompt values. makeRequest encodes the companion, the page and the optional theme, id and
 * first-message filters as query parameters. The reply is then given to parseResponse, which fills
 * prompts. prompts is the only state shared between the two steps, and it holds an empty list
 * until a reply with a "prompts" include has been parsed. A private variant, parseResponseTest,
 * reads one of two embedded JSON arrays chosen by the first theme id and slices ten entries per
 * page itself, whereas parseResponse keeps every entry it receives.
 */
package ru.dalmenix.search2.client.commands.messages

import kotlin.math.min
import org.intellij.lang.annotations.Language
import http.TaborHttpRequestFactory as RequestFactory
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.IntroPrompt
import org.quanotro.utils.safejson.SafeJsonArray

/**
 * One instance describes one page of one query. page is required although it follows defaulted
 * parameters, so Kotlin callers must pass it by name whenever they leave out filterIds or
 * firstMessage.
 */
class IntroPromptsCommand(
    private val dialogId: Long,
    private val filterThemeIds: List<Long>,
    private val filterIds: List<Long> = emptyList(),
    private val firstMessage: Boolean = false,
    private val page: Int
) : TaborCommand {

    /**
     * Result of the last parse, readable from outside but replaced only by this class. It starts
     * empty and stays unchanged when a reply has no "prompts" include, so an empty list can mean
     * either an empty reply or no parse yet.
     */
    var prompts = emptyList<IntroPrompt>()
        private set

    /**
     * Picks its input from filterThemeIds alone. A first id of 1 selects testData1 and 2 selects
     * testData2. Any other id, or an empty list (read as 0), yields an empty array, so prompts
     * keeps its previous value.
     */
    private fun parseResponseTest() {
        val json = when (filterThemeIds.firstOrNull() ?: 0L) {
            1L -> testData1
            2L -> testData2
            else -> "[]"
        }

        val array = SafeJsonArray(json)
        val includes = (0 until array.length()).map { array.getJsonObject(it) }
        includes.forEach { include ->
            if (include.getString("type") == "prompts") {
                val data = include.getJsonArray("data")
                // Pages are 1-based and ten entries long: page p covers indices (p-1)*10 up to but
                // not including min(p*10, size). With the 25 entries of testData1, page 1 gives
                // 0..9 and page 3 gives 20..24 (5 prompts). Page 4 starts at 30, past min(40, 25)
                // = 25, so the range is empty and prompts becomes an empty list.
                val themes = ((page - 1) * 10 until min(page * 10, data.length()))
                    .map { data.getJsonObject(it) }
                    .map {
                        // Each entry's "message_intro_theme_id", "id" and "body" fields become the
                        // theme id, id and text of one prompt; any other fields of the entry are
                        // ignored.
                        IntroPrompt(
                            themeId = it.getLong("message_intro_theme_id"),
                            id = it.getLong("id"),
                            text = it.getString("body")
                        )
                    }

                // Assigned inside the loop, so if several includes have type "prompts" the last
                // one wins.
                prompts = themes

            }
        }
    }

    /**
     * Reads only constructor values and nothing that parsing changes, so it builds the same
     * request whether it is called before or after parseResponse.
     */
    override fun makeRequest(): TaborHttpRequest {
        val request = RequestFactory.create("/messages/intro_prompts")
        // Numbers become query strings by concatenation with an empty string, so a dialogId of 42
        // is sent as "42".
        request.setQueryParameter("companion_id", "" + dialogId)
        request.setQueryParameter("page", "" + page)
        request.setQueryParameter("require[prompts]", "true")

        // Every theme id is set under the same bracketed key with false as a third argument, which
        // the single-valued parameters above do not pass. For ids [3, 7], two calls are made, with
        // "3" and then "7". An empty list adds nothing.
        filterThemeIds.forEach {
            request.setQueryParameter("filter[prompts][theme_ids][]", "" + it, false)
        }

        // Same pattern for prompt ids; the default empty list sends no id filter at all.
        filterIds.forEach {
            request.setQueryParameter("filter[prompts][ids][]", "" + it, false)
        }

        // When false, the parameter is left out entirely rather than sent as "false".
        if (firstMessage) {
            request.setQueryParameter("filter[prompts][first_message]", "true")
        }

        return request
    }

    /**
     * Reads the body as a JSON array of includes, each with a "type" and a "data" array, and keeps
     * only includes of type "prompts"; others, such as a "themes" include, are skipped. Unlike
     * parseResponseTest, it takes every entry in data, and page is used only in makeRequest.
     */
    override fun parseResponse(response: TaborHttpResponse) {
        val array = SafeJsonArray(response.body)
        val includes = (0 until array.length()).map { array.getJsonObject(it) }
        includes.forEach { include ->
            if (include.getString("type") == "prompts") {
                val data = include.getJsonArray("data")
                // An empty data array gives an empty list, which still replaces any earlier
                // prompts.
                val themes = (0 until data.length())
                    .map { data.getJsonObject(it) }
                    .map {
                        IntroPrompt(
                            themeId = it.getLong("message_intro_theme_id"),
                            id = it.getLong("id"),
                            text = it.getString("body")
                        )
                    }

                // The last matching include wins; with no "prompts" include, the field keeps its
                // earlier value.
                prompts = themes

            }
        }
    }

}

@Language("JSON")
private val testData1 = """
    	[
	    {
	        "id": "-406442942680377",
	        "type": "prompts",
	        "message_intro_types": 16,
	        "data": [
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "-949941185775202",
	                "body": "А что вы обычно делаете:"
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "452450923959230",
	                "body": "Почему вы выбрали эту тему?"
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "-1230399918444678",
	                "body": "вы задавали темы, которые вам интересны?"
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "-124380544606919",
	                "body": "Привет! Я часто бываю на концертах и мероприятиях в спб, но тяжело находить компанию на некоторые из них. Может совпадем интересами и провеем время в общении?"
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "-713086509724902",
	                "body": "Вы любите театр? Лучший театр в городе?"
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "4891879659785337",
	                "body": "Смотрел ваш профиль, и ты показался веселым и увидел здесь место, где можно найти свой покой и найти свое настоящее место в жизни."
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "515601299014600",
	                "body": "я вам подхожу?"
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "-106411193400522",
	                "body": "хотите узнать меня ближе? Со мной интересно провести время:"
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "626801384115153",
	                "body": "гуляли ли вы когда-нибудь под хмурым небом?"
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "-47474552508514",
	                "body": "часто ли вы смотрите по сторонам и отвлекаетесь?"
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "5752800701140834",
	                "body": "Вы часто приходите в себя на улице?"
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "5524195940045415",
	                "body": "разрешите с вами познакомиться..."
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "5193452446400645",
	                "body": "Приветствую, можно с Вами познакомиться? Просто мне хочется с Вами пообщаться и узнать Вас ближе, если вы не против конечно?"
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "5858053118456636",
	                "body": "Привет! Я тут тоже одинок, давай общаться?"
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "-959593974293989",
	                "body": "Я видел ваш профиль: выдающаяся женщина, желаю со всем пообщаться)"
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "-961117201410326",
	                "body": "Привет, как провел сегодня день)"
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "-948540398766269",
	                "body": "привет! чем сегодня занимаешься?)"
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "471831218371584",
	                "body": "что любишь длать в свободное время?"
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "505109981586448",
	                "body": "читать любишь? есть определенные вкусы? что предпочитаешь больше прочего?"
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "6199007478500022",
	                "body": "Доброго времени суток, интересно пообщаться)"
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "7348112590504964",
	                "body": "Добрый день! Здравия желаю."
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "5911440937895098",
	                "body": "Интересно, где ты учился? Влияет ли на нашу жизнь образование?"
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "7211749648150987",
	                "body": "кто для тебя как скало? и как считаете почему?"
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "-720785577001644",
	                "body": "где тебя лучше всего развлакают? :)"
	            },
	            {
	                "message_intro_theme_id": "319062201322294",
	                "id": "-718182494075981",
	                "body": "а как ты смотриш на то чтоб жить кем-то полезным. скажи мне что ты думаеш об этом?"
	            }
	        ]
	    }
]

  """.trimIndent()

/**
 * Read when the first theme id is 2. It holds a "prompts" include with 8 entries, which all fit on
 * page 1, followed by a "themes" include that parseResponseTest skips because of its type.
 */
@Language("JSON")
private val testData2 = """
	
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
