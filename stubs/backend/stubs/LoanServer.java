// A stand-in of the app's backend and of Qiniu's upload service, for runs and tests on this machine.
// Binds 127.0.0.1 only: the API on the given port (8090, with the icons under /cdn/), Qiniu's zone query
// (HTTPS, 443) and upload (HTTP, 80). State starts from stubs/backend/seed.json; tests set it up through /admin/*.
package stubs;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.*;
import java.security.*;
import java.time.LocalDateTime;
import java.util.*;
import java.util.regex.*;
import javax.net.ssl.*;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class LoanServer {
  static final String SECRET = "YOUR_BRALAVO_SECRET", UP = "http://127.0.0.1", JSON = "application/json; charset=utf-8";
  static final String[] STEPS = {"VERIFY_PERSON", "VERIFY_CONTACT", "VERIFY_FACE", "VERIFY_ZMXY", "VERIFY_MOBILE", "VERIFY_TAOBAO"};
  /** The steps the app takes (it has no screen for contact and face); they decide the review. */
  static final String[] TAKEN = {"VERIFY_PERSON", "VERIFY_ZMXY", "VERIFY_MOBILE", "VERIFY_TAOBAO"};
  static final Set<String> OPEN = Set.of("/api/system/config", "/api/article/list", "/api/banner/list", "/api/about",
      "/api/user/sms", "/api/user/regist", "/api/user/login", "/api/user/fdcode", "/api/qiniu/token");
  static final Gson GSON = new Gson();
  static final SecureRandom RND = new SecureRandom();
  static int port;
  static Path dataDir, logFile;
  static JsonObject st; // the whole state: the seed, then codes, tokens, feedback, applications, uploads

  /** An answer: http is the HTTP status; only 200 sends {code, message, data}. */
  record Ans(int http, int code, String message, JsonElement data) {}

  public static void main(String[] a) throws Exception {
    port = a.length > 0 ? Integer.parseInt(a[0]) : 8090;
    dataDir = Path.of(a.length > 1 ? a[1] : "target/loan-server");
    Path ks = Path.of(a.length > 2 ? a[2] : "target/loan-server.jks");
    logFile = Path.of(a.length > 3 ? a[3] : "target/loan-server.log");
    Files.createDirectories(dataDir.resolve("uploads"));
    reset();
    HttpsServer zone = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
    zone.setHttpsConfigurator(new HttpsConfigurator(sslContext(ks)));
    zone.createContext("/", LoanServer::zone);
    HttpServer up = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
    up.createContext("/", LoanServer::upload);
    HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    api.createContext("/", LoanServer::api);
    zone.start();
    up.start();
    api.start();
    log("LoanServer: API on 127.0.0.1:" + port + ", Qiniu on 127.0.0.1:443 and :80");
  }

  /**
   * Starts the server with the default args in a new JVM, once per JVM, and waits until it answers.
   * The process is kept in the system properties, which Robolectric's class loaders all share.
   */
  public static synchronized Process launch() {
    Process launched = (Process) System.getProperties().get("loan.server.process");
    if (launched != null) return launched;
    if (answering()) throw new IllegalStateException("Something already answers on 127.0.0.1:8090; stop it first.");
    File log = new File("target/loan-server.log");
    try {
      log.getAbsoluteFile().getParentFile().mkdirs();
      Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
          "-Dloan.log.is.stdout=true", "-cp", System.getProperty("java.class.path"), "stubs.LoanServer")
          .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start();
      Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
      for (int i = 0; i < 200 && !answering() && p.isAlive(); i++) Thread.sleep(100);
      if (!answering()) {
        p.destroy();
        throw new IllegalStateException("LoanServer did not start, see " + log);
      }
      System.getProperties().put("loan.server.process", p);
      return p;
    } catch (IOException | InterruptedException e) {
      throw new IllegalStateException("Cannot start LoanServer, see " + log, e);
    }
  }

  static boolean answering() {
    try (Socket s = new Socket()) {
      s.connect(new InetSocketAddress("127.0.0.1", 8090), 500);
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  // State

  static void reset() throws IOException {
    st = JsonParser.parseString(Files.readString(Path.of("stubs/backend/seed.json"))).getAsJsonObject();
    for (String k : List.of("feedback", "applications", "uploads")) st.add(k, new JsonArray());
    st.add("codes", new JsonObject());
    users().entrySet().forEach(e -> normalize(e.getKey(), e.getValue().getAsJsonObject()));
  }

  static JsonObject users() {
    return st.getAsJsonObject("users");
  }

  /** Fills in the defaults of a user: status 0, no money, no QQ, all steps 0 unless given. */
  static JsonObject normalize(String tel, JsonObject u) {
    u.addProperty("tel", tel);
    for (String k : List.of("result", "credit_money", "withdraw_money", "has_new_message")) if (!u.has(k)) u.addProperty(k, 0);
    if (!u.has("qq")) u.addProperty("qq", "");
    if (!u.has("blocked")) u.addProperty("blocked", false);
    JsonObject given = u.has("steps") ? u.getAsJsonObject("steps") : new JsonObject();
    u.add("steps", new JsonObject());
    for (String s : STEPS) setSteps(u, obj("{'" + s + "':0}"));
    setSteps(u, given);
    return u;
  }

  /** Steps given as {NAME: result} or {NAME: {result, reason}}. */
  static void setSteps(JsonObject u, JsonObject in) {
    for (Map.Entry<String, JsonElement> e : in.entrySet()) {
      JsonObject s = e.getValue().isJsonObject() ? e.getValue().getAsJsonObject() : new JsonObject();
      if (!e.getValue().isJsonObject()) s.add("result", e.getValue());
      if (!s.has("reason")) s.addProperty("reason", "");
      u.getAsJsonObject("steps").add(e.getKey(), s);
    }
  }

  static JsonObject step(JsonObject u, String name) {
    return u.getAsJsonObject("steps").getAsJsonObject(name);
  }

  static boolean submitted(JsonObject u, String name) {
    int r = step(u, name).get("result").getAsInt();
    return r == 1 || r == 2;
  }

  /** Marks a step submitted; once every step the app takes is submitted or passed, a user in status 0 or 310 goes to 110. */
  static void submit(JsonObject u, String name) {
    step(u, name).addProperty("result", 1);
    step(u, name).addProperty("reason", "");
    int status = u.get("result").getAsInt();
    if (Arrays.stream(TAKEN).allMatch(s -> submitted(u, s)) && (status == 0 || status == 310)) u.addProperty("result", 110);
  }

  static JsonObject byToken(String token) {
    for (JsonElement u : users().asMap().values())
      if (token != null && token.equals(str(u.getAsJsonObject(), "token"))) return u.getAsJsonObject();
    return null;
  }

  /** True when the code is the one last sent to tel; a code serves once. */
  static boolean useCode(String tel, String code) {
    JsonObject codes = st.getAsJsonObject("codes");
    if (code.isEmpty() || !code.equals(str(codes, tel))) return false;
    codes.remove(tel);
    return true;
  }

  static List<JsonObject> list(String name) {
    List<JsonObject> out = new ArrayList<>();
    st.getAsJsonArray(name).forEach(e -> out.add(e.getAsJsonObject()));
    return out;
  }

  static List<JsonObject> mine(String name, JsonObject u) {
    return list(name).stream().filter(o -> str(o, "tel").equals(str(u, "tel"))).toList();
  }

  static JsonObject find(String name, String field, String value) {
    return list(name).stream().filter(o -> str(o, field).equals(value)).findFirst().orElse(null);
  }

  // API

  static void api(HttpExchange x) throws IOException {
    String path = x.getRequestURI().getPath();
    try {
      synchronized (LoanServer.class) {
        if (path.startsWith("/admin/")) admin(x, path);
        else if (path.startsWith("/web/")) web(x, path);
        else if (path.startsWith("/cdn/")) cdn(x, path);
        else {
          Ans a = checkAndCall(x, path);
          if (a == null) send(x, 404, "text/plain", "not found");
          else if (a.http != 200) send(x, a.http, "text/plain", a.message);
          else {
            JsonObject o = new JsonObject();
            o.addProperty("code", a.code);
            o.addProperty("message", a.message);
            o.add("data", a.data);
            send(x, 200, JSON, GSON.toJson(o));
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      send(x, 500, "text/plain", "server error: " + e);
    }
  }

  static Ans checkAndCall(HttpExchange x, String path) throws Exception {
    JsonObject cfg = st.getAsJsonObject("config");
    if (cfg.get("maintenance").getAsInt() != 0) return new Ans(cfg.get("maintenance").getAsInt(), 0, "maintenance", null);
    String version = x.getRequestHeaders().getFirst("X-App-Version");
    if (version != null && older(version, str(cfg, "min_version"))) return new Ans(503, 0, "version too old", null);
    JsonObject body = JsonParser.parseString(new String(x.getRequestBody().readAllBytes(), UTF_8)).getAsJsonObject();
    JsonElement data = body.get("data");
    if (!md5(md5(GSON.toJson(data) + SECRET) + str(body, "timestamp")).equals(str(body, "sign")))
      return err(1002, "sign error");
    JsonObject u = null;
    if (!OPEN.contains(path)) {
      String token = x.getRequestHeaders().getFirst("X-Token");
      if (token == null || token.isEmpty()) return err(2010, "请先登录");
      // a token this server does not hold (replaced by a newer login, or from before a reset) is no session
      if ((u = byToken(token)) == null) return new Ans(300, 0, "logged in elsewhere", null);
      if (u.get("blocked").getAsBoolean()) return new Ans(400, 0, "blocked", null);
    }
    return call(x, path, data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject(), u);
  }

  static Ans call(HttpExchange x, String path, JsonObject d, JsonObject u) {
    String tel = str(d, "tel");
    switch (path) {
      case "/api/system/config": return ok(pick(st.getAsJsonObject("config"), "default_qq", "tel_400", "is_uploading"));
      case "/api/article/list": return ok(st.get("articles"));
      case "/api/banner/list": return ok(st.get("banners"));
      case "/api/about": return ok(st.get("about"));
      case "/api/money/config": return ok(st.get("money_config"));
      case "/api/user/sms": {
        String code = String.format("%06d", RND.nextInt(1_000_000));
        st.getAsJsonObject("codes").addProperty(tel, code);
        log("SMS " + tel + " " + code);
        return ok(null);
      }
      case "/api/user/regist": {
        if (!tel.matches("1\\d{10}")) return err(2005, "手机号格式错误");
        if (users().has(tel)) return err(2003, "手机号已注册");
        if (!useCode(tel, str(d, "verify_code"))) return err(2002, "验证码错误");
        JsonObject n = pick(d, "pwd", "invite_code");
        users().add(tel, normalize(tel, n));
        return ok(pick(n, "tel", "result", "credit_money", "withdraw_money", "qq", "has_new_message"));
      }
      case "/api/user/login": {
        JsonObject v = users().getAsJsonObject(tel);
        if (v == null || !str(v, "pwd").equals(str(d, "pwd"))) return err(2001, "手机号或密码错误");
        if (v.get("blocked").getAsBoolean()) return new Ans(400, 0, "blocked", null);
        v.addProperty("token", randomHex(16));
        return ok(userData(v));
      }
      case "/api/user/fresh":
        if (d.has("location")) u.add("location", d.get("location"));
        return ok(userData(u));
      case "/api/user/fdcode":
        if (!tel.matches("1\\d{10}")) return err(2005, "手机号格式错误");
        if (!users().has(tel)) return err(2004, "手机号未注册");
        if (!useCode(tel, str(d, "verify_code"))) return err(2002, "验证码错误");
        users().getAsJsonObject(tel).addProperty("pwd", str(d, "pwd"));
        return ok(null);
      case "/api/user/recode":
        if (!str(u, "pwd").equals(str(d, "old_pwd"))) return err(2001, "原密码错误");
        u.addProperty("pwd", str(d, "new_pwd"));
        return ok(null);
      case "/api/user/feedback":
        if (str(d, "content").isEmpty()) return err(2006, "内容不能为空");
        st.getAsJsonArray("feedback").add(row(u, "content", d.get("content")));
        return ok(null);
      case "/api/order": {
        List<JsonObject> orders = mine("orders", u);
        return ok(orders.isEmpty() ? obj("{'ID':0,'status':0,'money':0}")
            : pick(orders.get(orders.size() - 1), "ID", "status", "money", "created_at"));
      }
      case "/api/order/detail":
        for (JsonObject o : mine("orders", u))
          if (str(o, "ID").equals(str(d, "id"))) return ok(pick(o, "ID", "status", "money", "repay_money", "repay_date"));
        return err(2007, "订单不存在");
      case "/api/money/apply": {
        JsonObject c = find("money_config", "id", str(d, "id"));
        if (u.get("result").getAsInt() != 100 || c == null) return err(2008, "当前不能提现");
        JsonObject ap = row(u, "id", c.get("id"));
        ap.add("money", d.has("money") ? d.get("money") : c.get("money"));
        st.getAsJsonArray("applications").add(ap);
        u.addProperty("result", 110);
        return ok(null);
      }
      case "/api/message/list": {
        JsonArray out = new JsonArray();
        mine("messages", u).forEach(m -> out.add(pick(m, "ID", "icon", "title", "summary", "created_at", "is_read")));
        return ok(out);
      }
      case "/api/verify/list": {
        JsonArray out = new JsonArray();
        for (String s : STEPS) {
          JsonObject y = obj("{'name':'" + s + "'}");
          y.addProperty("title", str(st.getAsJsonObject("step_titles"), s));
          y.add("result", step(u, s).get("result"));
          y.add("reason", step(u, s).get("reason"));
          out.add(y);
        }
        return ok(out);
      }
      case "/api/verify/upinfo": {
        if (submitted(u, "VERIFY_PERSON")) return err(1001, "不允许重复提交");
        for (JsonElement o : users().asMap().values()) {
          JsonObject info = o.getAsJsonObject().getAsJsonObject("info");
          if (o != u && info != null && str(info, "id_num").equals(str(d, "id_num")) && !str(info, "name").equals(str(d, "name")))
            return err(3002, "身份证与姓名不匹配");
        }
        for (String k : List.of("id_photo_front", "id_photo_back", "id_photo_person_front", "id_photo_person_back"))
          if (find("uploads", "key", str(d, k)) == null) return err(3002, "照片未上传");
        u.add("info", d);
        submit(u, "VERIFY_PERSON");
        return ok(null);
      }
      case "/api/verify/zmxy": {
        if (submitted(u, "VERIFY_ZMXY")) return err(1001, "不允许重复提交");
        String host = Objects.requireNonNullElse(x.getRequestHeaders().getFirst("Host"), "127.0.0.1:" + port);
        return ok(new JsonPrimitive("http://" + host + "/web/zmxy?token=" + str(u, "token")));
      }
      case "/api/verify/lmzx": {
        String name = Map.of("mobile", "VERIFY_MOBILE", "taobao", "VERIFY_TAOBAO").get(str(d, "type"));
        if (str(d, "token").isEmpty() || name == null) return err(2009, "token为空");
        step(u, name).add("token", d.get("token"));
        submit(u, name);
        return new Ans(200, 200, "ok", null); // the screens wait for 200
      }
      case "/api/qiniu/token": {
        JsonObject policy = obj("{'scope':'loan'}"), t = new JsonObject();
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String p = Base64.getUrlEncoder().encodeToString(GSON.toJson(policy).getBytes(UTF_8));
        t.addProperty("token", "localak:" + randomHex(10) + ":" + p);
        t.addProperty("upload_url", UP);
        return ok(t);
      }
      default: return null;
    }
  }

  static JsonObject userData(JsonObject u) {
    return pick(u, "tel", "token", "result", "credit_money", "withdraw_money", "qq", "has_new_message");
  }

  /** {tel, key: value, time}, for the kept lists. */
  static JsonObject row(JsonObject u, String key, JsonElement value) {
    JsonObject r = pick(u, "tel");
    r.add(key, value);
    r.addProperty("time", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
    return r;
  }

  // Pages and test hooks

  static void web(HttpExchange x, String path) throws IOException {
    String id = path.substring(path.lastIndexOf('/') + 1), q = x.getRequestURI().getQuery();
    JsonObject u = byToken(q != null && q.startsWith("token=") ? q.substring(6) : null);
    JsonObject m = path.startsWith("/web/message/") ? find("messages", "ID", id) : null;
    JsonObject article = path.startsWith("/web/article/") ? find("articles", "ID", id) : null;
    if (m != null) {
      m.addProperty("is_read", 1);
      JsonObject owner = users().getAsJsonObject(str(m, "tel"));
      if (owner != null && mine("messages", owner).stream().allMatch(o -> o.get("is_read").getAsInt() == 1))
        owner.addProperty("has_new_message", 0);
      page(x, str(m, "title"), "<p>" + str(m, "created_at") + "</p><p>" + str(m, "content") + "</p>");
    } else if (article != null) {
      page(x, str(article, "title"), "<p>" + str(article, "summary") + "</p>");
    } else if (path.equals("/web/zmxy") && u != null) {
      page(x, "芝麻信用授权", "<p>授权查询芝麻信用分</p><button id=\"ok\" onclick=\"var r=new XMLHttpRequest();"
          + "r.open('POST','/web/zmxy/done?token=" + str(u, "token") + "');r.onload=function(){window.bralavo.callback(1)};"
          + "r.send()\">授权</button> <button id=\"no\" onclick=\"window.bralavo.callback(0)\">取消</button>");
    } else if (path.equals("/web/zmxy/done") && u != null) {
      submit(u, "VERIFY_ZMXY");
      send(x, 200, "text/plain", "ok");
    } else send(x, 404, "text/plain", "not found");
  }

  /** The icons the seed names, from stubs/backend/cdn/. */
  static void cdn(HttpExchange x, String path) throws IOException {
    Path file = Path.of("stubs/backend/cdn", path.substring(path.lastIndexOf('/') + 1));
    if (!Files.isRegularFile(file)) {
      send(x, 404, "text/plain", "not found");
      return;
    }
    send(x, 200, "image/png", Files.readAllBytes(file));
  }

  static void page(HttpExchange x, String title, String body) throws IOException {
    send(x, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
        + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
  }

  static void admin(HttpExchange x, String path) throws IOException {
    String text = new String(x.getRequestBody().readAllBytes(), UTF_8);
    JsonObject in = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    JsonObject u = users().getAsJsonObject(str(in, "tel"));
    switch (path) {
      case "/admin/reset" -> reset();
      case "/admin/state" -> { }
      case "/admin/config" -> in.entrySet().forEach(e -> st.getAsJsonObject("config").add(e.getKey(), e.getValue()));
      case "/admin/user" -> {
        if (u == null) { send(x, 404, "text/plain", "no such user"); return; }
        in.entrySet().forEach(e -> { if (!e.getKey().equals("steps")) u.add(e.getKey(), e.getValue()); });
        if (in.has("steps")) setSteps(u, in.getAsJsonObject("steps"));
      }
      default -> { send(x, 404, "text/plain", "not found"); return; }
    }
    send(x, 200, JSON, GSON.toJson(st));
  }

  // Qiniu stand-in

  static void zone(HttpExchange x) throws IOException {
    x.getResponseHeaders().set("X-Reqid", randomHex(8));
    // Qiniu's zone query uses the ak and bucket query parameters to pick a region. This stub
    // ignores them and returns the same local upload hosts for every request.
    if (!x.getRequestURI().getPath().equals("/v1/query")) send(x, 404, "text/plain", "not found");
    else send(x, 200, "application/json", "{\"ttl\":86400,\"http\":{\"up\":[\"" + UP + "\",\"" + UP + "\",\"-H 127.0.0.1 " + UP
        + "\"],\"io\":[\"" + UP + "\"]},\"https\":{\"up\":[\"https://up.qbox.me\"],\"io\":[\"https://iovip.qbox.me\"]}}");
  }

  /** Form upload: multipart fields token, file and an optional key. */
  static void upload(HttpExchange x) throws IOException {
    x.getResponseHeaders().set("X-Reqid", randomHex(8));
    try {
      String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
      String body = new String(x.getRequestBody().readAllBytes(), ISO_8859_1); // one char per byte
      Map<String, String> f = new HashMap<>();
      for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")))) {
        int h = part.indexOf("\r\n\r\n");
        Matcher m = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
        if (m.find()) f.put(m.group(1), part.substring(h + 4, part.length() - 2));
      }
      // Only the policy part of the token is read here. Qiniu also verifies the middle part, the
      // HMAC-SHA1 signature of the encoded policy under the account's secret key, and rejects a
      // token that fails; that check is absent from this stub.
      JsonObject policy = policy(f.getOrDefault("token", ""));
      if (str(policy, "scope").isEmpty() || !policy.has("deadline") || !f.containsKey("file")
          || policy.get("deadline").getAsLong() <= System.currentTimeMillis() / 1000) {
        send(x, 401, "application/json", "{\"error\":\"bad token\"}");
        return;
      }
      byte[] bytes = f.get("file").getBytes(ISO_8859_1);
      // The hash returned is plain SHA-1 hex. Qiniu returns its own etag, a URL-safe Base64
      // string, so the two differ for the same bytes.
      String hash = hex(MessageDigest.getInstance("SHA-1").digest(bytes));
      String key = f.getOrDefault("key", "").isEmpty() ? hash : new String(f.get("key").getBytes(ISO_8859_1), UTF_8);
      synchronized (LoanServer.class) {
        // An existing key is overwritten here. Qiniu rejects an upload with different content to
        // an existing key when the policy scope names only the bucket, as the tokens from
        // /api/qiniu/token do.
        Files.write(dataDir.resolve("uploads").resolve(key.replace('/', '_')), bytes);
        JsonObject rec = row(new JsonObject(), "key", new JsonPrimitive(key));
        rec.addProperty("hash", hash);
        rec.addProperty("size", bytes.length);
        st.getAsJsonArray("uploads").add(rec);
        send(x, 200, "application/json", GSON.toJson(pick(rec, "key", "hash")));
      }
    } catch (Exception e) {
      e.printStackTrace();
      send(x, 500, "text/plain", "server error: " + e);
    }
  }

  /** The upload policy: the JSON in part 3 of ak:sign:policy, or {} when the token is malformed. */
  static JsonObject policy(String token) {
    String[] t = token.split(":", -1);
    try {
      return t.length == 3 ? obj(new String(Base64.getUrlDecoder().decode(t[2]), UTF_8)) : new JsonObject();
    } catch (RuntimeException e) {
      return new JsonObject();
    }
  }

  /** A TLS context with the key pair of uc.qbox.me, made with keytool the first time. */
  static SSLContext sslContext(Path ks) throws Exception {
    char[] pw = "changeit".toCharArray();
    if (!Files.exists(ks)) {
      Files.createDirectories(ks.toAbsolutePath().getParent());
      int rc = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
          "-alias", "uc", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=uc.qbox.me",
          "-ext", "SAN=dns:uc.qbox.me", "-keystore", ks.toString(), "-storepass", "changeit", "-keypass", "changeit")
          .inheritIO().start().waitFor();
      if (rc != 0) throw new IllegalStateException("keytool failed with " + rc);
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(KeyStore.getInstance(ks.toFile(), pw), pw);
    SSLContext c = SSLContext.getInstance("TLS");
    c.init(kmf.getKeyManagers(), null, null);
    return c;
  }

  // Helpers

  static Ans ok(JsonElement data) {
    return new Ans(200, 0, "ok", data);
  }

  static Ans err(int code, String message) {
    return new Ans(200, code, message, null);
  }

  static void send(HttpExchange x, int status, String type, String body) throws IOException {
    send(x, status, type, body.getBytes(UTF_8));
  }

  static void send(HttpExchange x, int status, String type, byte[] b) throws IOException {
    x.getResponseHeaders().set("Content-Type", type);
    x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
    try (OutputStream o = x.getResponseBody()) {
      o.write(b);
    }
  }

  static JsonObject obj(String json) {
    return JsonParser.parseString(json).getAsJsonObject();
  }

  static JsonObject pick(JsonObject from, String... keys) {
    JsonObject o = new JsonObject();
    for (String k : keys) if (from.has(k)) o.add(k, from.get(k));
    return o;
  }

  static String str(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  /** True when dotted version a is lower than b; a missing or non-numeric part counts as 0. */
  static boolean older(String a, String b) {
    String[] x = a.split("\\."), y = b.split("\\.");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      int p = Integer.parseInt("0" + (i < x.length ? x[i] : "").replaceAll("\\D.*", ""));
      int q = Integer.parseInt("0" + (i < y.length ? y[i] : "").replaceAll("\\D.*", ""));
      if (p != q) return p < q;
    }
    return false;
  }

  static String md5(String s) throws NoSuchAlgorithmException {
    return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8)));
  }

  static String randomHex(int n) {
    byte[] b = new byte[n];
    RND.nextBytes(b);
    return hex(b);
  }

  static String hex(byte[] b) {
    return HexFormat.of().formatHex(b);
  }

  /** Prints a line and appends it to the log file (which is already stdout when launch() started us). */
  static void log(String line) {
    System.out.println(line);
    if (Boolean.getBoolean("loan.log.is.stdout")) return;
    try {
      Files.writeString(logFile, line + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
