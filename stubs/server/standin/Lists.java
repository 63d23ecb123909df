// Part of the backend stand-in (see StandInServer): the paged list replies.
package standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** {"counter":{"count","page_count"},"items":[...]}: items and counter as require[...] asks. */
final class Lists {

    static final int LIMIT = 20;

    private Lists() {
    }

    static Map<String, Object> page(Call c, List<?> all) {
        return page(c, all, c.limit(LIMIT));
    }

    static Map<String, Object> page(Call c, List<?> all, int limit) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("counter", Json.obj("count", all.size(), "page_count", State.pageCount(all.size(), limit), "page", c.page()));
        if (!"false".equals(c.q("require[items]"))) {
            out.put("items", State.page(all, c.page(), limit));
        }
        return out;
    }
}
