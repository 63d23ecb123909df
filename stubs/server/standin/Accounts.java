// Part of the backend stand-in (see StandInServer): tokens, registration, phones, e-mail,
// password, password recovery settings, profile edits and the app version.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Accounts {

    /** The security questions a user chooses from (ids from 1, in this order). */
    private static final List<String> SECURITY_QUESTIONS = List.of("Девичья фамилия матери", "Кличка первого питомца",
            "Город, где вы родились");

    private Accounts() {
    }

    static void install(StandInServer s) {
        s.open("POST", "/unauthorized_token", c -> {
            String token = c.state.newToken();
            c.state.devices.put(token, new String[]{c.s("user_agent"), c.s("user_imei")});
            return Json.obj("unauthorized_token", token);
        });
        s.open("POST", "/token", Accounts::login);
        s.open("PUT", "/token/{id}", c -> {
            long id = c.pathLong("id");
            String next = c.s("next_token");
            for (State.Login login : c.state.logins) {
                if (login.userId == id && login.nextToken.equals(next)) {
                    return c.state.renew(login);
                }
            }
            throw new Call.Failure(1, "The next token is not valid");
        });
        s.on("DELETE", "/token/{id}", c -> {
            State.User user = c.user();
            if (user.id != c.pathLong("id")) {
                throw new Call.Failure(6, "Not found");
            }
            c.state.end(c.login());
            return Json.obj("status", "deleted");
        });
        s.on("GET", "/auth_activities", c -> {
            State.User user = c.user();
            List<Object> items = new java.util.ArrayList<>();
            for (State.Login login : c.state.logins) {
                if (login.userId == user.id) {
                    items.add(session(c, login));
                }
            }
            return Lists.page(c, items);
        });
        s.on("GET", "/auth_activities/{id}", c -> {
            State.User user = c.user();
            long id = c.pathLong("id");
            for (State.Login login : c.state.logins) {
                if (login.userId == user.id && login.id == id) {
                    return session(c, login);
                }
            }
            throw new Call.Failure(6, "Not found");
        });
        s.on("DELETE", "/auth_activities/{id}", c -> {
            State.User user = c.user();
            long id = c.pathLong("id");
            for (State.Login login : c.state.logins) {
                if (login.userId == user.id && login.id == id) {
                    c.state.end(login);
                    return Json.obj("status", "deleted");
                }
            }
            throw new Call.Failure(6, "Not found");
        });
        s.on("GET", "/app_versions", c -> {
            String version = c.q("version");
            boolean last = version != null && compareVersions(version, c.state.latestAppVersion) >= 0;
            return Json.obj("status", last, "version", c.state.latestAppVersion);
        });
        s.on("GET", "/licence.html", c -> c.state.page("licence.html"));
        s.on("GET", "/privacy_policy.html", c -> c.state.page("privacy_policy.html"));
                // The sex that the users of this name gave most often (1 man, 2 woman; 0 when none has it).
        s.on("GET", "/utils/name_to_gender", c -> {
            String name = c.q("name") == null ? "" : c.q("name").trim();
            long men = 0;
            long women = 0;
            for (State.User user : c.state.users.values()) {
                if (!name.isEmpty() && name.equalsIgnoreCase(String.valueOf(user.profile.get("username")).trim())) {
                    long sex = toLong(user.profile.get("sex"));
                    men += sex == 1 ? 1 : 0;
                    women += sex == 2 ? 1 : 0;
                }
            }
            return Json.obj("sex", men == women ? 0 : men > women ? 1 : 2);
        });
        // The country of the caller's address: the stand-in looks up no geodata and knows an
        // address only by the logins that came from it (the country of their user, the latest
        // first); an address that no one signed in from is unknown (code 6).
        s.on("GET", "/utils/ip_to_country", c -> {
            for (int i = c.state.logins.size() - 1; i >= 0; i--) {
                State.Login login = c.state.logins.get(i);
                if (login.ip.equals(c.remote) && c.state.countries.containsKey((int) login.countryId)) {
                    return Json.obj("country_id", login.countryId);
                }
            }
            throw new Call.Failure(6, "The country of this address is unknown");
        });
        // The test on the rules that a suspended profile (52) passes to be unblocked, asked with the
        // token her app still holds: the questions of the seed data in order, then her answers to
        // the first ones; all of them right unblock her, and she signs in again.
        s.on("GET", "/blocked_prevent", c -> {
            suspended(c);
            List<Object> questions = new ArrayList<>();
            for (String[] row : State.rows(c.state.dataDir.resolve("blocked_prevent.tsv"))) {
                List<Object> answers = new ArrayList<>();
                for (String answer : row[2].split("\\|")) {
                    String[] idText = answer.split(":", 2);
                    answers.add(Json.obj("id", Long.parseLong(idText[0]), "text", idText[1]));
                }
                questions.add(Json.obj("id", Long.parseLong(row[0]), "text", row[1], "answers", answers));
            }
            return Json.obj("questions", questions);
        });
        s.on("POST", "/blocked_prevent", c -> {
            State.User user = suspended(c);
            List<String[]> questions = State.rows(c.state.dataDir.resolve("blocked_prevent.tsv"));
            List<?> answers = c.body().get("answers") instanceof List ? (List<?>) c.body().get("answers") : List.of();
            boolean valid = !answers.isEmpty() && answers.size() <= questions.size();
            user.preventAnswers.clear();
            for (int i = 0; i < answers.size() && valid; i++) {
                Map<String, Object> answer = castMap(answers.get(i));
                long question = toLong(answer.get("question_id"));
                long chosen = toLong(answer.get("answer_id"));
                user.preventAnswers.put(question, chosen);
                valid = question == Long.parseLong(questions.get(i)[0]) && chosen == Long.parseLong(questions.get(i)[3]);
            }
            if (valid && answers.size() == questions.size()) {
                user.blockCode = 0;
            }
            return Json.obj("status", valid ? "valid" : "invalid");
        });
        s.on("POST", "/user_phones", Accounts::postPhones);
        s.on("PUT", "/user_phones", c -> {
            State.User user = c.user();
            String code = c.s("code");
            if (user.pendingPhone == null || code == null || !code.equals(c.state.lastCode(user.pendingPhone))) {
                throw new Call.Failure(105, "The code is wrong");
            }
            user.phone = user.pendingPhone;
            user.pendingPhone = null;
            return Json.obj("status", "updated");
        });
        s.on("PUT", "/user_register", Accounts::register);
        s.on("GET", "/cities", c -> {
            long country = c.qLong("country_id", 0);
            String search = c.q("search") == null ? "" : c.q("search").trim().toLowerCase();
            List<Object> out = new java.util.ArrayList<>();
            for (String[] city : c.state.cities.values()) {
                if (Long.parseLong(city[1]) == country && city[2].toLowerCase().startsWith(search)) {
                    out.add(Json.obj("city_id", Long.parseLong(city[0]), "city", city[2]));
                }
            }
            return out;
        });
        s.on("GET", "/restore_by_phones", c -> {
            restoringUser(c, c.q("phone"), c.q("year"));
            return Json.obj("methods", Json.obj("sms", true, "voice", true, "viber", true, "miss", true),
                    "wait_timeout", CODE_WAIT_SECONDS);
        });
        s.on("POST", "/restore_by_phones", c -> {
            State.User user = restoringUser(c, c.s("phone"), c.s("year"));
            if (user.restoreRequests >= 3) {
                throw new Call.Failure(108, "Too many code requests");
            }
            user.restoreRequests++;
            c.state.sendCode(digits(c.s("phone")));
            String method = "miss";
            for (String name : List.of("sms", "voice", "viber", "miss")) {
                if (c.flag(name)) {
                    method = name;
                    break;
                }
            }
            return Json.obj("status", "sent", "method", method);
        });
        s.on("PUT", "/restore_by_phones", c -> {
            State.User user = restoringUser(c, c.s("phone"), c.s("year"));
            return restoreWithCode(c, user, digits(c.s("phone")));
        });
        s.on("GET", "/restore_by_questions", c -> {
            State.User user = restoringUser(c, c.q("phone"), c.q("year"));
            return Json.obj("question", securityQuestion(user));
        });
        s.on("GET", "/restore_by_emails", c -> {
            State.User user = restoringUser(c, c.q("phone"), c.q("year"));
            String question = securityQuestion(user);
            if (!question.isEmpty() && !securityAnswer(user).equalsIgnoreCase(String.valueOf(c.q("answer")).trim())) {
                throw new Call.Failure(105, "The answer is wrong");
            }
            if (user.email == null || !recovery(user, "recovery_by_email")) {
                throw new Call.Failure(103, "No e-mail to restore by");
            }
            return Json.obj("email", user.email);
        });
        s.on("POST", "/restore_by_emails", c -> {
            State.User user = restoringByEmail(c);
            if (user.restoreRequests >= 3) {
                throw new Call.Failure(108, "Too many code requests");
            }
            user.restoreRequests++;
            c.state.sendCode(user.email);
            return Json.obj("status", "sent", "wait_timeout", CODE_WAIT_SECONDS);
        });
        s.on("PUT", "/restore_by_emails", c -> {
            State.User user = restoringByEmail(c);
            return restoreWithCode(c, user, user.email);
        });
        s.on("POST", "/user_emails", c -> {
            State.User user = c.user();
            String current = c.s("email_cur");
            String wanted = c.s("email_new");
            if (current != null && !current.equalsIgnoreCase(user.email)) {
                throw new Call.Failure(100, "The current e-mail is not yours");
            }
            if (wanted == null || !wanted.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Call.Failure(101, "The e-mail is not valid");
            }
            State.User holder = c.state.findByLogin(wanted);
            if (holder != null && holder != user) {
                throw new Call.Failure(102, "The e-mail is taken");
            }
            user.pendingEmail = wanted;
            c.state.sendCode(wanted);
            return Json.obj("created", true);
        });
        s.on("PUT", "/user_emails", c -> {
            State.User user = c.user();
            String code = c.s("code");
            if (user.pendingEmail == null || code == null || !code.equals(c.state.lastCode(user.pendingEmail))) {
                throw new Call.Failure(108, "The code is wrong");
            }
            user.email = user.pendingEmail;
            user.pendingEmail = null;
            return Json.obj("updated", true);
        });
        s.on("GET", "/email_notifications", c -> {
            State.User user = c.user();
            if (user.email == null) {
                throw new Call.Failure(101, "No confirmed email");
            }
            Object saved = user.settings.get("email_notification");
            return Json.obj("email_notification", saved != null ? saved : Json.obj("message", true, "new_people", true,
                    "comment", true, "sympathy", true, "stuff", true));
        });
        s.on("PUT", "/email_notifications", c -> {
            State.User user = c.user();
            user.settings.put("email_notification", c.body().get("email_notification"));
            return Json.obj("status", "updated");
        });
        s.on("PUT", "/user_passwords", c -> {
            State.User user = c.user();
            String password = c.s("password");
            if (password == null || password.length() < 6) {
                throw new Call.Failure(101, "The password is too short");
            }
            if (!password.equals(c.s("password_confirmation"))) {
                throw new Call.Failure(102, "The passwords differ");
            }
            String phone = c.s("phone");
            if (phone != null && !phone.isEmpty() && user.phone != null && !user.phone.endsWith(digits(phone))) {
                throw new Call.Failure(103, "The phone is not yours");
            }
            user.password = password;
            return Json.obj("status", "updated");
        });
        s.on("GET", "/user_securities", c -> {
            State.User user = c.user();
            List<Object> questions = new ArrayList<>();
            for (int i = 0; i < SECURITY_QUESTIONS.size(); i++) {
                questions.add(Json.obj("id", i + 1, "text", SECURITY_QUESTIONS.get(i)));
            }
            Object security = user.settings.get("security");
            Object answer = user.settings.get("security_answer");
            return Json.obj("security", security != null ? security
                            : Json.obj("recovery_by_phone", true, "recovery_by_email", false, "recovery_by_answer", false),
                    "email_present", user.email != null, "questions", questions,
                    "answer", answer != null ? answer : Json.obj("question_id", 0, "text", ""));
        });
        s.on("PUT", "/user_securities", c -> {
            State.User user = c.user();
            user.settings.put("security", c.body().get("security"));
            if (c.body().get("answer") != null) {
                user.settings.put("security_answer", c.body().get("answer"));
            }
            return Json.obj("status", "updated");
        });
        s.on("PUT", "/users", c -> putUser(s, c));
        s.on("GET", "/remove_long_users", c -> {
            long wait = removeWait(c.user());
            return wait == 0 ? Json.obj("delete_possible", true) : Json.obj("delete_possible", false, "timeout", wait);
        });
        s.on("POST", "/remove_long_users", c -> {
            State.User user = c.user();
            if (removeWait(user) > 0) {
                throw new Call.Failure(1, "The profile can't be removed yet");
            }
            user.removing = true;
            user.removeReason = c.s("reason");
            user.removeComment = c.s("comment");
            return Json.obj("deleted", true);
        });
        s.on("DELETE", "/remove_long_users", c -> {
            State.User removed = c.state.users.get(c.userId);
            if (removed != null && removed.blockCode == 50) {
                // The removed profile (signed in with the token its refusal gave) is restored.
                removed.blockCode = 0;
                removed.removed = false;
                removed.removing = false;
                return Json.obj("canceled", true);
            }
            State.User user = c.user();
            boolean was = user.removing;
            user.removing = false;
            if (was) {
                user.removeCancelled = java.time.OffsetDateTime.now();
            }
            return Json.obj("canceled", was);
        });
    }

    /** A removal cancelled may be asked for again a day later: the seconds left until then. */
    private static long removeWait(State.User user) {
        if (user.removeCancelled == null) {
            return 0;
        }
        long passed = java.time.Duration.between(user.removeCancelled, java.time.OffsetDateTime.now()).getSeconds();
        return Math.max(0, 24 * 3600 - passed);
    }

    /** Seconds a user waits before a code (restore, new phone) may be asked for again. */
    private static final int CODE_WAIT_SECONDS = 60;

    /**
     * The user whose password is restored: the account of the phone, whose owner was born in the
     * year given (code 102 without such an account, 101 for another year).
     */
    private static State.User restoringUser(Call c, String phone, String year) {
        String number = digits(phone);
        State.User user = number.isEmpty() ? null : c.state.findByLogin(number);
        if (user == null) {
            throw new Call.Failure(102, "No user has this phone");
        }
        Object birthdate = user.profile.get("birthdate");
        if (birthdate instanceof String && !((String) birthdate).startsWith(String.valueOf(year))) {
            throw new Call.Failure(101, "The year of birth is wrong");
        }
        return user;
    }

    /**
     * The restore's last steps, by phone or by e-mail alike: the code sent to [address] confirms it
     * (code 111 otherwise); with a password of 6 or more characters (101 if shorter) the password is
     * set, and the restore's requests and sent codes are cleared.
     */
    private static Object restoreWithCode(Call c, State.User user, String address) {
        String code = c.s("code");
        if (code == null || !code.equals(c.state.lastCode(address))) {
            throw new Call.Failure(111, "The code is wrong");
        }
        String password = c.s("password");
        if (password == null) {
            return Json.obj("status", "confirmed");
        }
        if (password.length() < 6) {
            throw new Call.Failure(101, "The password is too short");
        }
        user.password = password;
        user.restoreRequests = 0;
        c.state.outbox.remove(address);
        return Json.obj("status", "updated");
    }

    /**
     * The user whose password is restored by the e-mail given: a confirmed address of an account
     * whose owner lets it restore the password (code 103 otherwise).
     */
    private static State.User restoringByEmail(Call c) {
        String email = c.s("email") == null ? "" : c.s("email").trim();
        State.User user = email.isEmpty() ? null : c.state.findByLogin(email);
        if (user == null || !email.equalsIgnoreCase(user.email) || !recovery(user, "recovery_by_email")) {
            throw new Call.Failure(103, "No account restores by this e-mail");
        }
        return user;
    }

    /** A way of recovery (recovery_by_phone, _email, _answer) the user chose in the security settings. */
    private static boolean recovery(State.User user, String way) {
        Object security = user.settings.get("security");
        return security instanceof Map && Boolean.TRUE.equals(castMap(security).get(way));
    }

    /** The text of the user's security question, if recovery by answer is chosen; "" without one. */
    private static String securityQuestion(State.User user) {
        Object answer = user.settings.get("security_answer");
        if (!recovery(user, "recovery_by_answer") || !(answer instanceof Map)) {
            return "";
        }
        int id = (int) number(castMap(answer).get("question_id"));
        return id >= 1 && id <= SECURITY_QUESTIONS.size() ? SECURITY_QUESTIONS.get(id - 1) : "";
    }

    private static String securityAnswer(State.User user) {
        Object answer = user.settings.get("security_answer");
        return answer instanceof Map ? String.valueOf(castMap(answer).get("text")).trim() : "";
    }

    /** A new user: not activated until the phone is confirmed; logs in with the login given back. */
    /**
     * PUT /user_register {"user":{"password", "profile_attributes":{...}}}: a new account; with a
     * user token and no password it changes the user's country and city (ChangeCountryAndCityCommand).
     */
    private static Object register(Call c) {
        Map<String, Object> user = c.body().get("user") instanceof Map ? castMap(c.body().get("user")) : Map.of();
        Map<String, Object> attrs = user.get("profile_attributes") instanceof Map
                ? castMap(user.get("profile_attributes")) : Map.of();
        if (user.get("password") == null && c.q("token") != null) {
            return moveTo(c, number(attrs.get("country_id")), number(attrs.get("city_id")));
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        String name = attrs.get("username") == null ? "" : String.valueOf(attrs.get("username")).trim();
        if (name.length() < 2) {
            fields.put("username", List.of("The name is too short"));
        }
        long sex = number(attrs.get("sex"));
        if (sex != 1 && sex != 2) {
            fields.put("sex", List.of("Choose man or woman"));
        }
        String birthdate = (String) attrs.get("birthdate");
        try {
            java.time.LocalDate born = java.time.LocalDate.parse(String.valueOf(birthdate));
            if (java.time.Period.between(born, java.time.LocalDate.now()).getYears() < 18) {
                fields.put("birthdate", List.of("Users are 18 or older"));
            }
        } catch (java.time.format.DateTimeParseException e) {
            fields.put("birthdate", List.of("The birth date is not valid"));
        }
        String password = user.get("password") == null ? "" : String.valueOf(user.get("password"));
        if (password.length() < 6) {
            fields.put("password", List.of("The password is too short"));
        }
        long countryId = number(attrs.get("country_id"));
        String[] city = c.state.cities.get((int) number(attrs.get("city_id")));
        if (city == null || Long.parseLong(city[1]) != countryId) {
            fields.put("city_id", List.of("City not found"));
        }
        if (!fields.isEmpty()) {
            throw new FieldFailure(101, fields);
        }
        State.User account = c.state.addUser("", password);
        account.login = "user" + account.id;
        account.profile.put("username", name);
        account.profile.put("sex", sex);
        account.profile.put("birthdate", birthdate);
        account.profile.put("country_id", countryId);
        account.profile.put("city_id", Long.parseLong(city[0]));
        account.profile.put("city", city[2]);
        return Json.obj("user_id", account.id, "login", account.login);
    }

    /** The signed-in user moves to another city: the city must be one of the country's. */
    private static Object moveTo(Call c, long countryId, long cityId) {
        State.User user = c.user();
        String[] city = c.state.cities.get((int) cityId);
        if (city == null || Long.parseLong(city[1]) != countryId) {
            throw new FieldFailure(101, Map.<String, Object>of("city_id", List.of("City not found")));
        }
        user.profile.put("country_id", countryId);
        user.profile.put("city_id", Long.parseLong(city[0]));
        user.profile.put("city", city[2]);
        return Json.obj();
    }

    /**
     * A JSON number, or a number sent as text: a string (the profile attributes come as strings) or
     * the bytes of a form part.
     */
    static long number(Object value) {
        if (value instanceof byte[]) {
            value = new String((byte[]) value, java.nio.charset.StandardCharsets.UTF_8);
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return toLong(value);
    }

    /**
     * A live login as the sessions screen reads it: ended logins are gone from the state, so every
     * one listed is active; its project is told by the user agent it signed in with.
     */
    private static Map<String, Object> session(Call c, State.Login login) {
        String project = login.userAgent.toLowerCase().contains("android") ? "android"
                : login.userAgent.toLowerCase().contains("iphone") ? "ios" : "web";
        return Json.obj("id", login.id, "current", login == c.login(), "active", true, "logout", false,
                "auth_date", login.putdate, "country_id", login.countryId, "ip", login.ip, "project", project,
                "useragent", login.userAgent);
    }

    private static Object login(Call c) {
        Map<String, Object> user = c.body().get("user") instanceof Map
                ? castMap(c.body().get("user")) : Map.of();
        Object login = user.get("login");
        Object password = user.get("password");
        State.User found = c.state.findByLogin(login == null ? null : login.toString());
        if (found == null || password == null || !password.toString().equals(found.password)) {
            throw new Call.Failure(102, "Wrong login or password");
        }
        if (found.blockCode == 50 || found.blockCode == 52) {
            // A removed profile is refused with 50, a suspended one with 52; the reply carries a
            // token of its own, with which the removal may be cancelled (DELETE
            // /remove_long_users) or the test on the rules taken (blocked_prevent).
            Map<String, Object> refusal = StandInServer.error(found.blockCode,
                    found.blockCode == 50 ? "The profile is removed" : "The account is blocked");
            refusal.putAll(c.state.login(found, c.s("user_agent")));
            return refusal;
        }
        if (found.blockCode != 0) {
            throw new Call.Failure(found.blockCode, "The account is blocked");
        }
        Map<String, Object> tokens = c.state.login(found, c.s("user_agent"));
        State.Login made = c.state.logins.get(c.state.logins.size() - 1);
        made.ip = c.remote;
        made.countryId = toLong(found.profile.get("country_id"));
        return tokens;
    }

    /** The suspended user whose token the request carries; code 1 when it carries none of such a user. */
    private static State.User suspended(Call c) {
        State.User user = c.state.users.get(c.userId);
        if (user == null || user.blockCode != 52) {
            throw new Call.Failure(1, "No suspended profile");
        }
        return user;
    }

    /**
     * Lookup mode gives the phone rules of a country; with new_phone_number (the number without the
     * calling code of country_id) a code is sent to the new phone, which PUT /user_phones confirms.
     */
    private static Object postPhones(Call c) {
        State.User user = c.user();
        String last = digits(c.s("last_phone_chars"));
        boolean valid = user.phone == null ? last.isEmpty() : user.phone.endsWith(last) && !last.isEmpty();
        String newPhone = c.s("new_phone_number");
        if (newPhone != null) {
            if (!valid) {
                throw new Call.Failure(100, "The last digits of the phone are wrong");
            }
            long countryId = c.l("country_id", toLong(user.profile.get("country_id")));
            String number = phoneFormat(c, countryId).get("country_code") + digits(newPhone);
            State.User holder = c.state.findByLogin(number);
            if (holder != null && holder != user) {
                throw new Call.Failure(203, "The phone is registered");
            }
            user.pendingPhone = number;
            c.state.sendCode(number);
            // The first way asked for that the user's phone has; the phone's first when none is.
            String method = user.codeMethods.get(0);
            for (String name : user.codeMethods) {
                if (c.flag(name)) {
                    method = name;
                    break;
                }
            }
            return Json.obj("status", "sent", "method", method);
        }
        long countryId = c.l("country_id", toLong(user.profile.get("country_id")));
        Map<String, Object> format = phoneFormat(c, countryId);
        long cityId = c.l("city_id", 0);
        if (valid && cityId != 0) {
            String[] city = c.state.cities.get((int) cityId);
            if (city == null || Long.parseLong(city[1]) != countryId) {
                throw new Call.Failure(1004, "City not found");
            }
            user.profile.put("country_id", countryId);
            user.profile.put("city_id", cityId);
            user.profile.put("city", city[2]);
        }
        format.put("status", valid ? "valid" : "invalid");
        Map<String, Object> methods = new LinkedHashMap<>();
        for (String name : List.of("sms", "voice", "viber", "miss", "telegram", "whatsapp")) {
            methods.put(name, user.codeMethods.contains(name));
        }
        format.put("support_methods", methods);
        format.put("wait_timeout", CODE_WAIT_SECONDS);
        return format;
    }

    /** country_code, phone_example and phone_rules of a country (the first of the seed data when unknown). */
    static Map<String, Object> phoneFormat(Call c, long countryId) {
        String[] country = c.state.countries.get((int) countryId);
        if (country == null) {
            country = c.state.countries.values().iterator().next();
        }
        Map<String, Object> rule = Json.obj("abc", country[4], "ccode", Long.parseLong(country[2]),
                "plmax", Long.parseLong(country[6]), "plmin", Long.parseLong(country[5]));
        return Json.obj("phone_rules", List.of(rule), "country_code", Long.parseLong(country[2]),
                "phone_example", country[3]);
    }

    /** Profile edits: the profile block (about, username) and the profile_info block. */
    private static Object putUser(StandInServer s, Call c) {
        State.User user = c.user();
        long id = c.l("id", user.id);
        if (id != user.id) {
            throw new Call.Failure(6, "Not found");
        }
        if (c.body().get("profile") instanceof Map) {
            Map<String, Object> profile = castMap(c.body().get("profile"));
            for (String key : List.of("username", "free_username")) {
                if (profile.containsKey(key) && String.valueOf(profile.get(key)).trim().isEmpty()) {
                    throw new Call.Failure(101, "The name is empty");
                }
            }
            // A new name costs coins; the free change is there once.
            if (profile.containsKey("free_username")) {
                if (user.settings.containsKey("free_username_used")) {
                    throw new Call.Failure(100, "The free change of the name is used");
                }
                user.settings.put("free_username_used", true);
            } else if (profile.containsKey("username")) {
                s.paid.charge(user, "change_username", 1);
            }
            // The birth date is changed once, to an adult's.
            if (profile.containsKey("birthdate")) {
                if (user.settings.containsKey("birthdate_changed")) {
                    throw new Call.Failure(100, "The birth date is changed already");
                }
                try {
                    java.time.LocalDate born = java.time.LocalDate.parse(String.valueOf(profile.get("birthdate")));
                    if (java.time.Period.between(born, java.time.LocalDate.now()).getYears() < 18) {
                        throw new FieldFailure(101, Map.<String, Object>of("birthdate", List.of("Users are 18 or older")));
                    }
                } catch (java.time.format.DateTimeParseException e) {
                    throw new FieldFailure(101, Map.<String, Object>of("birthdate", List.of("The birth date is not valid")));
                }
                user.settings.put("birthdate_changed", true);
            }
            for (Map.Entry<String, Object> entry : profile.entrySet()) {
                String name = entry.getKey().equals("free_username") ? "username" : entry.getKey();
                user.profile.put(name, entry.getValue());
            }
        }
        if (c.body().get("profile_info") instanceof Map) {
            Map<String, Object> info = castMap(c.body().get("profile_info"));
            Map<String, Object> fieldErrors = new LinkedHashMap<>();
            checkRange(info, "height", 100, 250, fieldErrors);
            checkRange(info, "weight", 30, 250, fieldErrors);
            if (!fieldErrors.isEmpty()) {
                throw new FieldFailure(fieldErrors);
            }
            Map<String, Object> stored = castMap(user.profile.computeIfAbsent("profile_info", k -> new LinkedHashMap<String, Object>()));
            stored.putAll(info);
        }
        return Json.obj("status", "updated");
    }

    private static void checkRange(Map<String, Object> info, String name, long min, long max, Map<String, Object> errors) {
        Object value = info.get(name);
        if (value instanceof Number) {
            long n = ((Number) value).longValue();
            if (n != 0 && (n < min || n > max)) {
                errors.put(name, List.of("The " + name + " must be from " + min + " to " + max));
            }
        }
    }

    /** Field errors go out as {"errors":[{"field":["text"]}],"code_errors":[...]}. */
    static final class FieldFailure extends Call.Failure {
        final Map<String, Object> fields;

        FieldFailure(Map<String, Object> fields) {
            this(4, fields);
        }

        FieldFailure(int code, Map<String, Object> fields) {
            super(code, "Fields are wrong");
            this.fields = fields;
        }
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? toInt(x[i]) : 0;
            int q = i < y.length ? toInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int toInt(String s) {
        String d = s.replaceAll("[^0-9]", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    static long toLong(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    @SuppressWarnings("unchecked")
    static List<Object> castList(Object value) {
        return (List<Object>) value;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> castMap(Object value) {
        return (Map<String, Object>) value;
    }
}
