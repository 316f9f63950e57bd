package testplatform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the testing platform that the lanviza SDK reports to (the real service can't be
 * had). Plain Java HTTP on 127.0.0.1; each call is a form posted to {@code ?method=NAME}, as the
 * SDK's ApiClient sends it. State lives in memory: the project, its testers and the apps it
 * accepts; the sessions it opened with the endpoints it gave out; and everything it receives
 * (crash reports, events, screenshots, feedback), kept so that a run can read it back. It also
 * keeps the project's builds: when a session opens, it answers whether the app's build has expired
 * and where a newer build is, which it serves for auto-update.
 */
public final class TestPlatformServer {
    /** A tester the platform knows. */
    public static final class Tester {
        public final int id;
        public final String email;
        public final String secret;

        public Tester(int id, String email, String secret) {
            this.id = id;
            this.email = email;
            this.secret = secret;
        }
    }

    /** A session the platform opened: the fields it was opened with and the events received. */
    public static final class Session {
        public final String token;
        public final Map<String, String> fields;
        public final List<JSONObject> events = Collections.synchronizedList(new ArrayList<JSONObject>());
        /** The screenshots received: their fields, the JPEG in Base64 under "screenshot". */
        public final List<Map<String, String>> screenshots = Collections.synchronizedList(new ArrayList<Map<String, String>>());
        /** The same upload of the front camera's frames (type 1) and of audio (type 2, a WAV). */
        public final List<Map<String, String>> cameraFrames = Collections.synchronizedList(new ArrayList<Map<String, String>>());
        public final List<Map<String, String>> audio = Collections.synchronizedList(new ArrayList<Map<String, String>>());

        Session(String token, Map<String, String> fields) {
            this.token = token;
            this.fields = fields;
        }
    }

    /** A build of the project: its version, the day it expires (null: never) and its package. */
    public static final class Build {
        public final String versionName;
        public final LocalDate expires;
        public final byte[] apk;

        public Build(String versionName, LocalDate expires) {
            this.versionName = versionName;
            this.expires = expires;
            this.apk = newBuild(versionName);
        }
    }

    public final int projectId = 1;
    public final int buildId = 1;
    public final String appToken = "therapist-beta";
    public final List<Tester> testers = new ArrayList<Tester>();
    /** API keys ("platform-package-versionName-versionCode") of the apps that may open sessions. */
    public final Set<String> apps = Collections.synchronizedSet(new HashSet<String>());
    public final Map<String, Session> sessions = Collections.synchronizedMap(new LinkedHashMap<String, Session>());
    public final List<Map<String, String>> crashReports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    public final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    /** The project's builds by id, each served at builds/ID.apk; build 1 is the app's own. */
    public final Map<Integer, Build> builds = Collections.synchronizedMap(new TreeMap<Integer, Build>());

    private HttpServer server;
    private String base;

    public TestPlatformServer() {
        testers.add(new Tester(7, "tester@example.com", "s3cret-7"));
        testers.add(new Tester(8, "qa.lead@example.com", "s3cret-8"));
        apps.add("android-com.evnonex.app.therapist-1.0-1");
        builds.put(buildId, new Build("1.0", null));
    }

