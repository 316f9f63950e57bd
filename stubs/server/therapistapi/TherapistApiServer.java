package therapistapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the therapist REST API behind https://service.example/ (the 21 Retrofit methods of
 * com.evnonex.app.job.HttpClient and HttpClientTherapist), which can't be had here. A small HTTP
 * server on 127.0.0.1 that keeps therapists, appointments, notifications, wallet sales, hotlines
 * and consultation forms in memory, seeded from stubs/server/therapistapi/seed.json, and computes
 * every answer from that state and the request. Errors are non-2xx with
 * {"ErrorCode":n,"ErrorMessage":"..."}: 1002 wrong password, 1005 unknown user, 1003 unknown or
 * ended token, 1008 suspended account, 2004 appointment no longer available.
 */
public final class TherapistApiServer {

    static final String SEED = "stubs/server/therapistapi/seed.json";

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final ZoneId zone = ZoneId.systemDefault();
    private final Instant started = Instant.now().truncatedTo(ChronoUnit.SECONDS);

    private JsonObject settings;
    private JsonObject filters;
    private JsonObject form;
    private JsonObject answers;
    private JsonObject ratings;
    private JsonArray hotlines;
    private final Map<String, JsonObject> therapists = new LinkedHashMap<>();
    private final Map<String, JsonObject> customers = new HashMap<>();
    private final Map<Long, JsonObject> products = new HashMap<>();
    private final Map<Long, JsonObject> appointments = new LinkedHashMap<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> tacs = new HashMap<>();

