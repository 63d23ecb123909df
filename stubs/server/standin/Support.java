// Part of the backend stand-in (see StandInServer): the help sections and answers of the seed
// data, and the support dialogs (tickets) that users open, with their messages.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class Support {

    /** The sections and answers of the seed data, in its order. */
    private final List<Map<String, Object>> sections = new ArrayList<>();
    private final List<Map<String, Object>> answers = new ArrayList<>();
    /** Every dialog opened, oldest first; a dialog keeps its user and its messages. */
    final List<Map<String, Object>> dialogs = new ArrayList<>();
    private final State state;
    /** The moderator who answers the dialogs. */
    private static final long MODERATOR = 1;

    Support(State state) {
        this.state = state;
        for (String[] row : State.rows(state.dataDir.resolve("faq.tsv"))) {
            Map<String, Object> item = Json.obj("id", Long.parseLong(row[1]), row[0] + "_parent", Long.parseLong(row[2]),
                    "position", Long.parseLong(row[3]), "popularity", Long.parseLong(row[4]), "title", row[5],
                    "show_support", true, "show_telegram", false, "show_email", true);
            if (row[0].equals("section")) {
                item.put("parent_id", item.remove("section_parent"));
                sections.add(item);
            } else {
                item.put("section_id", item.remove("answer_parent"));
                item.put("body", row[6]);
                answers.add(item);
            }
        }
    }

    void install(StandInServer s) {
        s.on("GET", "/support/sections", c -> {
            String parent = c.q("filter[sections][parent_id]");
            boolean root = "true".equals(c.q("filter[sections][root]"));
            return found(c, "sections", sections, o -> (!root || ((Number) o.get("parent_id")).longValue() == 0)
                    && (parent == null || String.valueOf(o.get("parent_id")).equals(parent))
                    && matches(o, c.q("filter[sections][q]")));
        });
        s.on("GET", "/support/sections/{id}", c -> List.of(Json.obj("type", "sections", "data", List.of(byId(sections, c.pathLong("id"))))));
        s.on("GET", "/support/answers", c -> {
            String section = c.q("filter[answers][section_id]");
            return found(c, "answers", answers, o -> (section == null || String.valueOf(o.get("section_id")).equals(section))
                    && matches(o, c.q("filter[answers][q]")));
        });
        s.on("GET", "/support/answers/{id}", c -> List.of(Json.obj("type", "answers", "data", List.of(byId(answers, c.pathLong("id"))))));
        // The older help screens read the same sections and answers, one level: every section
        // by its position, the answers of one section, one answer.
        s.on("GET", "/faqs/sections", c -> {
            List<Map<String, Object>> all = new ArrayList<>(sections);
            all.sort(Comparator.comparingLong(o -> ((Number) o.get("position")).longValue()));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> section : all) {
                out.add(Json.obj("title", section.get("title"), "section_id", section.get("id")));
            }
            return out;
        });
        s.on("GET", "/faqs/faqs", c -> {
            String section = c.q("section_id");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> answer : answers) {
                if (String.valueOf(answer.get("section_id")).equals(section)) {
                    out.add(faq(answer));
                }
            }
            return out;
        });
        s.on("GET", "/faqs/faqs/{id}", c -> faq(byId(answers, c.pathLong("id"))));
        s.on("GET", "/support/dialogs", c -> {
            long before = c.qLong("min_known_dialog_id", Long.MAX_VALUE);
            List<Object> page = new ArrayList<>();
            for (int i = dialogs.size() - 1; i >= 0 && page.size() < c.limit(20); i--) {
                Map<String, Object> dialog = dialogs.get(i);
                if ((long) dialog.get("user") == c.user().id && (long) dialog.get("id") < before) {
                    page.add(view(dialog));
                }
            }
            return List.of(Json.obj("type", "dialogs", "data", page));
        });
        s.on("POST", "/support/dialogs", c -> {
            String text = c.s("initial_message") == null ? "" : c.s("initial_message").trim();
            if (text.isEmpty()) {
                return List.of(Json.obj("type", "invalid_message", "data", Json.obj("message", "Write your question")));
            }
            return List.of(Json.obj("type", "dialogs", "data", List.of(view(open(c.user(), c.l("support_section_id", 0), text)))));
        });
        // Photos for a support dialog (files[], each with its client_side_file_ids[]): each picture
        // is kept with the dialog and answered with the tag a message carries it by; a file that is
        // no picture fails. Without support_dialog_id the pictures open a dialog in
        // support_section_id, as its first message.
        s.on("POST", "/support/uploader", c -> {
            State.User me = c.user();
            List<byte[]> files = new ArrayList<>();
            List<String> localIds = new ArrayList<>();
            String dialogId = null;
            long section = 0;
            for (Map.Entry<String, byte[]> part : c.partList()) {
                String value = new String(part.getValue(), java.nio.charset.StandardCharsets.UTF_8).trim();
                switch (part.getKey()) {
                    case "files[]": files.add(part.getValue()); break;
                    case "client_side_file_ids[]": localIds.add(value); break;
                    case "support_dialog_id": dialogId = value; break;
                    case "support_section_id": section = Accounts.number(value); break;
                    default: break;
                }
            }
            Map<String, Object> dialog = dialogId == null ? null : own(me, Accounts.number(dialogId));
            List<Object> complete = new ArrayList<>();
            List<Object> failed = new ArrayList<>();
            List<Map<String, Object>> kept = new ArrayList<>();
            String putdate = java.time.LocalDate.now().toString();
            for (int i = 0; i < files.size(); i++) {
                String localId = i < localIds.size() ? localIds.get(i) : "";
                if (Photos.picture(files.get(i)) == null) {
                    failed.add(Json.obj("client_side_file_id", localId, "error", "The file is no picture", "error_code", 105));
                    continue;
                }
                long id = state.nextId();
                long seed = java.util.concurrent.ThreadLocalRandom.current().nextInt(1, 1_000_000);
                kept.add(Json.obj("id", id, "putdate", putdate, "seed", seed, "data", files.get(i)));
                complete.add(Json.obj("putdate", putdate, "support_companion_id", me.id, "shard", 1, "support_photo_id", id,
                        "sid", seed, "client_side_file_id", localId, "bb", "[img#" + putdate + "#" + me.id + "#1#" + id + "#" + seed + "]"));
            }
            if (dialog == null && !kept.isEmpty()) {
                StringBuilder tags = new StringBuilder();
                complete.forEach(o -> tags.append(((Map<?, ?>) o).get("bb")));
                dialog = open(me, section, tags.toString());
            }
            if (dialog != null) {
                photos(dialog).addAll(kept);
                for (Object o : complete) {
                    Accounts.castMap(o).put("support_dialog_id", dialog.get("id"));
                }
            }
            return List.of(Json.obj("type", "complete_uploads", "data", complete), Json.obj("type", "failed_uploads", "data", failed));
        });
        s.on("GET", "/support/dialogs/{id}", c -> List.of(Json.obj("type", "dialogs", "data", List.of(view(own(c))))));
        s.on("GET", "/support/dialogs/{id}/messages", c -> {
            long before = c.qLong("min_known_message_id", Long.MAX_VALUE);
            List<Object> page = new ArrayList<>();
            List<Object> editable = new ArrayList<>();
            List<Map<String, Object>> all = messages(own(c));
            // Newest first, as the chat pages back from its latest message.
            for (int i = all.size() - 1; i >= 0 && page.size() < c.limit(20); i--) {
                Map<String, Object> message = all.get(i);
                if ((long) message.get("id") < before) {
                    page.add(message);
                    // No moderator has read anything here yet: the user may still edit their own.
                    if (message.containsKey("user_id")) {
                        editable.add(message.get("id"));
                    }
                }
            }
            return List.of(Json.obj("type", "editable_message_ids", "data", editable), Json.obj("type", "messages", "data", page));
        });
        // The user writes again in her dialog: the reply holds the messages newer than the
        // latest she knows (newest first), hers among them.
        s.on("POST", "/support/dialogs/{id}/messages", c -> {
            Map<String, Object> dialog = own(c);
            String text = c.s("body") == null ? "" : c.s("body").trim();
            if (text.isEmpty()) {
                return List.of(Json.obj("type", "invalid_message", "data", Json.obj("message", "Write your message")));
            }
            long id = state.nextId();
            dialog.put("updated_at", State.now());
            messages(dialog).add(Json.obj("id", id, "user_id", c.user().id, "created_at", dialog.get("updated_at"),
                    "edited_at", null, "body", text));
            long known = c.qLong("latest_known_message_id", id - 1);
            List<Object> newer = new ArrayList<>();
            List<Map<String, Object>> all = messages(dialog);
            for (int i = all.size() - 1; i >= 0 && newer.size() < c.limit(20); i--) {
                if ((long) all.get(i).get("id") > known) {
                    newer.add(all.get(i));
                }
            }
            return messagesReply(dialog, newer);
        });
        s.on("GET", "/support/dialogs/{id}/messages/{message}", c -> {
            Map<String, Object> dialog = own(c);
            return messagesReply(dialog, List.of(message(c, dialog)));
        });
        // She corrects one of her own messages.
        s.on("PUT", "/support/dialogs/{id}/messages/{message}", c -> {
            Map<String, Object> dialog = own(c);
            Map<String, Object> message = message(c, dialog);
            String text = c.s("body") == null ? "" : c.s("body").trim();
            if (!Long.valueOf(c.user().id).equals(message.get("user_id"))) {
                throw new Call.Failure(6, "No such message");
            }
            if (text.isEmpty()) {
                return List.of(Json.obj("type", "invalid_message", "data", Json.obj("message", "Write your message")));
            }
            message.put("body", text);
            message.put("edited_at", State.now());
            return messagesReply(dialog, List.of(message));
        });
    }

    /** The reply about messages of a dialog: the user's own ones that she may still edit, and these messages. */
    private static List<Object> messagesReply(Map<String, Object> dialog, List<Object> shown) {
        List<Object> editable = new ArrayList<>();
        for (Map<String, Object> message : messages(dialog)) {
            if (message.containsKey("user_id")) {
                editable.add(message.get("id"));
            }
        }
        return List.of(Json.obj("type", "editable_message_ids", "data", editable), Json.obj("type", "messages", "data", shown));
    }

    /** The message of the path in the caller's dialog. */
    private Map<String, Object> message(Call c, Map<String, Object> dialog) {
        for (Map<String, Object> message : messages(dialog)) {
            if ((long) message.get("id") == c.pathLong("message")) {
                return message;
            }
        }
        throw new Call.Failure(6, "No such message");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> messages(Map<String, Object> dialog) {
        return (List<Map<String, Object>>) dialog.get("messages");
    }

    /** The dialog of the path, which must be the caller's. */
    private Map<String, Object> own(Call c) {
        return own(c.user(), c.pathLong("id"));
    }

    private Map<String, Object> own(State.User user, long id) {
        for (Map<String, Object> dialog : dialogs) {
            if ((long) dialog.get("id") == id && (long) dialog.get("user") == user.id) {
                return dialog;
            }
        }
        throw new Call.Failure(6, "No such dialog");
    }

    /** A dialog the user opens in a section with her first message. */
    private Map<String, Object> open(State.User user, long section, String text) {
        Map<String, Object> dialog = Json.obj("id", state.nextId(), "user", user.id, "section_id", section,
                "updated_at", State.now(), "closed_at", null, "initial_message", text, "messages", new ArrayList<>(),
                "photos", new ArrayList<>());
        messages(dialog).add(Json.obj("id", state.nextId(), "user_id", user.id, "created_at", dialog.get("updated_at"),
                "edited_at", null, "body", text));
        dialogs.add(dialog);
        return dialog;
    }

    /** The pictures put up for a dialog: id, putdate, seed and the file's bytes. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> photos(Map<String, Object> dialog) {
        return (List<Map<String, Object>>) dialog.get("photos");
    }

    /** A dialog as the app reads it: its messages are asked for apart. */
    private static Map<String, Object> view(Map<String, Object> dialog) {
        return Json.obj("id", dialog.get("id"), "updated_at", dialog.get("updated_at"), "closed_at", dialog.get("closed_at"),
                "initial_message", dialog.get("initial_message"), "unread_message_count", 0);
    }

    /** An answer as the older help screens read it. */
    private static Map<String, Object> faq(Map<String, Object> answer) {
        return Json.obj("faq", answer.get("body"), "title", answer.get("title"), "faq_id", answer.get("id"));
    }

    private static boolean matches(Map<String, Object> item, String query) {
        if (query == null) {
            return true;
        }
        String q = query.toLowerCase(Locale.ROOT);
        return String.valueOf(item.get("title")).toLowerCase(Locale.ROOT).contains(q)
                || String.valueOf(item.getOrDefault("body", "")).toLowerCase(Locale.ROOT).contains(q);
    }

    private static Map<String, Object> byId(List<Map<String, Object>> items, long id) {
        for (Map<String, Object> item : items) {
            if (((Number) item.get("id")).longValue() == id) {
                return item;
            }
        }
        throw new Call.Failure(6, "Not found");
    }

    /** The items that pass, in the order asked for, one page of them, with the counter when it is asked for. */
    private static List<Object> found(Call c, String type, List<Map<String, Object>> items, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (filter.test(item)) {
                all.add(item);
            }
        }
        String order = c.q("order") == null ? "position" : c.q("order");
        Comparator<Map<String, Object>> by = order.equals("title")
                ? Comparator.comparing(o -> String.valueOf(o.get("title")))
                : Comparator.comparingLong(o -> ((Number) o.get(order)).longValue());
        all.sort(order.equals("popularity") ? by.reversed() : by);
        int limit = c.limit(20);
        List<Object> out = new ArrayList<>(List.of(Json.obj("type", type, "data", State.page(all, c.page(), limit))));
        if (c.requires("counter")) {
            out.add(Json.obj("type", "counter", "data", Json.obj("page_count", State.pageCount(all.size(), limit), "counter", all.size())));
        }
        return out;
    }

    /**
     * A moderator answers the dialog (a test's own call, as no moderator works here): the answer
     * is kept with the dialog's messages, and its user gets it as a signal.
     */
    void answer(long dialogId, String text) {
        for (Map<String, Object> dialog : dialogs) {
            if ((long) dialog.get("id") == dialogId) {
                long id = state.nextId();
                dialog.put("updated_at", State.now());
                messages(dialog).add(Json.obj("id", id, "moderator_id", MODERATOR, "created_at", dialog.get("updated_at"),
                        "edited_at", null, "body", text));
                state.signal((long) dialog.get("user"), Json.obj("type", "new_ticket_message",
                        "data", Json.obj("id", id, "ticket_id", dialogId, "user_id", MODERATOR)));
                return;
            }
        }
        throw new IllegalArgumentException("No such dialog: " + dialogId);
    }

    /** The dialogs a user opened, as the app sent them (for tests). */
    List<Map<String, Object>> of(long userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> dialog : dialogs) {
            if ((long) dialog.get("user") == userId) {
                out.add(new LinkedHashMap<>(dialog));
            }
        }
        return out;
    }
}
