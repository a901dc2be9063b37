/*
 * Stand-in for the app's API server, which cannot be had here, together with the card payment
 * gateway (its payment page and payment.do). A small working server on 127.0.0.1 built on the
 * JDK's HTTP server and Gson: it answers every endpoint the app's ApiService calls, keeps its state
 * in memory (seeded from seed.json, see State) and computes each answer from that state and the
 * request. Billing answers "unpaid" unless a test calls setPaid(true).
 *
 * URL layout, for a server on http://127.0.0.1:PORT: the API under /api/, the token endpoints at
 * /token, /token/group and /token/logout, the gateway at /payment/google/payment.do and /payment/card.
 * Start it on its own with: java -cp <classes>:<gson.jar> apiserver.ApiServer PORT
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static apiserver.State.DAY;
import static apiserver.State.money;
import static apiserver.State.num;
import static apiserver.State.str;

public class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final HttpServer http;
    private final ExecutorService executor;
    private final State state;
    private final List<Route> routes = new ArrayList<>();
    private volatile boolean paid;

    private ApiServer(HttpServer http, State state) {
        this.http = http;
        this.state = state;
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "apiserver");
            t.setDaemon(true);
            return t;
        });
        routes();
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ApiServer server = new ApiServer(http, State.load());
        http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Billing switch for tests: while false the gateway declines every payment. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** The server's state, for tests that look at what it received (questions, outbox...). */
    public State getState() {
        return state;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer server = start(port);
        System.out.println("API server stand-in on http://127.0.0.1:" + server.getPort()
                + " (run the app with -Dnovatek.server=http://127.0.0.1:" + server.getPort() + ")");
    }

    // ---- the endpoints

    private void routes() {
        // Login and tokens (at the host root)
        on("POST", "/token", false, this::token);
        on("POST", "/token/group", true, this::tokenGroup);
        on("GET", "/token/logout", true, r -> {
            state.sessions.values().removeIf(s -> s.login.equals(r.session.login));
            return ok();
        });
        on("POST", "/api/Account/Register", false, this::register);
        on("GET", "/api/account", true, r -> json(accountJson(r.account())));
        on("POST", "/api/account", true, this::updateAccount);
        on("GET", "/api/account/email/confirm", true, this::confirmEmail);
        on("GET", "/api/account/password/forgot/{}/phone", false, this::forgotPhone);
        on("POST", "/api/account/password/forgot/{}/phone", false, this::resetBySms);
        on("GET", "/api/account/password/forgot/{}", false, this::forgotByEmail);
        on("GET", "/api/account/policy", false, r -> string(r.base + "/docs/policy"));
        on("GET", "/api/agreement", false, r -> string(html(r.query("theme"), text("agreement"))));
        on("GET", "/api/inform", false, r -> string(text("inform")));
        on("POST", "/api/account/device", true, r -> {
            r.account().addProperty("device", r.json().isJsonPrimitive() ? r.json().getAsString() : r.text());
            return ok();
        });
        on("POST", "/api/firebase/token", true, r -> {
            r.account().addProperty("firebaseToken", str(r.body(), "token"));
            return ok();
        });

        // Linked accounts
        on("GET", "/api/account/group", true, this::groups);
        on("POST", "/api/account/check", true, this::checkAccount);
        on("POST", "/api/account/group/add", true, this::addAccount);
        on("POST", "/api/account/group/remove", true, this::removeAccount);
        on("POST", "/api/account/name", true, this::renameAccount);

        // Meters
        on("GET", "/api/Char", true, r -> json(r.account().getAsJsonArray("characters")));
        on("GET", "/api/Counter", true, this::counters);
        on("GET", "/api/CounterCharge", true, r -> json(charges(r.account())));
        on("POST", "/api/meter/readings", true, this::sendReadout);
        on("GET", "/api/meter/readings/received", true, r -> json(r.account().getAsJsonArray("received")));
        on("GET", "/api/meter/readings/accepted", true, this::acceptedReadouts);
        on("DELETE", "/api/meter/readings/{}", true, this::deleteReadout);
        on("GET", "/api/meter/autovolume/message", true, this::autoVolumeInfo);
        on("GET", "/api/meter/{}/autovolume", true, this::getAutoVolume);
        on("POST", "/api/meter/{}/autovolume", true, this::saveAutoVolume);
        on("DELETE", "/api/meter/{}/autovolume", true, r -> {
            r.counter();
            r.account().getAsJsonObject("autovolume").remove(r.group(1));
            return ok();
        });
        on("GET", "/api/meter/{}/notification", true, this::getReminder);
        on("POST", "/api/meter/{}/notification", true, this::setReminder);
        on("POST", "/api/statistics", true, this::statistics);

        // Money
        on("GET", "/api/Saldo", true, this::movements);
        on("GET", "/api/saldo/current", true, r -> string(money(state.debt(r.account()))));
        on("GET", "/api/saldo/current/{}", true, r -> string(money(Math.max(0, state.debt(r.account(), r.intGroup(1))))));
        on("GET", "/api/Pay", true, this::payments);
        on("POST", "/api/payment", true, this::cardPayment);
        on("POST", "/api/payment/google", true, this::googlePayment);
        on("POST", "/api/payment/google/success", true, this::googleSuccess);
        on("POST", "/api/payment/sbp", true, this::sbpPayment);
        on("GET", "/api/kvit/delivery", true, r -> json(r.account().get("delivery")));
        on("POST", "/api/kvit/delivery", true, this::setDelivery);
        on("GET", "/api/kvit/refuse-message", true, r -> string(html(r.query("theme"), text("refuse"))));
        on("POST", "/api/kvit/delivery/message", false, r -> string(html(str(r.body(), "theme"), text("kvitDelivery"))));
        on("GET", "/api/kvit/{}/{}/{}", true, this::receipt);
        on("GET", "/api/schet", true, this::bill);

        // Notifications, questions
        on("GET", "/api/notification", true, this::notifications);
        on("GET", "/api/notification/{}", true, this::notificationDetail);
        on("POST", "/api/notification", true, r -> deleteNotifications(r, Collections.singletonList(toInt(r.form().get("id")))));
        on("POST", "/api/notification/delete", true, r -> deleteNotifications(r, ids(r)));
        on("POST", "/api/notification/read", true, this::readNotifications);
        on("POST", "/api/question", true, this::question);

        // News and reference data
        on("GET", "/api/news", false, this::news);
        on("GET", "/api/news/{}", false, this::newsDetail);
        on("GET", "/api/tariff/list", false, r -> json(periods("tariffs")));
        on("GET", "/api/tariff/{}", false, r -> {
            JsonObject detail = new JsonObject();
            detail.addProperty("tariff", html(r.query("theme"), table(period("tariffs", r.group(1)))));
            return json(detail);
        });
        on("GET", "/api/tempkoef/list", false, r -> json(periods("tempkoef")));
        on("GET", "/api/tempkoef/{}", false, r -> {
            JsonObject detail = new JsonObject();
            detail.addProperty("text", html(r.query("theme"), table(period("tempkoef", r.group(1)))));
            return json(detail);
        });
        on("GET", "/api/uchastok", false, this::branches);
        on("POST", "/api/version/android", false, this::version);

        // Office queue, requests, call back, club
        on("GET", "/api/gm", true, r -> {
            JsonObject gm = new JsonObject();
            gm.addProperty("code", 0);
            gm.addProperty("show", r.account().has("memorandum") ? 1 : 0);
            gm.addProperty("link", r.base + "/docs/memorandum");
            return json(gm);
        });
        on("GET", "/api/eq", true, r -> {
            JsonObject eq = new JsonObject();
            eq.addProperty("code", office(r.account()) != null ? 0 : 1);
            return json(eq);
        });
        on("GET", "/api/eq/office", true, this::queueOffice);
        on("GET", "/api/eq/operation/{}/schedule", true, this::schedule);
        on("POST", "/api/eq/preorder", true, this::enroll);
        on("GET", "/api/zajav/types", true, r -> json(state.seed.getAsJsonArray("requestTypes")));
        on("GET", "/api/zajav/dates", true, r -> json(GSON.toJsonTree(openRequestDates())));
        on("POST", "/api/zajav", true, this::createRequest);
        on("POST", "/api/callback", true, this::callback);
        on("POST", "/api/club", true, this::club);

        // Pages the app opens in a web view or browser: the card gateway, SBP link, checks, documents
        on("POST", "/payment/google/payment.do", false, this::paymentDo);
        on("POST", "/payment/card", false, this::cardPage);
        on("GET", "/payment/card", false, this::cardPage);
        on("POST", "/payment/card/pay", false, this::cardPay);
        on("GET", "/payment/card/finish", false, r -> html(200, page("Оплата завершена",
                "<p>Заказ № " + r.query("orderId") + " оплачен. Вернитесь в приложение.</p>")));
        on("GET", "/payment/card/fail", false, r -> html(200, page("Оплата не проведена",
                "<p>Заказ № " + r.query("orderId") + " не оплачен.</p>")));
        on("GET", "/payment/sbp/{}", false, this::sbpPage);
        on("GET", "/payment/check/{}", false, this::checkPage);
        on("GET", "/docs/policy", false, r -> html(200, page("Политика конфиденциальности", text("policy"))));
        on("GET", "/docs/memorandum", false, r -> html(200, page("Памятка абонента", text("memorandum"))));
        on("GET", "/email/confirm", false, this::emailConfirmed);
    }

    private Reply token(Req r) {
        Map<String, String> form = r.form();
        JsonObject user = state.user(form.get("username"));
        if (!"password".equals(form.get("grant_type")) || user == null || !str(user, "password").equals(form.get("password"))) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "invalid_grant");
            error.addProperty("error_description", "Неверный логин или пароль");
            return new Reply(400, "application/json; charset=utf-8", GSON.toJson(error));
        }
        State.Session s = state.newSession(str(user, "login"), str(user, "login"));
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", s.token);
        answer.addProperty("token_type", "bearer");
        answer.addProperty("expires_in", state.seed.get("tokenLifetime").getAsLong());
        answer.addProperty("userName", s.login);
        return json(answer);
    }

    private Reply tokenGroup(Req r) {
        String accp = r.form().get("accp");
        if (accp == null || !state.isLinked(r.user(), accp)) {
            throw new Fail(400, "Лицевой счёт " + accp + " не привязан к учётной записи");
        }
        return string(state.newSession(r.session.login, accp).token);
    }

    private Reply register(Req r) {
        JsonObject body = r.body();
        String number = str(body, "account");
        JsonObject account = state.account(number);
        String message = null;
        if (account == null) {
            message = "Лицевой счёт " + number + " не найден";
        } else if (!str(account, "lastName").equalsIgnoreCase(str(body, "lastName").trim())) {
            message = "Фамилия не совпадает с фамилией владельца лицевого счёта";
        } else if (state.user(number) != null) {
            message = "Лицевой счёт " + number + " уже зарегистрирован в личном кабинете";
        } else if (str(body, "password").isEmpty() || !str(body, "password").equals(str(body, "confirmPassword"))) {
            message = "Пароль не задан или не совпадает с подтверждением";
        }
        boolean registered = message == null;
        if (registered) {
            JsonObject user = new JsonObject();
            user.addProperty("login", number);
            user.addProperty("password", str(body, "password"));
            JsonArray linked = new JsonArray();
            linked.add(number);
            user.add("accounts", linked);
            user.add("names", new JsonObject());
            state.seed.getAsJsonArray("users").add(user);
            state.users.put(number, user);
            if (!str(body, "mobilePhone").isEmpty()) {
                account.addProperty("mobilePhone", str(body, "mobilePhone"));
            }
            if (!str(body, "email").isEmpty() && !str(body, "email").equals(str(account, "email"))) {
                account.addProperty("email", str(body, "email"));
                account.addProperty("emailConfirmed", 0);
            }
            message = "Регистрация прошла успешно. Войдите с номером лицевого счёта и паролем.";
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", registered ? 1 : 0);
        answer.addProperty("message", message);
        answer.addProperty("html", html(r.query("theme"), "<p>" + message + "</p>"));
        return json(answer);
    }

    private JsonObject accountJson(JsonObject account) {
        JsonObject a = new JsonObject();
        for (String key : new String[]{"account", "lastName", "address", "email", "mobilePhone"}) {
            a.addProperty(key, str(account, key));
        }
        for (String key : new String[]{"inform", "sendCheck", "sendNews", "stock", "loyaltyLevel", "emailConfirmed"}) {
            a.addProperty(key, account.get(key).getAsInt());
        }
        return a;
    }

    private Reply updateAccount(Req r) {
        JsonObject body = r.body();
        JsonObject account = r.account();
        String email = str(body, "email").trim();
        if (!email.equals(str(account, "email"))) {
            account.addProperty("email", email);
            account.addProperty("emailConfirmed", 0);
        }
        account.addProperty("mobilePhone", str(body, "mobilePhone"));
        for (String key : new String[]{"inform", "sendCheck", "sendNews"}) {
            if (body.has(key)) {
                account.addProperty(key, body.get(key).getAsInt());
            }
        }
        String password = str(body, "password");
        if (!password.isEmpty()) {
            if (!password.equals(str(body, "confirmPassword"))) {
                throw new Fail(400, "Пароли не совпадают");
            }
            r.user().addProperty("password", password);
        }
        return string("Данные успешно сохранены");
    }

    private Reply confirmEmail(Req r) {
        JsonObject account = r.account();
        String email = str(account, "email");
        if (email.isEmpty()) {
            return json(message(1, "В профиле не указан адрес электронной почты"));
        }
        if (account.get("emailConfirmed").getAsInt() == 1) {
            return json(message(0, "Адрес " + email + " уже подтверждён"));
        }
        String code = state.randomDigits(6);
        account.addProperty("confirmCode", code);
        state.outbox.add("e-mail " + email + ": подтвердите адрес по ссылке " + r.base + "/email/confirm?account="
                + str(account, "account") + "&code=" + code);
        return json(message(0, "Письмо для подтверждения отправлено на адрес " + email));
    }

    private Reply emailConfirmed(Req r) {
        JsonObject account = state.account(r.query("account"));
        if (account == null || !str(account, "confirmCode").equals(r.query("code"))) {
            return html(404, page("Ссылка недействительна", "<p>Запросите письмо ещё раз в приложении.</p>"));
        }
        account.addProperty("emailConfirmed", 1);
        account.remove("confirmCode");
        return html(200, page("Адрес подтверждён", "<p>Адрес " + str(account, "email") + " подтверждён.</p>"));
    }

    private Reply forgotPhone(Req r) {
        JsonObject user = state.user(r.group(1));
        JsonObject answer = new JsonObject();
        if (user == null) {
            answer.addProperty("code", 1);
            answer.addProperty("message", "Лицевой счёт " + r.group(1) + " не зарегистрирован в личном кабинете");
            return json(answer);
        }
        String phone = digits(str(state.account(r.group(1)), "mobilePhone"));
        if (phone.length() != 11) {
            answer.addProperty("code", 2);
            answer.addProperty("message", "В личном кабинете не указан номер телефона");
            return json(answer);
        }
        answer.addProperty("code", 0);
        answer.addProperty("phoneNumber", "+7 (" + phone.substring(1, 4) + ") ***-**-" + phone.substring(9));
        answer.addProperty("message", "");
        return json(answer);
    }

    private Reply resetBySms(Req r) {
        JsonObject user = state.user(r.group(1));
        if (user == null) {
            throw Fail.json(404, "Лицевой счёт " + r.group(1) + " не зарегистрирован в личном кабинете");
        }
        String phone = digits(str(state.account(r.group(1)), "mobilePhone"));
        if (phone.isEmpty() || !phone.equals(digits(str(r.body(), "phone")))) {
            throw Fail.json(400, "Номер телефона не совпадает с указанным в личном кабинете");
        }
        String password = "Nv" + state.randomDigits(8);
        user.addProperty("password", password);
        state.outbox.add("SMS +" + phone + ": новый пароль для входа в личный кабинет: " + password);
        return json(message(0, "Новый пароль отправлен в SMS на номер +" + phone));
    }

    private Reply forgotByEmail(Req r) {
        if (state.user(r.group(1)) == null) {
            return string("Лицевой счёт " + r.group(1) + " не зарегистрирован в личном кабинете");
        }
        String email = str(state.account(r.group(1)), "email");
        if (email.isEmpty()) {
            return string("В личном кабинете не указан адрес электронной почты. Восстановите пароль по SMS.");
        }
        state.outbox.add("e-mail " + email + ": ссылка для смены пароля лицевого счёта " + r.group(1));
        return string("Ссылка для смены пароля отправлена на адрес " + email.charAt(0) + "***" + email.substring(email.indexOf('@')));
    }

    private Reply groups(Req r) {
        JsonArray list = new JsonArray();
        JsonObject names = r.user().getAsJsonObject("names");
        for (JsonElement e : state.linked(r.user())) {
            JsonObject account = state.account(e.getAsString());
            JsonObject m = new JsonObject();
            m.addProperty("name", names.has(e.getAsString()) ? names.get(e.getAsString()).getAsString() : str(account, "lastName"));
            m.addProperty("address", str(account, "address"));
            m.addProperty("account", e.getAsString());
            list.add(m);
        }
        return json(list);
    }

    /** The registry entry named by an AccountAdd body, when its surname matches. */
    private JsonObject lookup(JsonObject body) {
        JsonObject account = state.account(str(body, "account").trim());
        if (account == null || !str(account, "lastName").equalsIgnoreCase(str(body, "lastName").trim())) {
            throw new Fail(400, "Лицевой счёт не найден или фамилия владельца не совпадает");
        }
        return account;
    }

    private Reply checkAccount(Req r) {
        JsonObject account = lookup(r.body());
        return string("Лицевой счёт " + str(account, "account") + ", " + str(account, "address") + ", владелец "
                + str(account, "lastName"));
    }

    private Reply addAccount(Req r) {
        JsonObject account = lookup(r.body());
        String number = str(account, "account");
        if (state.isLinked(r.user(), number)) {
            return string("Лицевой счёт " + number + " уже есть в списке");
        }
        state.linked(r.user()).add(number);
        return string("Лицевой счёт " + number + " добавлен");
    }

    private Reply removeAccount(Req r) {
        String number = str(r.body(), "account");
        if (number.equals(r.session.login)) {
            throw new Fail(400, "Основной лицевой счёт удалить нельзя");
        }
        if (!state.isLinked(r.user(), number)) {
            throw new Fail(400, "Лицевой счёт " + number + " не привязан");
        }
        state.linked(r.user()).remove(new JsonPrimitive(number));
        r.user().getAsJsonObject("names").remove(number);
        state.sessions.values().removeIf(s -> s.login.equals(r.session.login) && s.account.equals(number));
        return ok();
    }

    private Reply renameAccount(Req r) {
        JsonObject body = r.body();
        String number = str(body, "accp");
        if (!state.isLinked(r.user(), number) || str(body, "name").trim().isEmpty()) {
            throw new Fail(400, "Лицевой счёт " + number + " не привязан или имя пустое");
        }
        r.user().getAsJsonObject("names").addProperty(number, str(body, "name").trim());
        return ok();
    }

    private Reply counters(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.account().getAsJsonArray("counters")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("name", str(c, "name"));
            out.addProperty("SN", str(c, "SN"));
            out.addProperty("datePov", str(c, "datePov"));
            out.addProperty("lastVal", state.lastValue(r.account(), str(c, "SN")));
            list.add(out);
        }
        return json(list);
    }

    /** Charges per meter and reading period, worked out from consecutive accepted readouts. */
    private JsonArray charges(JsonObject account) {
        JsonArray list = new JsonArray();
        for (JsonElement e : account.getAsJsonArray("counters")) {
            JsonObject c = e.getAsJsonObject();
            List<JsonObject> readouts = state.accepted(account, str(c, "SN"));
            for (int i = 1; i < readouts.size(); i++) {
                JsonObject from = readouts.get(i - 1);
                JsonObject to = readouts.get(i);
                double volume = Math.round((num(to, "val") - num(from, "val")) * 1000) / 1000.0;
                JsonObject charge = new JsonObject();
                charge.addProperty("counterName", str(c, "name") + " № " + str(c, "SN"));
                charge.addProperty("dateCounter", str(to, "date"));
                charge.addProperty("dateStart", LocalDate.parse(str(from, "date"), DAY).plusDays(1).format(DAY));
                charge.addProperty("dateEnd", str(to, "date"));
                charge.addProperty("counterData", num(to, "val"));
                charge.addProperty("volume", volume);
                charge.addProperty("koef", num(c, "koef"));
                charge.addProperty("price", num(account, "price"));
                charge.addProperty("charge", Math.round(volume * num(c, "koef") * num(account, "price") * 100) / 100.0);
                list.add(charge);
            }
        }
        return list;
    }

    private Reply sendReadout(Req r) {
        JsonObject body = r.body();
        String sn = str(body, "SN");
        if (state.counter(r.account(), sn) == null) {
            throw new Fail(400, "Счётчик " + sn + " не найден на лицевом счёте");
        }
        double value;
        try {
            value = Double.parseDouble(str(body, "value").replace(',', '.'));
        } catch (NumberFormatException e) {
            throw new Fail(400, "Неверное значение показаний");
        }
        double last = state.lastValue(r.account(), sn);
        if (value < last) {
            throw new Fail(400, "Показания меньше последних принятых (" + last + ")");
        }
        JsonObject readout = new JsonObject();
        readout.addProperty("id", state.newId());
        readout.addProperty("SN", sn);
        readout.addProperty("dateIn", state.now());
        readout.addProperty("inputType", "Мобильное приложение");
        readout.addProperty("val", str(body, "value"));
        readout.addProperty("error", "");
        readout.addProperty("status", 3);
        readout.addProperty("canDelete", 1);
        r.account().getAsJsonArray("received").add(readout);
        return ok();
    }

    private Reply acceptedReadouts(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.account().getAsJsonArray("accepted")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject c = state.counter(r.account(), str(a, "SN"));
            JsonObject out = new JsonObject();
            out.addProperty("date", str(a, "date"));
            out.addProperty("meter", str(c, "name") + " (№ " + str(c, "SN") + ")");
            out.addProperty("val", str(a, "val"));
            out.addProperty("value", str(a, "val"));
            list.add(out);
        }
        return json(list);
    }

    private Reply deleteReadout(Req r) {
        for (Iterator<JsonElement> it = r.account().getAsJsonArray("received").iterator(); it.hasNext(); ) {
            JsonObject readout = it.next().getAsJsonObject();
            if (readout.get("id").getAsInt() == r.intGroup(1)) {
                if (readout.get("canDelete").getAsInt() != 1) {
                    throw new Fail(400, "Показания уже приняты, удалить их нельзя");
                }
                it.remove();
                return ok();
            }
        }
        throw new Fail(404, "Показания не найдены");
    }

    private Reply autoVolumeInfo(Req r) {
        StringBuilder s = new StringBuilder(text("autovolume"));
        for (JsonElement e : r.account().getAsJsonArray("counters")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject set = r.account().getAsJsonObject("autovolume").getAsJsonObject(str(c, "SN"));
            s.append("\n").append(str(c, "name")).append(" № ").append(str(c, "SN")).append(": ")
                    .append(set == null ? "автоматическая передача не настроена" : "с " + str(set, "dateStart") + " по "
                            + str(set, "dateEnd") + ", " + set.get("volume").getAsInt() + " м³ в месяц");
        }
        return string(s.toString());
    }

    private Reply getAutoVolume(Req r) {
        r.counter();
        JsonObject set = r.account().getAsJsonObject("autovolume").getAsJsonObject(r.group(1));
        if (set == null) {
            LocalDate start = LocalDate.now().withDayOfMonth(1).plusMonths(1);
            set = new JsonObject();
            set.addProperty("dateStart", start.format(DAY));
            // six months, the longest period the app's form allows
            set.addProperty("dateEnd", start.plusMonths(6).minusDays(1).format(DAY));
            set.addProperty("volume", 0);
        }
        return json(set);
    }

    private Reply saveAutoVolume(Req r) {
        r.counter();
        JsonObject body = r.body();
        LocalDate start = date(str(body, "dateStart"));
        LocalDate end = date(str(body, "dateEnd"));
        if (start == null || end == null) {
            throw new Fail(400, "Неверный формат даты");
        }
        if (!end.isAfter(start)) {
            throw new Fail(400, "Дата окончания должна быть позже даты начала");
        }
        if (body.get("volume") == null || body.get("volume").getAsInt() < 0) {
            throw new Fail(400, "Неверный объём");
        }
        JsonObject set = new JsonObject();
        set.addProperty("dateStart", start.format(DAY));
        set.addProperty("dateEnd", end.format(DAY));
        set.addProperty("volume", body.get("volume").getAsInt());
        r.account().getAsJsonObject("autovolume").add(r.group(1), set);
        return ok();
    }

    private Reply getReminder(Req r) {
        r.counter();
        JsonElement day = r.account().getAsJsonObject("reminders").get(r.group(1));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", day == null ? 1 : 0);
        if (day != null) {
            answer.addProperty("date", day.getAsString());
        }
        return json(answer);
    }

    private Reply setReminder(Req r) {
        r.counter();
        int day = toInt(str(r.body(), "date"));
        if (day < 0 || day > 31) {
            throw new Fail(400, "День напоминания должен быть от 1 до 31");
        }
        if (day == 0) {
            r.account().getAsJsonObject("reminders").remove(r.group(1));
        } else {
            r.account().getAsJsonObject("reminders").addProperty(r.group(1), Integer.toString(day));
        }
        return ok();
    }

    private Reply statistics(Req r) {
        JsonObject body = r.body();
        LocalDate from = date(str(body, "dateStart"));
        LocalDate till = date(str(body, "dateEnd"));
        if (from == null || till == null) {
            throw new Fail(400, "Неверный период");
        }
        StringBuilder s = new StringBuilder();
        double total = 0;
        if (body.get("type").getAsInt() == 1) {
            s.append("<h3>Потребление газа с ").append(from.format(DAY)).append(" по ").append(till.format(DAY))
                    .append("</h3><table><tr><th>Дата показаний</th><th>Счётчик</th><th>Объём, м³</th></tr>");
            for (JsonElement e : charges(r.account())) {
                JsonObject c = e.getAsJsonObject();
                LocalDate day = LocalDate.parse(str(c, "dateCounter"), DAY);
                if (!day.isBefore(from) && !day.isAfter(till)) {
                    s.append("<tr><td>").append(str(c, "dateCounter")).append("</td><td>").append(str(c, "counterName"))
                            .append("</td><td>").append(num(c, "volume")).append("</td></tr>");
                    total += num(c, "volume");
                }
            }
            s.append("</table><p>Всего: ").append(Math.round(total * 1000) / 1000.0).append(" м³</p>");
        } else {
            s.append("<h3>Начисления и оплаты с ").append(from.format(DAY)).append(" по ").append(till.format(DAY))
                    .append("</h3><table><tr><th>Период</th><th>Услуга</th><th>Начислено, руб.</th><th>Оплачено, руб.</th></tr>");
            for (JsonElement e : r.account().getAsJsonArray("movements")) {
                JsonObject m = e.getAsJsonObject();
                LocalDate day = LocalDate.parse("01." + str(m, "period"), DAY);
                if (!day.isBefore(from.withDayOfMonth(1)) && !day.isAfter(till)) {
                    s.append("<tr><td>").append(str(m, "period")).append("</td><td>")
                            .append(state.serviceName(m.get("service").getAsInt())).append("</td><td>")
                            .append(money(num(m, "charge") + num(m, "chargeCorr"))).append("</td><td>")
                            .append(money(num(m, "pay"))).append("</td></tr>");
                    total += num(m, "charge") + num(m, "chargeCorr");
                }
            }
            s.append("</table><p>Всего начислено: ").append(money(total)).append(" руб.</p>");
        }
        return string(html(str(body, "theme"), s.toString()));
    }

    private Reply movements(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.account().getAsJsonArray("movements")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("service", state.serviceName(m.get("service").getAsInt()));
            // the app reads the period as a date (dd.MM.yyyy): the month's first day
            m.addProperty("period", "01." + str(m, "period"));
            list.add(m);
        }
        return json(list);
    }

    private Reply payments(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.account().getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("id", p.get("id").getAsInt());
            out.addProperty("date", str(p, "date"));
            out.addProperty("place", str(p, "place"));
            out.addProperty("service", state.serviceName(p.get("service").getAsInt()));
            out.addProperty("money", money(num(p, "money")));
            out.addProperty("state", str(p, "state"));
            out.addProperty("recite", r.base + "/payment/check/" + p.get("id").getAsInt());
            list.add(out);
        }
        return json(list);
    }

    /** A new order from a Pay body, or null when the service or the sum is wrong. */
    private JsonObject order(Req r, String kind) {
        JsonObject body = r.body();
        int service = body.has("service") ? body.get("service").getAsInt() : 0;
        double amount = num(body, "amount");
        if (state.serviceName(service) == null || amount <= 0) {
            return null;
        }
        return state.newOrder(r.session, kind, service, Math.round(amount * 100) / 100.0, str(body, "email"));
    }

    private Reply cardPayment(Req r) {
        JsonObject order = order(r, "card");
        JsonObject request = new JsonObject();
        request.addProperty("type", order == null ? 0 : 1);
        if (order != null) {
            long id = order.get("orderId").getAsLong();
            JsonObject headers = new JsonObject();
            headers.addProperty("Content-Type", "application/x-www-form-urlencoded");
            request.addProperty("url", r.base + "/payment/card");
            request.add("headers", headers);
            request.addProperty("data", "orderId=" + id + "&amount=" + Math.round(num(order, "amount") * 100));
            request.addProperty("backref", r.base + "/payment/card/finish?orderId=" + id);
        }
        return json(request);
    }

    private Reply googlePayment(Req r) {
        JsonObject order = order(r, "google");
        if (order == null) {
            throw new Fail(400, "Неверная услуга или сумма платежа");
        }
        long id = order.get("orderId").getAsLong();
        JsonObject request = new JsonObject();
        request.addProperty("orderId", id);
        request.addProperty("returnUrl", r.base + "/payment/card/finish?orderId=" + id);
        request.addProperty("failUrl", r.base + "/payment/card/fail?orderId=" + id);
        return json(request);
    }

    private Reply googleSuccess(Req r) {
        JsonObject order = state.orders.get(r.body().get("orderId").getAsLong());
        if (order == null || !order.get("paid").getAsBoolean()) {
            throw new Fail(400, "Заказ не оплачен");
        }
        order.addProperty("confirmed", true);
        return ok();
    }

    private Reply sbpPayment(Req r) {
        JsonObject order = order(r, "sbp");
        if (order == null) {
            throw new Fail(400, "Неверная услуга или сумма платежа");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("qrcode", r.base + "/payment/sbp/" + order.get("orderId").getAsLong());
        answer.addProperty("message", "К оплате " + money(num(order, "amount")) + " руб. ("
                + state.serviceName(order.get("service").getAsInt()) + ")");
        return json(answer);
    }

    /** The gateway's card page: it shows the order and a card form that posts to /payment/card/pay. */
    private Reply cardPage(Req r) {
        String id = r.method.equals("POST") ? r.form().get("orderId") : r.query("orderId");
        JsonObject order = id == null ? null : state.orders.get((long) toInt(id));
        if (order == null) {
            return html(404, page("Заказ не найден", "<p>Заказ № " + id + " не найден.</p>"));
        }
        return html(200, page("Оплата банковской картой",
                "<p>Заказ № " + id + ", " + state.serviceName(order.get("service").getAsInt()) + ", лицевой счёт "
                        + str(order, "account") + "</p><p>Сумма: " + money(num(order, "amount")) + " руб.</p>"
                        + "<form method=\"post\" action=\"/payment/card/pay\"><input type=\"hidden\" name=\"orderId\" value=\""
                        + id + "\"><p><input name=\"pan\" placeholder=\"Номер карты\"></p><p><input name=\"expiry\" placeholder=\"ММ/ГГ\">"
                        + " <input name=\"cvc\" placeholder=\"CVC\"></p><p><button type=\"submit\">Оплатить</button></p></form>"));
    }

    /** Declines while unpaid; once paid, books the payment and sends the page on to the app's backref. */
    private Reply cardPay(Req r) {
        JsonObject order = state.orders.get((long) toInt(r.form().get("orderId")));
        if (order == null) {
            return html(404, page("Заказ не найден", ""));
        }
        if (!paid) {
            return html(200, page("Платёж отклонён", "<p>Банк отклонил операцию. Деньги не списаны.</p>"));
        }
        state.pay(order, "Банковская карта");
        Reply reply = html(302, page("Оплачено", ""));
        reply.location = r.base + "/payment/card/finish?orderId=" + order.get("orderId").getAsLong();
        return reply;
    }

    private Reply paymentDo(Req r) {
        JsonObject body = r.body();
        JsonObject order = body.has("orderNumber") ? state.orders.get(body.get("orderNumber").getAsLong()) : null;
        JsonObject answer = new JsonObject();
        if (order == null || !paid) {
            JsonObject error = new JsonObject();
            error.addProperty("code", order == null ? 2 : 5);
            error.addProperty("message", order == null ? "Заказ не найден" : "Операция отклонена банком-эмитентом");
            answer.addProperty("success", false);
            answer.add("error", error);
        } else {
            state.pay(order, "Google Pay");
            JsonObject data = new JsonObject();
            data.addProperty("orderId", Long.toString(order.get("orderId").getAsLong()));
            answer.addProperty("success", true);
            answer.add("data", data);
        }
        return json(answer);
    }

    private Reply sbpPage(Req r) {
        JsonObject order = state.orders.get((long) r.intGroup(1));
        if (order == null) {
            return html(404, page("Заказ не найден", ""));
        }
        if (paid) {
            state.pay(order, "СБП");
        }
        return html(200, page("Оплата через СБП", "<p>Заказ № " + r.group(1) + " на сумму " + money(num(order, "amount"))
                + " руб.: " + (order.get("paid").getAsBoolean() ? "оплачен" : "ожидает оплаты") + "</p>"));
    }

    private Reply checkPage(Req r) {
        for (JsonObject account : state.accounts.values()) {
            for (JsonElement e : account.getAsJsonArray("payments")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("id").getAsInt() == r.intGroup(1)) {
                    return html(200, page("Чек № " + r.group(1), "<p>" + str(p, "date") + ", " + str(p, "place") + "</p><p>"
                            + state.serviceName(p.get("service").getAsInt()) + ", лицевой счёт " + str(account, "account")
                            + "</p><p>Сумма: " + money(num(p, "money")) + " руб.</p>"));
                }
            }
        }
        return html(404, page("Чек не найден", ""));
    }

    private Reply setDelivery(Req r) {
        String text = r.text();
        int type = toInt(text.substring(text.indexOf('=') + 1).trim());
        if (type < 0 || type > 2) {
            throw new Fail(400, "Неизвестный способ доставки");
        }
        if (type == 2 && str(r.account(), "email").isEmpty()) {
            throw new Fail(400, "Для доставки по электронной почте укажите адрес в профиле");
        }
        r.account().addProperty("delivery", type);
        return ok();
    }

    private Reply receipt(Req r) {
        int year = r.intGroup(1);
        int month = r.intGroup(2);
        int service = r.intGroup(3);
        String period = String.format("%02d.%04d", month, year);
        JsonObject account = r.account();
        for (JsonElement e : account.getAsJsonArray("movements")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "period").equals(period) && m.get("service").getAsInt() == service) {
                List<String> lines = header(account, "КВИТАНЦИЯ за " + period);
                lines.add("Услуга: " + state.serviceName(service));
                lines.add("");
                lines.add("Задолженность на начало периода: " + money(num(m, "saldo")) + " руб.");
                lines.add("Начислено по нормативу: " + money(num(m, "chargeN")) + " руб.");
                lines.add("Начислено по счётчику: " + money(num(m, "chargeC")) + " руб.");
                lines.add("Начислено за повышенный норматив: " + money(num(m, "chargePNN")) + " руб.");
                lines.add("Перерасчёт: " + money(num(m, "chargeCorr")) + " руб.");
                lines.add("Итого начислено: " + money(num(m, "charge")) + " руб.");
                lines.add("Оплачено в периоде: " + money(num(m, "pay")) + " руб.");
                double due = num(m, "saldo") + num(m, "charge") + num(m, "chargeCorr") - num(m, "pay");
                lines.add("К оплате: " + money(Math.max(0, due)) + " руб.");
                lines.addAll(footer());
                return pdf(Pdf.document("Квитанция за " + period + ", лицевой счёт " + str(account, "account"), lines));
            }
        }
        return text(200, "Квитанция за " + period + " по услуге «" + state.serviceName(service) + "» не сформирована");
    }

    private Reply bill(Req r) {
        JsonObject account = r.account();
        double total = state.debt(account);
        if (total <= 0) {
            return text(200, "Задолженности нет, счёт на оплату не сформирован");
        }
        List<String> lines = header(account, "СЧЁТ НА ОПЛАТУ от " + LocalDate.now().format(DAY));
        for (JsonElement e : state.seed.getAsJsonArray("services")) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            double debt = state.debt(account, id);
            if (debt > 0) {
                lines.add(state.serviceName(id) + ": " + money(debt) + " руб.");
            }
        }
        lines.add("");
        lines.add("Итого к оплате: " + money(total) + " руб.");
        lines.addAll(footer());
        return pdf(Pdf.document("Счёт на оплату, лицевой счёт " + str(account, "account"), lines));
    }

    private List<String> header(JsonObject account, String title) {
        List<String> lines = new ArrayList<>();
        lines.add(text("company"));
        lines.add("");
        lines.add(title);
        lines.add("Лицевой счёт: " + str(account, "account"));
        lines.add("Абонент: " + str(account, "lastName"));
        lines.add("Адрес: " + str(account, "address"));
        lines.add("");
        return lines;
    }

    private List<String> footer() {
        List<String> lines = new ArrayList<>();
        lines.add("");
        for (JsonElement e : state.seed.getAsJsonObject("texts").getAsJsonArray("receiptFooter")) {
            lines.add(e.getAsString());
        }
        return lines;
    }

    private Reply notifications(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.account().getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.add("id", n.get("id"));
            out.add("subj", n.get("subj"));
            out.add("date", n.get("date"));
            out.add("isRead", n.get("isRead"));
            list.add(out);
        }
        return json(list);
    }

    private Reply notificationDetail(Req r) {
        for (JsonElement e : r.account().getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("id").getAsInt() == r.intGroup(1)) {
                n.addProperty("isRead", 1);
                JsonObject detail = new JsonObject();
                detail.add("id", n.get("id"));
                detail.addProperty("text", html(r.query("theme"), "<h3>" + str(n, "subj") + "</h3><p>" + str(n, "date")
                        + "</p>" + str(n, "text")));
                return json(detail);
            }
        }
        throw new Fail(404, "Сообщение не найдено");
    }

    private List<Integer> ids(Req r) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : r.json().getAsJsonArray()) {
            ids.add(e.getAsJsonObject().get("id").getAsInt());
        }
        return ids;
    }

    private Reply deleteNotifications(Req r, List<Integer> ids) {
        int count = 0;
        for (Iterator<JsonElement> it = r.account().getAsJsonArray("notifications").iterator(); it.hasNext(); ) {
            if (ids.contains(it.next().getAsJsonObject().get("id").getAsInt())) {
                it.remove();
                count++;
            }
        }
        return json(count > 0 ? message(1, "Удалено сообщений: " + count) : message(0, "Сообщения не найдены"));
    }

    private Reply readNotifications(Req r) {
        List<Integer> ids = ids(r);
        int count = 0;
        for (JsonElement e : r.account().getAsJsonArray("notifications")) {
            if (ids.contains(e.getAsJsonObject().get("id").getAsInt())) {
                e.getAsJsonObject().addProperty("isRead", 1);
                count++;
            }
        }
        return json(count > 0 ? message(1, "Прочитано сообщений: " + count) : message(0, "Сообщения не найдены"));
    }

    /** Multipart question: an empty answer means accepted, any text is the reason it was not. */
    private Reply question(Req r) {
        Map<String, String> fields = new HashMap<>();
        JsonArray files = new JsonArray();
        for (Part part : r.multipart()) {
            if (part.filename == null) {
                fields.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            } else {
                if (part.data.length > 5 * 1024 * 1024) {
                    return text(200, "Файл " + part.filename + " больше 5 МБ");
                }
                JsonObject file = new JsonObject();
                file.addProperty("part", part.name);
                file.addProperty("name", part.filename);
                file.addProperty("type", part.type);
                file.addProperty("size", part.data.length);
                files.add(file);
            }
        }
        if (fields.getOrDefault("question", "").trim().isEmpty()) {
            return text(200, "Введите текст обращения");
        }
        JsonObject q = new JsonObject();
        q.addProperty("id", state.newId());
        q.addProperty("account", r.session.account);
        q.addProperty("date", state.now());
        for (Map.Entry<String, String> field : fields.entrySet()) {
            q.addProperty(field.getKey(), field.getValue());
        }
        q.add("files", files);
        state.questions.add(q);
        return text(200, "");
    }

    private Reply news(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject n : visibleNews(r)) {
            JsonObject out = new JsonObject();
            out.add("id", n.get("id"));
            out.add("subj", n.get("subj"));
            out.add("date", n.get("date"));
            list.add(out);
        }
        JsonObject news = new JsonObject();
        news.addProperty("code", 0);
        news.add("news", list);
        return json(news);
    }

    private Reply newsDetail(Req r) {
        for (JsonObject n : visibleNews(r)) {
            if (n.get("id").getAsInt() == r.intGroup(1)) {
                JsonObject detail = new JsonObject();
                detail.addProperty("code", "0");
                detail.add("id", n.get("id"));
                detail.add("subj", n.get("subj"));
                detail.add("date", n.get("date"));
                detail.addProperty("news", html(r.query("theme"), "<h3>" + str(n, "subj") + "</h3>" + str(n, "text")));
                return json(detail);
            }
        }
        throw new Fail(404, "Новость не найдена");
    }

    /** Public news, plus the ones addressed to the caller's account when a token comes along. */
    private List<JsonObject> visibleNews(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.seed.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            if (!n.has("account") || (r.session != null && str(n, "account").equals(r.session.account))) {
                list.add(n);
            }
        }
        return list;
    }

    private JsonArray periods(String kind) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.seed.getAsJsonArray(kind)) {
            JsonObject p = new JsonObject();
            p.add("dateStart", e.getAsJsonObject().get("dateStart"));
            p.add("dateEnd", e.getAsJsonObject().get("dateEnd"));
            list.add(p);
        }
        return list;
    }

    /** The tariff or coefficient period in force on a yyyyMMdd day. */
    private JsonObject period(String kind, String compact) {
        LocalDate day;
        try {
            day = LocalDate.parse(compact, COMPACT);
        } catch (DateTimeParseException e) {
            throw new Fail(400, "Неверная дата " + compact);
        }
        for (JsonElement e : state.seed.getAsJsonArray(kind)) {
            JsonObject p = e.getAsJsonObject();
            if (!day.isBefore(LocalDate.parse(str(p, "dateStart"), DAY)) && !day.isAfter(LocalDate.parse(str(p, "dateEnd"), DAY))) {
                return p;
            }
        }
        throw new Fail(404, "Нет данных на " + day.format(DAY));
    }

    private String table(JsonObject period) {
        StringBuilder s = new StringBuilder("<h3>" + str(period, "title") + "</h3><p>Действует с " + str(period, "dateStart")
                + " по " + str(period, "dateEnd") + "</p><table>");
        for (JsonElement row : period.getAsJsonArray("rows")) {
            s.append("<tr>");
            for (JsonElement cell : row.getAsJsonArray()) {
                s.append("<td>").append(cell.getAsString()).append("</td>");
            }
            s.append("</tr>");
        }
        return s.append("</table>").toString();
    }

    /** The branch list; a client that sends the date of the list it already holds gets the date alone. */
    private Reply branches(Req r) {
        JsonObject branches = state.seed.getAsJsonObject("branches");
        JsonObject answer = new JsonObject();
        answer.add("date", branches.get("date"));
        JsonArray punkts = new JsonArray();
        boolean current = str(branches, "date").equals(r.query("date"));
        for (JsonElement e : current ? new JsonArray() : branches.getAsJsonArray("punkts")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("text", html(r.query("theme"), str(p, "text")));
            punkts.add(p);
        }
        answer.add("punkts", punkts);
        return json(answer);
    }

    private Reply version(Req r) {
        int version = 0;
        for (Map.Entry<String, JsonElement> e : r.body().entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isNumber()) {
                version = e.getValue().getAsInt();
            }
        }
        JsonObject android = state.seed.getAsJsonObject("android");
        JsonObject answer = new JsonObject();
        answer.addProperty("updated", version < state.latestVersion ? 1 : 0);
        answer.addProperty("critical", version < state.minimalVersion ? 1 : 0);
        answer.add("message", android.get("message"));
        return json(answer);
    }

    private JsonObject office(JsonObject account) {
        for (JsonElement e : state.seed.getAsJsonArray("offices")) {
            if (account.has("office") && e.getAsJsonObject().get("id").getAsInt() == account.get("office").getAsInt()) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Reply queueOffice(Req r) {
        JsonObject office = office(r.account());
        JsonObject answer = new JsonObject();
        if (office == null) {
            answer.addProperty("code", 1);
            answer.addProperty("message", "Для вашего адреса запись в электронную очередь недоступна");
            return json(answer);
        }
        JsonObject out = new JsonObject();
        out.addProperty("info", html(r.query("theme"), "<h3>" + str(office, "name") + "</h3>" + str(office, "info")));
        JsonArray operations = new JsonArray();
        for (JsonElement e : office.getAsJsonArray("operations")) {
            JsonObject o = new JsonObject();
            o.add("id", e.getAsJsonObject().get("id"));
            o.add("name", e.getAsJsonObject().get("name"));
            operations.add(o);
        }
        out.add("operations", operations);
        answer.addProperty("code", 0);
        answer.addProperty("message", "");
        answer.add("office", out);
        return json(answer);
    }

    private JsonObject operation(JsonObject account, int id) {
        JsonObject office = office(account);
        if (office != null) {
            for (JsonElement e : office.getAsJsonArray("operations")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Free slots of an operation for the next two weeks: its weekdays and hours, less bookings and closed days. */
    private Map<String, List<String>> freeSlots(JsonObject operation) {
        Map<String, List<String>> days = new java.util.LinkedHashMap<>();
        List<String> closed = closedDays();
        for (LocalDate day = LocalDate.now().plusDays(1); day.isBefore(LocalDate.now().plusDays(15)); day = day.plusDays(1)) {
            if (!operation.getAsJsonArray("days").contains(new JsonPrimitive(day.getDayOfWeek().getValue()))
                    || closed.contains(day.format(DAY))) {
                continue;
            }
            List<String> times = new ArrayList<>();
            LocalTime end = LocalTime.parse(str(operation, "to"));
            for (LocalTime t = LocalTime.parse(str(operation, "from")); t.isBefore(end); t = t.plusMinutes(operation.get("slot").getAsInt())) {
                if (!booked(operation.get("id").getAsInt(), day.format(DAY), t.toString())) {
                    times.add(t.toString());
                }
            }
            if (!times.isEmpty()) {
                days.put(day.format(DAY), times);
            }
        }
        return days;
    }

    private boolean booked(int operation, String day, String time) {
        for (JsonObject b : state.bookings) {
            if (b.get("operation").getAsInt() == operation && str(b, "date").equals(day) && str(b, "time").equals(time)) {
                return true;
            }
        }
        return false;
    }

    private Reply schedule(Req r) {
        JsonObject operation = operation(r.account(), r.intGroup(1));
        JsonObject answer = new JsonObject();
        Map<String, List<String>> slots = operation == null ? Collections.<String, List<String>>emptyMap() : freeSlots(operation);
        answer.addProperty("code", slots.isEmpty() ? 1 : 0);
        answer.addProperty("message", slots.isEmpty() ? "Свободного времени для записи нет" : "");
        JsonArray schedule = new JsonArray();
        for (Map.Entry<String, List<String>> day : slots.entrySet()) {
            JsonObject d = new JsonObject();
            d.addProperty("date", day.getKey());
            d.add("intervals", GSON.toJsonTree(day.getValue()));
            schedule.add(d);
        }
        answer.add("schedule", schedule);
        return json(answer);
    }

    /** QueueEnrollRequest carries the operation id, the day and the time as enterpriseId, phone and fullName. */
    private Reply enroll(Req r) {
        JsonObject body = r.body();
        JsonObject operation = operation(r.account(), body.has("enterpriseId") ? body.get("enterpriseId").getAsInt() : 0);
        String day = str(body, "phone");
        String time = str(body, "fullName");
        JsonObject answer = new JsonObject();
        List<String> free = operation == null ? null : freeSlots(operation).get(day);
        if (free == null || !free.contains(time)) {
            answer.addProperty("code", 1);
            answer.addProperty("message", "Выбранное время уже занято, выберите другое");
            return json(answer);
        }
        JsonObject booking = new JsonObject();
        booking.addProperty("operation", operation.get("id").getAsInt());
        booking.addProperty("date", day);
        booking.addProperty("time", time);
        booking.addProperty("account", r.session.account);
        booking.addProperty("key", str(operation, "letter") + "-" + String.format("%03d", state.bookings.size() + 1));
        state.bookings.add(booking);
        answer.addProperty("code", 0);
        answer.addProperty("key", str(booking, "key"));
        answer.addProperty("message", "Вы записаны на " + day + " в " + time + " («" + str(operation, "name") + "»)");
        return json(answer);
    }

    private List<String> closedDays() {
        List<String> closed = new ArrayList<>();
        for (JsonElement e : state.seed.getAsJsonObject("requestDates").getAsJsonArray("closed")) {
            closed.add(e.getAsString());
        }
        return closed;
    }

    /** Days a request can be made for (the app lets only these be picked): tomorrow to two months ahead, less closed days. */
    private List<String> openRequestDates() {
        List<String> closed = closedRequestDates();
        List<String> open = new ArrayList<>();
        for (LocalDate day = LocalDate.now().plusDays(1); !day.isAfter(LocalDate.now().plusMonths(2)); day = day.plusDays(1)) {
            if (!closed.contains(day.format(DAY))) {
                open.add(day.format(DAY));
            }
        }
        return open;
    }

    /** Days on which no request can be made: holidays, Sundays of the next two months and fully booked days. */
    private List<String> closedRequestDates() {
        TreeSet<LocalDate> days = new TreeSet<>();
        for (String day : closedDays()) {
            days.add(LocalDate.parse(day, DAY));
        }
        for (LocalDate day = LocalDate.now(); day.isBefore(LocalDate.now().plusMonths(2)); day = day.plusDays(1)) {
            if (day.getDayOfWeek() == DayOfWeek.SUNDAY) {
                days.add(day);
            }
        }
        int perDay = state.seed.getAsJsonObject("requestDates").get("perDay").getAsInt();
        Map<String, Integer> taken = new HashMap<>();
        for (JsonObject request : state.requests) {
            taken.merge(str(request, "date"), 1, Integer::sum);
        }
        for (Map.Entry<String, Integer> e : taken.entrySet()) {
            if (e.getValue() >= perDay) {
                days.add(LocalDate.parse(e.getKey(), DAY));
            }
        }
        List<String> list = new ArrayList<>();
        for (LocalDate day : days) {
            list.add(day.format(DAY));
        }
        return list;
    }

    private Reply createRequest(Req r) {
        JsonObject body = r.body();
        JsonObject type = null;
        for (JsonElement e : state.seed.getAsJsonArray("requestTypes")) {
            if (body.has("type") && e.getAsJsonObject().get("id").getAsInt() == body.get("type").getAsInt()) {
                type = e.getAsJsonObject();
            }
        }
        String[] parts = str(body, "date").split("\\D+");
        LocalDate day = parts.length == 3 ? LocalDate.of(toInt(parts[2]), toInt(parts[1]), toInt(parts[0])) : null;
        int time = body.has("time") ? body.get("time").getAsInt() : 0;
        if (type == null || day == null || time < 1 || time > 3) {
            throw new Fail(400, "Неверный вид работ, дата или время");
        }
        if (!openRequestDates().contains(day.format(DAY))) {
            throw new Fail(400, "На " + day.format(DAY) + " запись закрыта");
        }
        JsonObject request = new JsonObject();
        request.addProperty("id", state.newId());
        request.addProperty("account", r.session.account);
        request.addProperty("type", str(type, "name"));
        request.addProperty("date", day.format(DAY));
        request.addProperty("time", time);
        state.requests.add(request);
        return ok();
    }

    private Reply callback(Req r) {
        JsonObject body = r.body();
        String phone = digits(str(body, "phone"));
        if (str(body, "name").trim().isEmpty()) {
            throw new Fail(400, "Укажите, как к вам обращаться");
        }
        if (phone.length() != 11) {
            throw new Fail(400, "Укажите номер телефона полностью");
        }
        JsonObject call = new JsonObject();
        call.addProperty("account", r.session.account);
        call.addProperty("name", str(body, "name").trim());
        call.addProperty("phone", phone);
        call.addProperty("date", state.now());
        state.callbacks.add(call);
        return string(str(body, "name").trim() + ", заявка на обратный звонок № " + state.callbacks.size()
                + " принята. Специалист перезвонит на номер +" + phone + " в рабочее время.");
    }

    private Reply club(Req r) {
        JsonObject account = r.account();
        int level = account.get("loyaltyLevel").getAsInt();
        JsonArray levels = state.seed.getAsJsonObject("texts").getAsJsonArray("clubLevels");
        StringBuilder s = new StringBuilder(text("club"));
        s.append("<p>Ваш уровень: <b>").append(levels.get(Math.min(level, levels.size() - 1)).getAsString()).append("</b></p>");
        s.append(account.get("stock").getAsInt() == 1 ? "<p>Вы участвуете в акции «Без долгов».</p>" : "");
        return string(html(str(r.body(), "theme"), s.toString()));
    }

    // ---- plumbing

    private interface Handler {
        Reply handle(Req r) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, Pattern pattern, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.auth = auth;
            this.handler = handler;
        }
    }

    private void on(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path.replace("{}", "([^/]+)")), auth, handler));
    }

    static class Reply {
        final int status;
        final String type;
        final byte[] body;
        String location;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Reply(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An answer other than success, thrown from a handler. */
    static class Fail extends RuntimeException {
        final Reply reply;

        Fail(int status, String message) {
            super(message);
            reply = text(status, message);
        }

        private Fail(Reply reply) {
            super(new String(reply.body, StandardCharsets.UTF_8));
            this.reply = reply;
        }

        static Fail json(int status, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("message", message);
            return new Fail(new Reply(status, "application/json; charset=utf-8", GSON.toJson(body)));
        }
    }

    static class Part {
        String name;
        String filename;
        String type;
        byte[] data;
    }

    private class Req {
        final String method;
        final String base;
        final Map<String, String> query = new HashMap<>();
        final HttpExchange exchange;
        final byte[] bytes;
        Matcher m;
        State.Session session;

        Req(HttpExchange ex) throws IOException {
            exchange = ex;
            method = ex.getRequestMethod();
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
            query.putAll(pairs(ex.getRequestURI().getRawQuery()));
            bytes = readAll(ex.getRequestBody());
        }

        String group(int i) {
            return m.group(i);
        }

        int intGroup(int i) {
            return toInt(m.group(i));
        }

        String query(String key) {
            return query.get(key);
        }

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }

        Map<String, String> form() {
            return pairs(text());
        }

        JsonElement json() {
            try {
                JsonElement e = JsonParser.parseString(text());
                return e == null ? JsonNull.INSTANCE : e;
            } catch (RuntimeException e) {
                throw new Fail(400, "Неверный формат запроса");
            }
        }

        JsonObject body() {
            JsonElement e = json();
            if (!e.isJsonObject()) {
                throw new Fail(400, "Неверный формат запроса");
            }
            return e.getAsJsonObject();
        }

        JsonObject user() {
            return state.user(session.login);
        }

        JsonObject account() {
            return state.account(session.account);
        }

        /** The meter named by the path's first group, which must be on the caller's account. */
        JsonObject counter() {
            JsonObject c = state.counter(account(), group(1));
            if (c == null) {
                throw new Fail(404, "Счётчик " + group(1) + " не найден на лицевом счёте");
            }
            return c;
        }

        List<Part> multipart() {
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            int at = contentType == null ? -1 : contentType.indexOf("boundary=");
            if (at < 0) {
                throw new Fail(400, "Ожидается multipart/form-data");
            }
            String boundary = "--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
            String raw = new String(bytes, StandardCharsets.ISO_8859_1);
            List<Part> parts = new ArrayList<>();
            for (int start = raw.indexOf(boundary); start >= 0; ) {
                int next = raw.indexOf(boundary, start + boundary.length());
                int headEnd = raw.indexOf("\r\n\r\n", start);
                if (next < 0 || headEnd < 0 || headEnd > next) {
                    break;
                }
                Part part = new Part();
                for (String line : raw.substring(start + boundary.length(), headEnd).split("\r\n")) {
                    String lower = line.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) {
                        part.name = attribute(line, "name");
                        part.filename = attribute(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        part.type = line.substring(13).trim();
                    }
                }
                part.data = java.util.Arrays.copyOfRange(bytes, headEnd + 4, next - 2);
                if (part.filename != null) {
                    part.filename = new String(part.filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                }
                parts.add(part);
                start = next;
            }
            return parts;
        }
    }

    private static String attribute(String header, String name) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + name + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(new Req(ex));
        } catch (Fail f) {
            reply = f.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = text(500, "Внутренняя ошибка сервера: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.location != null) {
            ex.getResponseHeaders().set("Location", reply.location);
        }
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(Req r) throws Exception {
        String path = r.exchange.getRequestURI().getPath();
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        boolean known = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            known = true;
            if (!route.method.equals(r.method)) {
                continue;
            }
            r.m = m;
            synchronized (state) {
                state.calls.add(r.method + " " + path);
                r.session = state.session(r.exchange.getRequestHeaders().getFirst("Authorization"));
                if (r.session == null && route.auth) {
                    JsonObject denied = new JsonObject();
                    denied.addProperty("Message", "Authorization has been denied for this request.");
                    return new Reply(401, "application/json; charset=utf-8", GSON.toJson(denied));
                }
                return route.handler.handle(r);
            }
        }
        return known ? text(405, "Метод не поддерживается") : text(404, "Не найдено: " + path);
    }

    // ---- answers

    private static Reply json(JsonElement e) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(e));
    }

    /** A bare string answer, written as a JSON string as the app's Gson expects it. */
    private static Reply string(String s) {
        return json(new JsonPrimitive(s));
    }

    private static Reply ok() {
        return new Reply(200, "application/json; charset=utf-8", new byte[0]);
    }

    static Reply text(int status, String s) {
        return new Reply(status, "text/plain; charset=utf-8", s);
    }

    private static Reply html(int status, String s) {
        return new Reply(status, "text/html; charset=utf-8", s);
    }

    private static Reply pdf(byte[] bytes) {
        return new Reply(200, "application/pdf", bytes);
    }

    private static JsonObject message(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private String text(String key) {
        return str(state.seed.getAsJsonObject("texts"), key);
    }

    /** An HTML fragment as a page in the app's light or dark theme ("light"/"dark" or 0/1). */
    static String html(String theme, String body) {
        boolean dark = "dark".equals(theme) || "1".equals(theme);
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><style>"
                + "body{font-family:sans-serif;color:" + (dark ? "#e6e6e6" : "#212121") + ";background:" + (dark ? "#1e1e1e" : "#ffffff")
                + "}a{color:" + (dark ? "#80cbc4" : "#00796b") + "}table{border-collapse:collapse}td,th{border:1px solid #9e9e9e;padding:4px}"
                + "</style></head><body>" + body + "</body></html>";
    }

    private static String page(String title, String body) {
        return html("light", "<h2>" + title + "</h2>" + body);
    }

    // ---- parsing

    private static Map<String, String> pairs(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return map;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "Ожидается число: " + s);
        }
    }

    private static LocalDate date(String s) {
        try {
            return LocalDate.parse(s, DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }
}