    private TherapistApiServer(JsonObject seed) throws IOException {
        load(seed);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server with the seed's state on an ephemeral port of 127.0.0.1. */
    public static TherapistApiServer start() {
        try (Reader reader = Files.newBufferedReader(Paths.get(SEED), StandardCharsets.UTF_8)) {
            TherapistApiServer server = new TherapistApiServer(new JsonParser().parse(reader).getAsJsonObject());
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the therapist API stand-in", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- read access for tests -----------------------------------------------------------

    /** The appointment as the API shows it, or null. */
    public synchronized JsonObject appointment(long apptId) {
        JsonObject a = appointments.get(apptId);
        return a == null ? null : appointmentView(a);
    }

    /** The stored therapist record (with Password and the Device of the last log-in), or null. */
    public synchronized JsonObject therapist(String username) {
        JsonObject t = byUsername(username);
        return t == null ? null : t.deepCopy();
    }

    public synchronized int unreadCount(String username) {
        return unread(byUsername(username).get("TherapistId").getAsString());
    }

    /** The last TAC sent to the number (e.g. "+60123456701"), or null. */
    public synchronized String lastTac(String phoneNumber) {
        return tacs.get(phoneNumber);
    }

    public synchronized boolean isTokenActive(String token) {
        return tokens.containsKey(token);
    }

    /** Opens a session for the therapist as Login does, for tests that start logged in. */
    public synchronized String issueToken(String username) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, byUsername(username).get("TherapistId").getAsString());
        return token;
    }

    /** The therapist as Login and Profile return it (without AccessToken). */
    public synchronized JsonObject therapistView(String username) {
        return therapistView(byUsername(username));
    }

    // ---- seed ------------------------------------------------------------------------------

    private void load(JsonObject seed) {
        settings = seed.getAsJsonObject("Settings");
        filters = seed.getAsJsonObject("Filters");
        form = seed.getAsJsonObject("ConsultationForm");
        answers = seed.getAsJsonObject("ConsultationAnswers");
        ratings = seed.getAsJsonObject("Ratings");
        hotlines = seed.getAsJsonArray("Hotlines");
        for (JsonElement e : seed.getAsJsonArray("Therapists")) {
            therapists.put(e.getAsJsonObject().get("TherapistId").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("Customers")) {
            customers.put(e.getAsJsonObject().get("UserId").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("Products")) {
            products.put(e.getAsJsonObject().get("ProductId").getAsLong(), e.getAsJsonObject());
        }
        double baseRate = settings.get("BaseRate").getAsDouble();
        for (JsonElement e : seed.getAsJsonArray("Appointments")) {
            JsonObject a = e.getAsJsonObject();
            a.addProperty("ApptTime", when(a.remove("When").getAsJsonObject()).toString());
            JsonObject product = products.get(a.get("Product").getAsLong());
            if (!a.has("Amount")) a.add("Amount", product.get("Amount"));
            if (a.get("ApptStatus").getAsInt() == 6 && !a.has("BaseEarn")) {
                a.addProperty("BaseEarn", round(a.get("Amount").getAsDouble() * baseRate));
            }
            if (a.has("TherapistActionList")) {
                for (JsonElement action : a.getAsJsonArray("TherapistActionList")) {
                    JsonObject act = action.getAsJsonObject();
                    act.addProperty("CreateDate", when(act.remove("When").getAsJsonObject()).toString());
                }
            } else {
                a.add("TherapistActionList", new JsonArray());
            }
            appointments.put(a.get("ApptId").getAsLong(), a);
        }
        for (JsonElement e : seed.getAsJsonArray("Notifications")) {
            JsonObject n = e.getAsJsonObject();
            n.addProperty("CreateDate", when(n.remove("When").getAsJsonObject()).toString());
            notifications.add(n);
        }
    }

    /** A seed time relative to the start: Week/Dow, Days, At (HH:MM) and Hours, as given. */
    private Instant when(JsonObject w) {
        ZonedDateTime t = started.atZone(zone);
        if (w.has("Week")) {
            t = t.toLocalDate().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                    .plusWeeks(w.get("Week").getAsLong())
                    .plusDays(w.has("Dow") ? w.get("Dow").getAsLong() - 1 : 0).atStartOfDay(zone);
        }
        if (w.has("Days")) t = t.toLocalDate().plusDays(w.get("Days").getAsLong()).atStartOfDay(zone);
        if (w.has("At")) t = t.with(LocalTime.parse(w.get("At").getAsString()));
        if (w.has("Hours")) t = t.plusHours(w.get("Hours").getAsLong());
        return t.toInstant();
    }

    // ---- HTTP ------------------------------------------------------------------------------

    private static final class ApiError extends Exception {
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/").toLowerCase();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            JsonElement body = null;
            if ("POST".equals(exchange.getRequestMethod())) {
                try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    body = new JsonParser().parse(reader);
                }
            }
            synchronized (this) {
                answer = route(exchange.getRequestMethod() + " " + path, query,
                        body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
            }
        } catch (ApiError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("ErrorCode", e.code);
            error.addProperty("ErrorMessage", e.getMessage());
            answer = error;
        } catch (RuntimeException e) {
            status = 400;
            JsonObject error = new JsonObject();
            error.addProperty("ErrorCode", 1000);
            error.addProperty("ErrorMessage", "Bad request: " + e);
            answer = error;
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private JsonElement route(String call, Map<String, String> q, JsonObject body) throws ApiError {
        switch (call) {
            case "POST /api/therapist/v1/login": return login(body);
            case "POST /api/account/tac": return sendTac(body);
            case "POST /api/therapist/v1/forgotpassword": return forgotPassword(body);
            default: break;
        }
        String token = q.get("accessToken");
        JsonObject me = session(token);
        String myId = me.get("TherapistId").getAsString();
        switch (call) {
            case "POST /api/account/logout":
                tokens.remove(token);
                return result(true);
            case "GET /api/account/help": {
                JsonObject help = new JsonObject();
                help.add("Hotlines", hotlines.deepCopy());
                return help;
            }
            case "GET /api/notification/v1/read": return read(myId, number(q, "notificationId"));
            case "GET /api/notification/v1/list": return notificationList(myId, q);
            case "GET /api/notification/v1/unreadcount": {
                JsonObject message = new JsonObject();
                message.addProperty("Result", String.valueOf(unread(myId)));
                return message;
            }
            case "GET /api/therapist/v1/ratinglist":
                return page(toList(ratings.getAsJsonArray(therapistById(q.get("therapistId")).get("TherapistId").getAsString())), q);
            case "GET /api/therapist/v1/get": return therapistView(therapistById(q.get("therapistId")));
            case "GET /api/therapist/v1/profile": {
                JsonObject view = therapistView(me);
                view.addProperty("AccessToken", token);
                return view;
            }
            case "POST /api/therapist/v1/changepassword": return changePassword(me, body);
            case "GET /api/appointment/v1/get": return appointmentView(visibleAppointment(myId, number(q, "apptId")));
            case "GET /api/appointment/v1/therapist/list": return appointmentList(myId, q);
            case "POST /api/appointment/v1/therapist/accept": return accept(myId, body);
            case "GET /api/appointment/v1/therapist/action":
                return action(myId, number(q, "apptId"), (int) number(q, "actionType"));
            case "GET /api/wallet/v1/week": {
                ZonedDateTime monday = LocalDate.now(zone).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay(zone);
                return wallet(myId, monday, monday.plusWeeks(1));
            }
            case "POST /api/wallet/v1/get": return walletsOfMonth(myId, Instant.parse(body.get("Date").getAsString()));
            case "POST /api/wallet/v1/sales": return sales(myId, q, body);
            case "GET /api/form/v1/consultationform": return form.deepCopy();
            case "GET /api/form/v1/consultation": return consultation(q.get("userId"));
            default: throw new ApiError(404, 404, "No such method: " + call);
        }
    }

    // ---- accounts --------------------------------------------------------------------------

    private JsonElement login(JsonObject body) throws ApiError {
        JsonObject t = byUsername(text(body, "Username"));
        if (t == null) throw new ApiError(400, 1005, "This user does not exist.");
        if (!t.get("Password").getAsString().equals(text(body, "Password"))) {
            throw new ApiError(400, 1002, "The password is incorrect.");
        }
        if (suspended(t)) throw new ApiError(401, 1008, "This account has been suspended.");
        if (body.has("Device")) t.add("Device", body.get("Device"));
        String token = UUID.randomUUID().toString();
        tokens.put(token, t.get("TherapistId").getAsString());
        JsonObject view = therapistView(t);
        view.addProperty("AccessToken", token);
        return view;
    }

    private JsonObject session(String token) throws ApiError {
        String id = token == null ? null : tokens.get(token);
        if (id == null) throw new ApiError(401, 1003, "Your session has ended. Please log in again.");
        JsonObject t = therapists.get(id);
        if (suspended(t)) throw new ApiError(401, 1008, "This account has been suspended.");
        return t;
    }

    private JsonElement changePassword(JsonObject me, JsonObject body) throws ApiError {
        if (!me.get("Password").getAsString().equals(text(body, "OldPassword"))) {
            throw new ApiError(400, 1002, "The current password is incorrect.");
        }
        setPassword(me, text(body, "NewPassword"));
        return result(true);
    }

    private JsonElement sendTac(JsonObject body) throws ApiError {
        String phone = text(body, "PhoneNumber");
        if (byPhone(phone) == null) throw new ApiError(400, 1005, "No account uses this phone number.");
        String code = String.format("%06d", random.nextInt(1000000));
        tacs.put(phone, code);
        return result(true);
    }

    private JsonElement forgotPassword(JsonObject body) throws ApiError {
        String phone = text(body, "PhoneNumber");
        JsonObject t = byPhone(phone);
        if (t == null) throw new ApiError(400, 1005, "No account uses this phone number.");
        String code = tacs.get(phone);
        if (code == null || !code.equals(text(body, "VerificationCode"))) {
            throw new ApiError(400, 1007, "The verification code is incorrect.");
        }
        setPassword(t, text(body, "Password"));
        tacs.remove(phone);
        return result(true);
    }

    private void setPassword(JsonObject t, String password) throws ApiError {
        if (password == null || password.isEmpty()) throw new ApiError(400, 1001, "The new password is empty.");
        t.addProperty("Password", password);
        t.addProperty("IsFirstTimeLogin", false);
    }

    private JsonObject therapistView(JsonObject t) {
        JsonObject view = t.deepCopy();
        view.remove("Password");
        view.remove("Suspended");
        view.remove("Device");
        List<JsonObject> rates = toList(ratings.getAsJsonArray(t.get("TherapistId").getAsString()));
        double sum = 0;
        for (JsonObject r : rates) sum += r.get("Rating").getAsDouble();
        view.addProperty("AverageRating", rates.isEmpty() ? 0 : round(sum / rates.size()));
        return view;
    }

    private JsonObject therapistById(String id) throws ApiError {
        JsonObject t = id == null ? null : therapists.get(id);
        if (t == null) throw new ApiError(404, 1005, "This user does not exist.");
        return t;
    }

    private JsonObject byUsername(String username) {
        for (JsonObject t : therapists.values()) {
            if (t.get("Username").getAsString().equalsIgnoreCase(username)) return t;
        }
        return null;
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject t : therapists.values()) {
            if (t.get("PhoneNumber").getAsString().equals(phone)) return t;
        }
        return null;
    }

    private static boolean suspended(JsonObject t) {
        return t.has("Suspended") && t.get("Suspended").getAsBoolean();
    }

    // ---- notifications ---------------------------------------------------------------------

    private int unread(String therapistId) {
        int count = 0;
        for (JsonObject n : notifications) {
            if (n.get("Therapist").getAsString().equals(therapistId) && !n.get("IsRead").getAsBoolean()) count++;
        }
        return count;
    }

    private JsonElement notificationList(String myId, Map<String, String> q) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject n : notifications) {
            if (n.get("Therapist").getAsString().equals(myId)) {
                JsonObject view = n.deepCopy();
                view.remove("Therapist");
                mine.add(view);
            }
        }
        mine.sort(Comparator.comparing((JsonObject n) -> Instant.parse(n.get("CreateDate").getAsString())).reversed());
        return page(mine, q);
    }

    private JsonElement read(String myId, long notificationId) throws ApiError {
        for (JsonObject n : notifications) {
            if (n.get("NotificationId").getAsLong() == notificationId && n.get("Therapist").getAsString().equals(myId)) {
                n.addProperty("IsRead", true);
                return result(true);
            }
        }
        throw new ApiError(404, 3001, "This notification does not exist.");
    }

    // ---- appointments ----------------------------------------------------------------------

    private static boolean isMine(JsonObject a, String therapistId) {
        return a.has("Therapist") && a.get("Therapist").getAsString().equals(therapistId);
    }

    private static Instant time(JsonObject a) {
        return Instant.parse(a.get("ApptTime").getAsString());
    }

    private static boolean inProgress(JsonObject a) {
        int status = a.get("ApptStatus").getAsInt();
        return status >= 3 && status <= 5;
    }

    /** The therapist's next appointment: the earliest of the accepted, ready or clocked-in ones. */
    private boolean isUpComing(JsonObject a) {
        if (!a.has("Therapist") || !inProgress(a)) return false;
        for (JsonObject other : appointments.values()) {
            if (other != a && inProgress(other) && isMine(other, a.get("Therapist").getAsString())
                    && time(other).isBefore(time(a))) {
                return false;
            }
        }
        return true;
    }

    private JsonObject appointmentView(JsonObject a) {
        JsonObject view = a.deepCopy();
        JsonObject product = products.get(a.get("Product").getAsLong()).deepCopy();
        view.add("Product", product);
        view.add("ProductPrice", product.get("Amount"));
        view.add("Duration", product.get("Duration"));
        JsonObject user = customers.get(a.get("User").getAsString()).deepCopy();
        view.add("User", user);
        JsonObject home = user.getAsJsonObject("HomeAddress");
        view.add("Address", home.get("Address"));
        view.add("Postcode", home.get("Postcode"));
        view.add("State", home.get("State"));
        view.add("Coordinate", home.get("Coordinate"));
        view.remove("Therapist");
        if (a.has("Therapist")) {
            JsonObject t = therapistView(therapists.get(a.get("Therapist").getAsString()));
            view.add("Therapist", t);
            view.add("TherapistCode", t.get("TherapistCode"));
        }
        view.addProperty("IsUpComing", isUpComing(a));
        return view;
    }

    private JsonObject visibleAppointment(String myId, long apptId) throws ApiError {
        JsonObject a = appointments.get(apptId);
        if (a == null || (a.has("Therapist") && !isMine(a, myId))) {
            throw new ApiError(404, 2003, "This appointment does not exist.");
        }
        return a;
    }

    private JsonElement appointmentList(String myId, Map<String, String> q) throws ApiError {
        JsonObject filter = filters.getAsJsonObject(q.get("filterType"));
        if (filter == null) throw new ApiError(400, 2001, "Unknown filter " + q.get("filterType") + ".");
        List<Integer> statuses = new ArrayList<>();
        for (JsonElement s : filter.getAsJsonArray("Statuses")) statuses.add(s.getAsInt());
        boolean mine = filter.get("Mine").getAsBoolean();
        boolean upComingOnly = filter.has("UpComingOnly") && filter.get("UpComingOnly").getAsBoolean();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : appointments.values()) {
            if (!statuses.contains(a.get("ApptStatus").getAsInt())) continue;
            if (mine ? !isMine(a, myId) : a.has("Therapist")) continue;
            if (upComingOnly && !isUpComing(a)) continue;
            list.add(a);
        }
        Comparator<JsonObject> order = Comparator.comparing(TherapistApiServer::time);
        list.sort("desc".equals(filter.get("Order").getAsString()) ? order.reversed() : order);
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject a : list) views.add(appointmentView(a));
        return page(views, q);
    }

    private JsonElement accept(String myId, JsonObject body) throws ApiError {
        JsonObject a = appointments.get(body.get("ApptId").getAsLong());
        if (a == null) throw new ApiError(404, 2003, "This appointment does not exist.");
        if (a.get("ApptStatus").getAsInt() != 2 || a.has("Therapist")) {
            throw new ApiError(409, 2004, "Sorry, this booking is no longer available.");
        }
        a.addProperty("Therapist", myId);
        a.addProperty("ApptStatus", 3);
        a.addProperty("TherapistActionType", 1);
        a.addProperty("DepartCode", String.format("%06d", random.nextInt(1000000)));
        a.addProperty("ReturnCode", String.format("%06d", random.nextInt(1000000)));
        return result(true);
    }

    /** Records the action (1 ready, 2 clock in, 3 clock out) when it is the appointment's next one. */
    private JsonElement action(String myId, long apptId, int actionType) throws ApiError {
        JsonObject a = appointments.get(apptId);
        if (a == null || !isMine(a, myId)) throw new ApiError(404, 2003, "This appointment does not exist.");
        if (!inProgress(a) || a.get("TherapistActionType").getAsInt() != actionType) {
            throw new ApiError(409, 2005, "This action can't be done on this appointment now.");
        }
        JsonObject act = new JsonObject();
        act.addProperty("ActionType", actionType);
        act.addProperty("CreateDate", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        a.getAsJsonArray("TherapistActionList").add(act);
        a.addProperty("ApptStatus", 3 + actionType);
        a.addProperty("TherapistActionType", actionType < 3 ? actionType + 1 : 0);
        if (actionType == 3) {
            a.addProperty("BaseEarn", round(a.get("Amount").getAsDouble() * settings.get("BaseRate").getAsDouble()));
            a.addProperty("RatingBonus", 0.0);
        }
        return result(true);
    }

    // ---- wallet ----------------------------------------------------------------------------

    private List<JsonObject> salesBetween(String myId, Instant from, Instant to) {
        List<JsonObject> sales = new ArrayList<>();
        for (JsonObject a : appointments.values()) {
            if (isMine(a, myId) && a.get("ApptStatus").getAsInt() == 6 && a.has("BaseEarn")
                    && !time(a).isBefore(from) && !time(a).isAfter(to)) {
                sales.add(a);
            }
        }
        sales.sort(Comparator.comparing(TherapistApiServer::time).reversed());
        return sales;
    }

    /** The sums of the sales from start (inclusive) to end (exclusive). */
    private JsonObject wallet(String myId, ZonedDateTime start, ZonedDateTime end) {
        Instant weekEnd = end.toInstant().minusSeconds(1);
        List<JsonObject> sales = salesBetween(myId, start.toInstant(), weekEnd);
        double base = 0;
        double bonus = 0;
        for (JsonObject a : sales) {
            base += a.get("BaseEarn").getAsDouble();
            if (a.has("RatingBonus")) bonus += a.get("RatingBonus").getAsDouble();
        }
        double production = sales.size() >= settings.get("ProductionBonusMinSales").getAsInt()
                ? settings.get("ProductionBonusAmount").getAsDouble() : 0;
        JsonObject wallet = new JsonObject();
        wallet.addProperty("WeekStart", start.toInstant().toString());
        wallet.addProperty("WeekEnd", weekEnd.toString());
        wallet.addProperty("TotalBaseEarn", round(base));
        wallet.addProperty("TotalRatingBonus", round(bonus));
        wallet.addProperty("ProductionBonus", round(production));
        wallet.addProperty("FinalAmount", round(base + bonus + production));
        return wallet;
    }

    /** One wallet per week (Monday to Sunday) of the date's month, cut at the month's ends. */
    private JsonElement walletsOfMonth(String myId, Instant date) {
        ZonedDateTime monthStart = date.atZone(zone).toLocalDate().withDayOfMonth(1).atStartOfDay(zone);
        ZonedDateTime monthEnd = monthStart.plusMonths(1);
        JsonArray weeks = new JsonArray();
        for (ZonedDateTime start = monthStart; start.isBefore(monthEnd); ) {
            ZonedDateTime next = start.toLocalDate().with(TemporalAdjusters.next(DayOfWeek.MONDAY)).atStartOfDay(zone);
            ZonedDateTime end = next.isBefore(monthEnd) ? next : monthEnd;
            weeks.add(wallet(myId, start, end));
            start = end;
        }
        return weeks;
    }

    private JsonElement sales(String myId, Map<String, String> q, JsonObject body) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject a : salesBetween(myId, Instant.parse(text(body, "FromDate")), Instant.parse(text(body, "ToDate")))) {
            views.add(appointmentView(a));
        }
        return page(views, q);
    }

    // ---- forms -----------------------------------------------------------------------------

    /** The customer's answers; a customer who gave none gets the form without an AnswerList. */
    private JsonElement consultation(String userId) throws ApiError {
        if (userId == null || !customers.containsKey(userId)) throw new ApiError(404, 3002, "This customer does not exist.");
        JsonObject answered = new JsonObject();
        answered.add("FormId", form.get("FormId"));
        answered.add("Title", form.get("Title"));
        if (answers.has(userId)) answered.add("AnswerList", answers.get(userId).deepCopy());
        return answered;
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static JsonArray page(List<JsonObject> list, Map<String, String> q) {
        int skip = q.containsKey("skip") ? Integer.parseInt(q.get("skip")) : 0;
        int take = q.containsKey("take") ? Integer.parseInt(q.get("take")) : list.size();
        JsonArray page = new JsonArray();
        for (int i = Math.max(skip, 0); i < list.size() && i < skip + take; i++) page.add(list.get(i));
        return page;
    }

    private static List<JsonObject> toList(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) for (JsonElement e : array) list.add(e.getAsJsonObject().deepCopy());
        return list;
    }

    private static long number(Map<String, String> q, String name) throws ApiError {
        try {
            return Long.parseLong(q.get(name));
        } catch (NumberFormatException e) {
            throw new ApiError(400, 1000, "Missing or bad " + name + ".");
        }
    }

    private static String text(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject result(boolean ok) {
        JsonObject result = new JsonObject();
        result.addProperty("Result", ok);
        return result;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
