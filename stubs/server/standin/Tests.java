// Part of the backend stand-in (see StandInServer): the personality tests of the seed data, the
// answers users give, their results, likes and visibility.
package standin;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Tests {

    /** test id -> the test of the seed data */
    private final Map<Long, Map<String, Object>> tests = new LinkedHashMap<>();
    /** "user:test" -> question id -> answer id */
    private final Map<String, Map<Long, Long>> answers = new HashMap<>();
    /** "user:test" -> public */
    private final Map<String, Boolean> visible = new HashMap<>();
    /** test id -> user -> like */
    private final Map<Long, Map<Long, Boolean>> likes = new HashMap<>();

    Tests(State state) {
        try {
            Map<String, Object> seed = Accounts.castMap(Json.parse(Files.readString(state.dataDir.resolve("tests.json"))));
            for (Object test : (List<?>) seed.get("tests")) {
                Map<String, Object> t = Accounts.castMap(test);
                tests.put(((Number) t.get("test_id")).longValue(), t);
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static List<Map<String, Object>> questions(Map<String, Object> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object q : (List<?>) test.get("questions")) {
            out.add(Accounts.castMap(q));
        }
        return out;
    }

    private static long id(Map<String, Object> o, String name) {
        return ((Number) o.get(name)).longValue();
    }

    private Map<String, Object> test(long id) {
        Map<String, Object> test = tests.get(id);
        if (test == null) {
            throw new Call.Failure(6, "No such test");
        }
        return test;
    }

    private boolean passed(long user, Map<String, Object> test) {
        return answers.getOrDefault(user + ":" + id(test, "test_id"), Map.of()).size() == questions(test).size();
    }

    private Map<String, Object> current(long user, Map<String, Object> test) {
        Map<Long, Long> given = answers.getOrDefault(user + ":" + id(test, "test_id"), Map.of());
        for (Map<String, Object> q : questions(test)) {
            if (!given.containsKey(id(q, "id"))) {
                return q;
            }
        }
        return null;
    }

    /** The result text of the user's answers and its share of the highest score, in percent. */
    private Object[] result(long user, Map<String, Object> test) {
        Map<Long, Long> given = answers.get(user + ":" + id(test, "test_id"));
        long score = 0;
        long max = 0;
        for (Map<String, Object> q : questions(test)) {
            long best = 0;
            for (Object a : (List<?>) q.get("answers")) {
                Map<String, Object> answer = Accounts.castMap(a);
                best = Math.max(best, id(answer, "score"));
                if (Long.valueOf(id(answer, "id")).equals(given.get(id(q, "id")))) {
                    score += id(answer, "score");
                }
            }
            max += best;
        }
        String text = "";
        for (Object r : (List<?>) test.get("results")) {
            Map<String, Object> res = Accounts.castMap(r);
            if (score >= id(res, "min")) {
                text = (String) res.get("text");
            }
        }
        return new Object[]{text, max == 0 ? 0 : score * 100 / max};
    }

    private Map<String, Object> listItem(long user, Map<String, Object> test) {
        Map<String, Object> item = Json.obj("test_id", test.get("test_id"), "title", test.get("title"),
                "description", test.get("description"), "question_count", questions(test).size());
        item.put("public", visible.getOrDefault(user + ":" + id(test, "test_id"), true));
        return item;
    }

    void install(StandInServer s) {
        s.on("GET", "/tests/tests", c -> {
            long me = c.user().id;
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> test : tests.values()) {
                if (!passed(me, test)) {
                    items.add(listItem(me, test));
                }
            }
            return Lists.page(c, items);
        });
        s.on("GET", "/tests/tests/{id}", c -> {
            long me = c.user().id;
            Map<String, Object> test = test(c.pathLong("id"));
            Map<String, Object> out = listItem(me, test);
            Map<String, Object> q = current(me, test);
            List<Object> choices = new ArrayList<>();
            if (q != null) {
                out.put("question", Json.obj("id", q.get("id"), "text", q.get("text"),
                        "question_number", questions(test).indexOf(q) + 1));
                for (Object a : (List<?>) q.get("answers")) {
                    Map<String, Object> answer = Accounts.castMap(a);
                    choices.add(Json.obj("id", answer.get("id"), "text", answer.get("text")));
                }
                out.remove("public");
                out.put("result", "");
                out.put("result_percents", 0);
            } else {
                Object[] result = result(me, test);
                out.put("result", result[0]);
                out.put("result_percents", result[1]);
            }
            out.put("answers", choices);
            Map<Long, Boolean> byUser = likes.getOrDefault(id(test, "test_id"), Map.of());
            Boolean mine = byUser.get(me);
            out.put("status", mine == null ? null : mine ? "like" : "nolike");
            long liked = byUser.values().stream().filter(b -> b).count();
            out.put("status_percents", byUser.isEmpty() ? 0 : liked * 100 / byUser.size());
            return out;
        });
        s.on("PUT", "/tests/tests/{id}", c -> {
            long me = c.user().id;
            Map<String, Object> test = test(c.pathLong("id"));
            Map<String, Object> q = current(me, test);
            if (q == null || id(q, "id") != c.l("question_id", 0)) {
                throw new Call.Failure(101, "This is not the current question");
            }
            long answer = c.l("answer_id", 0);
            boolean known = false;
            for (Object a : (List<?>) q.get("answers")) {
                known |= id(Accounts.castMap(a), "id") == answer;
            }
            if (!known) {
                throw new Call.Failure(102, "No such answer");
            }
            answers.computeIfAbsent(me + ":" + id(test, "test_id"), k -> new HashMap<>()).put(id(q, "id"), answer);
            return Json.obj("status", "answered");
        });
        s.on("GET", "/tests/passed_tests", c -> {
            long me = c.user().id;
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> test : tests.values()) {
                if (passed(me, test)) {
                    items.add(listItem(me, test));
                }
            }
            return Lists.page(c, items);
        });
        s.on("PUT", "/tests/passed_tests/{id}", c -> {
            long me = c.user().id;
            Map<String, Object> test = test(c.pathLong("id"));
            if (!passed(me, test)) {
                throw new Call.Failure(6, "The test is not passed");
            }
            visible.put(me + ":" + id(test, "test_id"), c.flag("public"));
            return Json.obj("updated", true);
        });
        s.on("DELETE", "/tests/passed_tests/{id}", c -> {
            long me = c.user().id;
            Map<String, Object> test = test(c.pathLong("id"));
            if (!passed(me, test)) {
                throw new Call.Failure(6, "The test is not passed");
            }
            answers.remove(me + ":" + id(test, "test_id"));
            return Json.obj("repeated", true);
        });
        s.on("PUT", "/tests/statuses/{id}", c -> {
            long me = c.user().id;
            Map<String, Object> test = test(c.pathLong("id"));
            String status = c.s("status");
            if (!"like".equals(status) && !"nolike".equals(status)) {
                throw new Call.Failure(4, "like or nolike");
            }
            likes.computeIfAbsent(id(test, "test_id"), k -> new HashMap<>()).put(me, "like".equals(status));
            return Json.obj("put", true);
        });
        s.on("GET", "/tests/user_tests", c -> {
            long me = c.user().id;
            long user = c.userById(c.qLong("user_id", me)).id;
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> test : tests.values()) {
                boolean shown = visible.getOrDefault(user + ":" + id(test, "test_id"), true);
                if (passed(user, test) && (shown || user == me)) {
                    items.add(listItem(user, test));
                }
            }
            return Lists.page(c, items);
        });
        s.on("GET", "/tests/user_tests/{id}", c -> {
            long me = c.user().id;
            long user = c.userById(c.qLong("user_id", me)).id;
            Map<String, Object> test = test(c.pathLong("id"));
            boolean shown = visible.getOrDefault(user + ":" + id(test, "test_id"), true);
            if (!passed(user, test) || (!shown && user != me)) {
                throw new Call.Failure(6, "The test is not shown");
            }
            return Json.obj("test_id", test.get("test_id"), "title", test.get("title"),
                    "description", test.get("description"), "result", result(user, test)[0]);
        });
    }
}
