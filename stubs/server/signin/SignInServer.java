/*
 * Stand-in for the sign-in service (the OIDC server behind the login SDK and the OOAS account API), which can't be
 * reached here. It answers on the content server's port:
 * GET /authorize: a code for the user who logs in (the login page's e-mail field, or a known session named by
 * app-to-app-sessionid), redirected to redirect_uri; prompt=none with neither answers error=login_required;
 * POST /token: tokens (JWTs carrying email and sessionId) for a code (PKCE S256 checked), a refresh token or an
 * approved device code, else an OIDC error; POST /device/authorize: a device and user code, approved at
 * GET /device?user_code=..&email=..; DELETE /logout/session ends the bearer token's session; GET /account gives its
 * e-mail. Users are whoever logs in: there are no passwords.
 */
package signin;

import com.sun.net.httpserver.HttpExchange;
import contentserver.ContentServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SignInServer {
    /** A signed-in user's session: who, and the PKCE challenge of the code that is pending for it. */
    private static final class Session {
        final String id = UUID.randomUUID().toString();
        final String email;
        String challenge;

        Session(String email) {
            this.email = email;
        }
    }

    private final byte[] key = new byte[32];
    private final String baseUrl;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Session> codes = new ConcurrentHashMap<>();
    private final Map<String, Session> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, String> userCodes = new ConcurrentHashMap<>();
    private final Map<String, Session> deviceCodes = new ConcurrentHashMap<>();

    private SignInServer(String baseUrl) {
        this.baseUrl = baseUrl;
        new SecureRandom().nextBytes(key);
    }

    /** Puts the sign-in endpoints on the content server's port. */
    public static SignInServer install(ContentServer server) {
        SignInServer signIn = new SignInServer(server.url());
        server.handle("/authorize", signIn::authorize);
        server.handle("/token", signIn::token);
        server.handle("/device/authorize", signIn::startDevice);
        server.handle("/device", signIn::approveDevice);
        server.handle("/logout/session", signIn::logout);
        server.handle("/account", signIn::account);
        return signIn;
    }

    private void authorize(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String email = query.get("email");
        Session session = email != null && !email.isBlank() ? new Session(email.trim())
                : sessions.get(query.getOrDefault("app-to-app-sessionid", ""));
        String redirect = query.getOrDefault("redirect_uri", "");
        String state = "&state=" + URLEncoder.encode(query.getOrDefault("state", ""), StandardCharsets.UTF_8);
        if (session != null) {
            sessions.put(session.id, session);
            session.challenge = query.get("code_challenge");
            String code = UUID.randomUUID().toString();
            codes.put(code, session);
            redirect(exchange, redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code + state);
        } else if ("none".equals(query.get("prompt"))) {
            redirect(exchange, redirect + (redirect.contains("?") ? "&" : "?")
                    + "error=login_required&error_description=No+session" + state);
        } else {
            StringBuilder form = new StringBuilder("<html><body><form action=\"/authorize\">");
            query.forEach((name, value) -> form.append("<input type=\"hidden\" name=\"").append(html(name))
                    .append("\" value=\"").append(html(value)).append("\">"));
            send(exchange, 200, "text/html", form.append("E-mail <input name=\"email\" type=\"email\">")
                    .append("<button>Log in</button></form></body></html>").toString());
        }
    }

    private void token(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String grant = form.getOrDefault("grant_type", "");
        Session session;
        switch (grant) {
            case "authorization_code":
                session = codes.remove(form.getOrDefault("code", ""));
                if (session != null && session.challenge != null
                        && !session.challenge.equals(s256(form.getOrDefault("code_verifier", "")))) {
                    session = null;
                }
                break;
            case "refresh_token":
                session = refreshTokens.remove(form.getOrDefault("refresh_token", ""));
                if (session != null && !sessions.containsKey(session.id)) {
                    session = null;
                }
                break;
            case "urn:ietf:params:oauth:grant-type:device_code":
                String deviceCode = form.getOrDefault("device_code", "");
                if (!userCodes.containsValue(deviceCode) && !deviceCodes.containsKey(deviceCode)) {
                    error(exchange, "expired_token", "Unknown device code");
                    return;
                }
                session = deviceCodes.remove(deviceCode);
                if (session == null) {
                    error(exchange, "authorization_pending", "The user has not approved the device yet");
                    return;
                }
                sessions.put(session.id, session);
                break;
            default:
                error(exchange, "unsupported_grant_type", "Unsupported grant type " + grant);
                return;
        }
        if (session == null) {
            error(exchange, "invalid_grant", "The grant is invalid or expired");
            return;
        }
        String refreshToken = UUID.randomUUID().toString();
        refreshTokens.put(refreshToken, session);
        String client = form.getOrDefault("client_id", "");
        send(exchange, 200, "application/json", "{\"access_token\":\"" + jwt(session, client)
                + "\",\"refresh_token\":\"" + refreshToken + "\",\"id_token\":\"" + jwt(session, client)
                + "\",\"token_type\":\"Bearer\",\"expires_in\":3600}");
    }

    private void startDevice(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String deviceCode = UUID.randomUUID().toString();
        String userCode = String.format("%08d", new SecureRandom().nextInt(100_000_000));
        userCodes.put(userCode, deviceCode);
        String uri = baseUrl + "device";
        send(exchange, 200, "application/json", "{\"device_code\":\"" + deviceCode + "\",\"user_code\":\"" + userCode
                + "\",\"verification_uri\":\"" + uri + "\",\"verification_uri_complete\":\"" + uri + "?user_code="
                + userCode + "\",\"interval\":1,\"expires_in\":600}");
    }

    private void approveDevice(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String userCode = query.getOrDefault("user_code", "");
        String email = query.get("email");
        if (email == null || email.isBlank()) {
            send(exchange, 200, "text/html", "<html><body><form action=\"/device\">Code <input name=\"user_code\" value=\""
                    + html(userCode) + "\"> E-mail <input name=\"email\" type=\"email\"><button>Approve</button>"
                    + "</form></body></html>");
            return;
        }
        String deviceCode = userCodes.remove(userCode);
        if (deviceCode == null) {
            send(exchange, 404, "text/html", "<html><body>Unknown code</body></html>");
            return;
        }
        deviceCodes.put(deviceCode, new Session(email.trim()));
        send(exchange, 200, "text/html", "<html><body>Device approved</body></html>");
    }

    private void logout(HttpExchange exchange) throws IOException {
        Session session = bearer(exchange);
        if (session == null) {
            error(exchange, "invalid_token", "Unknown token");
            return;
        }
        sessions.remove(session.id);
        send(exchange, 200, "application/json", "{}");
    }

    private void account(HttpExchange exchange) throws IOException {
        Session session = bearer(exchange);
        if (session == null) {
            send(exchange, 401, "application/json", "{\"error\":\"invalid_token\"}");
        } else {
            send(exchange, 200, "application/json", "{\"email\":\"" + session.email.replace("\"", "") + "\"}");
        }
    }

    /** The live session whose access token the Authorization header carries, if it is one this server signed. */
    private Session bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String[] parts = header == null ? new String[0] : header.replaceFirst("^Bearer ", "").split("\\.");
        if (parts.length != 3 || !parts[2].equals(sign(parts[0] + "." + parts[1]))) {
            return null;
        }
        String claims = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"sessionId\":\"([^\"]+)\"").matcher(claims);
        return id.find() ? sessions.get(id.group(1)) : null;
    }

    private String jwt(Session session, String client) {
        long now = System.currentTimeMillis() / 1000;
        String header = encode("{\"alg\":\"HS256\",\"typ\":\"JWT\"}");
        String claims = encode("{\"iss\":\"" + baseUrl + "\",\"sub\":\"" + session.email.replace("\"", "") + "\",\"aud\":\""
                + client.replace("\"", "") + "\",\"email\":\"" + session.email.replace("\"", "") + "\",\"sessionId\":\""
                + session.id + "\",\"amr\":[\"pwd\"],\"jti\":\"" + UUID.randomUUID() + "\",\"iat\":" + now
                + ",\"exp\":" + (now + 3600) + "}");
        return header + "." + claims + "." + sign(header + "." + claims);
    }

    private String sign(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String s256(String verifier) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static void error(HttpExchange exchange, String error, String description) throws IOException {
        send(exchange, 400, "application/json", "{\"error\":\"" + error + "\",\"error_description\":\"" + description + "\"}");
    }

    private static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().add("Location", location);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }
}