    /** Starts on a free port and returns the platform's URL ("http://127.0.0.1:PORT/services/"). */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return base + "services/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Opens a session for an app, as associateSession does. */
    public synchronized String openSession(Map<String, String> fields) {
        String token = "session-" + (sessions.size() + 1);
        sessions.put(token, new Session(token, fields));
        return token;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String file = exchange.getRequestURI().getPath();
        Build download = file.matches("/builds/\\d+\\.apk") ? builds.get(Integer.valueOf(file.replaceAll("\\D", ""))) : null;
        if (download != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.sendResponseHeaders(200, download.apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(download.apk);
            }
            return;
        }
        int status = 200;
        JSONObject answer = new JSONObject();
        try {
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            Map<String, String> form = parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            String path = exchange.getRequestURI().getPath();
            String method = query.get("method");
            if (path.startsWith("/sessions/")) {
                Session session = sessions.get(path.substring("/sessions/".length()).replace("/", ""));
                if (!("events".equals(method) || "screenshot".equals(method) || "feedback".equals(method)) || session == null || !session.token.equals(form.get("sessionToken"))) {
                    status = 404;
                    answer.put("message", "Unknown session");
                } else if ("screenshot".equals(method)) {
                    ("1".equals(form.get("type")) ? session.cameraFrames : "2".equals(form.get("type")) ? session.audio : session.screenshots).add(form);
                    answer.put("status", "ok");
                } else if ("feedback".equals(method)) {
                    feedback.add(form);
                    answer.put("status", "ok");
                } else {
                    JSONArray events = new JSONArray(form.get("events"));
                    for (int i = 0; i < events.length(); i++) {
                        session.events.add(events.getJSONObject(i));
                    }
                    answer.put("status", "ok");
                }
            } else if ("testerEmail".equals(method)) {
                Tester tester = findTester(form.get("email"));
                String project = "-" + projectId + "-" + buildId + "-" + appToken;
                if (tester == null || form.get("token") == null || !form.get("token").endsWith(project)) {
                    status = 403;
                    answer.put("message", "No tester " + form.get("email") + " in this project");
                } else {
                    answer.put("testerId", tester.id).put("secret", tester.secret);
                }
            } else if ("hashedEmails".equals(method)) {
                Tester tester = null;
                if (String.valueOf(projectId).equals(form.get("projectId")) && String.valueOf(buildId).equals(form.get("buildId"))) {
                    for (String hash : String.valueOf(form.get("hashedEmails")).split(",")) {
                        for (Tester t : testers) {
                            if (md5(t.email.toLowerCase()).equals(hash)) {
                                tester = t;
                            }
                        }
                    }
                }
                if (tester == null) {
                    answer.put("message", "None of the device's accounts is a tester of this build.");
                } else {
                    answer.put("testerId", tester.id).put("secret", tester.secret);
                }
            } else if ("associateSession".equals(method)) {
                if (apps.contains(form.get("apiKey"))) {
                    answer.put("status", "ok").put("sessionToken", openSession(form));
                } else {
                    answer.put("status", "fail").put("code", 101);
                }
                answerOnBuild(answer, new JSONObject(form.getOrDefault("sessionInfo", "{}")).optInt("buildId"));
            } else if ("resumeSession".equals(method)) {
                String token = form.get("sessionToken");
                if (token == null || !sessions.containsKey(token)) {
                    status = 404;
                    answer.put("message", "Unknown session");
                } else {
                    answer.put("endpointAddress", base + "sessions/" + token + "/");
                }
            } else if ("stackTrace".equals(method)) {
                crashReports.add(form);
                answer.put("status", "ok");
            } else if ("feedback".equals(method)) {
                feedback.add(form);
                answer.put("status", "ok");
            } else {
                status = 404;
                answer.put("message", "Unknown method " + method);
            }
        } catch (Exception e) {
            status = 400;
            answer = new JSONObject(Collections.singletonMap("message", String.valueOf(e)));
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Whether the app's build has expired (its expiry day has come) and, when the project has a
     * later build, the newest one's address.
     */
    private void answerOnBuild(JSONObject answer, int appBuild) throws Exception {
        Build build = builds.get(appBuild);
        answer.put("expired", build != null && build.expires != null && !LocalDate.now().isBefore(build.expires));
        synchronized (builds) {
            for (int id : builds.keySet()) {
                if (id > appBuild) {
                    answer.put("newBuildUrl", base + "builds/" + id + ".apk");
                }
            }
        }
    }

    /** A package of the given version: its manifest entry and 96 KiB of code. */
    private static byte[] newBuild(String versionName) {
        ByteArrayOutputStream build = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(build)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("versionName=" + versionName).getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("classes.dex"));
            byte[] code = new byte[96 * 1024];
            new Random(versionName.hashCode()).nextBytes(code);
            zip.write(code);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return build.toByteArray();
    }

    private Tester findTester(String email) {
        for (Tester t : testers) {
            if (t.email.equalsIgnoreCase(email)) {
                return t;
            }
        }
        return null;
    }

    private static Map<String, String> parse(String encoded) throws IOException {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
