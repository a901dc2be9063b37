/*
 * Stand-in for the app's API server: its state. Everything lives in memory, seeded from
 * seed.json beside this class; the server reads and changes it under this object's lock.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class State {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");

    /** A bearer token: whose it is, which linked account it selects, and until when it holds. */
    public static class Session {
        final String token;
        final String login;
        final String account;
        long expiresAt;

        Session(String token, String login, String account, long expiresAt) {
            this.token = token;
            this.login = login;
            this.account = account;
            this.expiresAt = expiresAt;
        }
    }

    final JsonObject seed;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<Long, JsonObject> orders = new HashMap<>();
    /** SMS and e-mails the server "sent", newest last. */
    public final List<String> outbox = new CopyOnWriteArrayList<>();
    /** Questions posted to /api/question, with their text fields and the names and sizes of their files. */
    public final List<JsonObject> questions = new CopyOnWriteArrayList<>();
    /** Every request the server answered, as "METHOD /path", oldest first (for tests: what was sent). */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    /** An app older than latestVersion is offered an update, one older than minimalVersion a critical one (tests may set them). */
    public volatile int latestVersion;
    public volatile int minimalVersion;
    /** Call-back orders, requests (zajav) and queue bookings the server took, oldest first. */
    public final List<JsonObject> callbacks = new CopyOnWriteArrayList<>();
    public final List<JsonObject> requests = new CopyOnWriteArrayList<>();
    public final List<JsonObject> bookings = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 100000;
    private long nextOrder = 700100;

    State(JsonObject seed) {
        this.seed = seed;
        latestVersion = seed.getAsJsonObject("android").get("latest").getAsInt();
        minimalVersion = seed.getAsJsonObject("android").get("minimal").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            users.put(str(e.getAsJsonObject(), "login"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            accounts.put(str(e.getAsJsonObject(), "account"), e.getAsJsonObject());
        }
    }

    static State load() throws IOException {
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("apiserver/seed.json is not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new State(JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    // ---- sessions

    Session newSession(String login, String account) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        long lifetime = seed.get("tokenLifetime").getAsLong();
        Session s = new Session(token.toString(), login, account, System.currentTimeMillis() + lifetime * 1000);
        sessions.put(s.token, s);
        return s;
    }

    /** The live session of an "Authorization: Bearer ..." value, or null. */
    Session session(String authorization) {
        if (authorization == null) {
            return null;
        }
        String token = authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : authorization.trim();
        Session s = sessions.get(token);
        if (s != null && s.expiresAt < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return s;
    }

    /** Lets every token of a user run out now (for tests of the 401 path). */
    public synchronized void expireTokens(String login) {
        for (Session s : sessions.values()) {
            if (s.login.equals(login)) {
                s.expiresAt = 0;
            }
        }
    }

    /** An order as the server holds it, or null (for tests: what a payment left on the server). */
    public synchronized JsonObject order(long orderId) {
        return orders.get(orderId);
    }

    // ---- lookups

    public JsonObject user(String login) {
        return users.get(login);
    }

    public JsonObject account(String number) {
        return accounts.get(number);
    }

    JsonArray linked(JsonObject user) {
        return user.getAsJsonArray("accounts");
    }

    boolean isLinked(JsonObject user, String number) {
        for (JsonElement e : linked(user)) {
            if (e.getAsString().equals(number)) {
                return true;
            }
        }
        return false;
    }

    String serviceName(int id) {
        for (JsonElement e : seed.getAsJsonArray("services")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return str(e.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    JsonObject counter(JsonObject account, String sn) {
        for (JsonElement e : account.getAsJsonArray("counters")) {
            if (str(e.getAsJsonObject(), "SN").equals(sn)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The accepted readouts of one meter, oldest first. */
    List<JsonObject> accepted(JsonObject account, String sn) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : account.getAsJsonArray("accepted")) {
            if (str(e.getAsJsonObject(), "SN").equals(sn)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    double lastValue(JsonObject account, String sn) {
        List<JsonObject> list = accepted(account, sn);
        return list.isEmpty() ? 0 : list.get(list.size() - 1).get("val").getAsDouble();
    }

    /** What is owed for one service: the last period's closing balance less the payments made since. */
    double debt(JsonObject account, int service) {
        JsonObject last = null;
        for (JsonElement e : account.getAsJsonArray("movements")) {
            if (e.getAsJsonObject().get("service").getAsInt() == service) {
                last = e.getAsJsonObject();
            }
        }
        double debt = last == null ? 0 : num(last, "saldo") + num(last, "charge") + num(last, "chargeCorr") - num(last, "pay");
        for (JsonElement e : account.getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("online") && p.get("service").getAsInt() == service) {
                debt -= num(p, "money");
            }
        }
        return Math.round(debt * 100) / 100.0;
    }

    double debt(JsonObject account) {
        double sum = 0;
        for (JsonElement e : seed.getAsJsonArray("services")) {
            sum += debt(account, e.getAsJsonObject().get("id").getAsInt());
        }
        return Math.round(sum * 100) / 100.0;
    }

    // ---- orders (card, Google Pay and SBP payments)

    JsonObject newOrder(Session s, String kind, int service, double amount, String email) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", nextOrder++);
        order.addProperty("kind", kind);
        order.addProperty("account", s.account);
        order.addProperty("service", service);
        order.addProperty("amount", amount);
        order.addProperty("email", email == null ? "" : email);
        order.addProperty("paid", false);
        orders.put(order.get("orderId").getAsLong(), order);
        return order;
    }

    /** Marks an order paid once and books the payment on its account. */
    void pay(JsonObject order, String place) {
        if (order.get("paid").getAsBoolean()) {
            return;
        }
        order.addProperty("paid", true);
        JsonObject p = new JsonObject();
        p.addProperty("id", newId());
        p.addProperty("date", LocalDate.now().format(DAY));
        p.addProperty("place", place);
        p.addProperty("service", order.get("service").getAsInt());
        p.addProperty("money", order.get("amount").getAsDouble());
        p.addProperty("state", "Проведён");
        p.addProperty("orderId", order.get("orderId").getAsLong());
        p.addProperty("online", true);
        account(str(order, "account")).getAsJsonArray("payments").add(p);
        String email = str(order, "email");
        if (!email.isEmpty()) {
            outbox.add("e-mail " + email + ": чек по заказу " + order.get("orderId").getAsLong()
                    + " на сумму " + money(order.get("amount").getAsDouble()) + " руб.");
        }
    }

    /** Random digits, for confirmation codes and new passwords. */
    String randomDigits(int count) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < count; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }

    int newId() {
        return nextId++;
    }

    String now() {
        return LocalDateTime.now().format(MINUTE);
    }

    // ---- small helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static String money(double value) {
        return String.format(java.util.Locale.US, "%.2f", value);
    }
}
