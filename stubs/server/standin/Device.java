// Part of the backend stand-in (see StandInServer): what a device does besides logging in:
// behaviour checks before login, captcha blocks and the support channel's access.
package standin;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

final class Device {

    /** challenge id -> form id; digest -> challenge id */
    private final Map<String, String> challenges = new HashMap<>();
    final Map<String, String> digests = new HashMap<>();
    /** Tokens (user or unauthorized) that must solve a captcha first: code 8 until they do. */
    final Set<String> blocked = new HashSet<>();
    /** captcha token -> code, and -> the tokens it unblocks */
    private final Map<String, String> captchaCodes = new HashMap<>();
    private final Map<String, List<String>> captchaOwners = new HashMap<>();

    void install(StandInServer s) {
        s.on("POST", "/behavior_challenges", c -> {
            String form = c.s("form_id");
            if (!List.of("authorization", "registration", "message").contains(form)) {
                throw new Call.Failure(4, "Unknown form");
            }
            String id = c.state.newToken();
            challenges.put(id, form);
            return Json.obj("challenge_id", id);
        });
        s.on("POST", "/behavior_proofs", c -> {
            String id = c.s("challenge_id");
            String form = challenges.remove(id);
            if (form == null || !form.equals(c.s("form_id"))) {
                throw new Call.Failure(6, "No such challenge");
            }
            String digest = c.state.newToken();
            digests.put(digest, id);
            return Json.obj("behavior_digest", digest);
        });
        s.on("GET", "/support/access", c -> List.of(Json.obj("type", "allowed", "data", c.userId != 0)));
        s.on("POST", "/utils/captchas", c -> {
            blocked.addAll(tokens(c));
            return Json.obj("status", "blocked");
        });
        s.on("POST", "/captchas", c -> {
            String token = c.state.newToken();
            captchaCodes.put(token, String.valueOf(10000 + new java.util.Random().nextInt(90000)));
            captchaOwners.put(token, tokens(c));
            return Json.obj("captcha_token", token);
        });
        s.on("GET", "/captchas", c -> {
            String code = captchaCodes.get(c.q("captcha_token"));
            if (code == null) {
                throw new Call.Failure(6, "No such captcha");
            }
            return Json.obj("blob", image(code));
        });
        s.on("PUT", "/captchas", c -> {
            String token = c.s("captcha_token");
            String code = captchaCodes.get(token);
            if (code == null || !code.equals(c.s("code"))) {
                throw new Call.Failure(101, "The code is wrong");
            }
            captchaCodes.remove(token);
            blocked.removeAll(captchaOwners.remove(token));
            return Json.obj("valid", true);
        });
    }

    /** The codes of the captchas made for any of [tokens] and not yet solved. */
    List<String> codesFor(java.util.Collection<String> tokens) {
        List<String> codes = new java.util.ArrayList<>();
        captchaOwners.forEach((captcha, owners) -> {
            if (captchaCodes.containsKey(captcha) && owners.stream().anyMatch(tokens::contains)) {
                codes.add(captchaCodes.get(captcha));
            }
        });
        return codes;
    }

    private static List<String> tokens(Call c) {
        List<String> tokens = new java.util.ArrayList<>();
        for (String name : List.of("token", "unauthorized_token")) {
            if (c.q(name) != null) {
                tokens.add(c.q(name));
            }
        }
        return tokens;
    }

    /** The code drawn on a PNG, as Base64. */
    private static String image(String code) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(160, 60, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 160, 60);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 32));
        g.drawString(code, 20, 42);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
