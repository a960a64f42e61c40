// Stand-in for the school server, used only by the app's tests and its start under Robolectric.
package com.welnoto.ischool.server;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

public class SchoolServer {
    private final HttpServer http;
    private final JsonObject d;
    private final Map<String, byte[]> files = new HashMap<>(); // by GET path

    static class Refused extends RuntimeException {
        final int code;
        Refused(int c, String m) { super(m); code = c; }
    }

    private SchoolServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/com/welnoto/ischool/server/school-data.json")), "UTF-8");
        d = JsonParser.parseString(json.replace("${root}", root())).getAsJsonObject();
        long now = System.currentTimeMillis() / 1000;
        for (String k : new String[]{"messages", "questions"})
            for (JsonObject o : list(k)) o.addProperty("time", now - o.remove("ageDays").getAsLong() * 86400);
        for (Map.Entry<String, JsonElement> f : d.getAsJsonObject("files").entrySet())
            files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
        http.createContext("/", this::handle);
        http.start();
    }

    public static SchoolServer start(int port) {
        try { return new SchoolServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public String root() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public synchronized byte[] cardPhoto(long uid, int angle) { return files.get("/card/" + uid + "/" + angle); }

    private synchronized void handle(HttpExchange x) throws IOException {
        String p = x.getRequestURI().getPath();
        byte[] b = files.get(p);
        if (b != null) {
            String type = URLConnection.guessContentTypeFromName(p);
            send(x, 200, type != null ? type : "application/vnd.android.package-archive", b);
            return;
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        for (int n; (n = x.getRequestBody().read()) >= 0; ) buf.write(n);
        byte[] body = buf.toByteArray();
        Map<String, String> q = parse(x.getRequestURI().getRawQuery());
        if (q.isEmpty()) q = parse(new String(body, "UTF-8"));
        Refused res = new Refused(0, "成功");
        JsonElement data = null;
        try {
            data = api(p, q, body);
        } catch (Refused e) {
            res = e;
        } catch (RuntimeException e) {
            res = new Refused(9, "参数错误: " + e);
        }
        JsonObject r = new JsonObject();
        r.addProperty("resultCode", res.code);
        r.addProperty("resultMsg", res.getMessage());
        r.add("data", data);
        send(x, res.code == 404 ? 404 : 200, "application/json; charset=utf-8", r.toString().getBytes("UTF-8"));
    }

    private JsonElement api(String p, Map<String, String> q, byte[] body) {
        switch (p) {
            case "/user/login":
                for (JsonObject u : list("users"))
                    if (str(u, "mobile").equals(q.get("mobile")) && str(u, "password").equals(q.get("password")))
                        return loginUser(u, num(q, "versionCode"));
                throw new Refused(1, "用户名或密码错误");
            case "/user/logout": return null;
            case "/user/info":
                return pick(find("users", "uid", q.get("uid")), "uid", "userName", "icon", "signature", "gender");
            case "/user/resetPassword":
                find("users", "mobile", q.get("mobile")).addProperty("password", q.get("password"));
                return null;
            case "/group/list": return where("groups", "teacher", q.get("uid"), "id", "name", "school", "grade");
            case "/notice/activated": {
                JsonObject u = find("users", "uid", q.get("uid"));
                Set<String> seen = new LinkedHashSet<>(Arrays.asList(str(u, "seenCodes").split(",")));
                boolean fresh = false;
                for (String c : q.get("codes").split(",")) fresh |= !c.isEmpty() && seen.add(c);
                u.addProperty("seenCodes", String.join(",", seen));
                return new JsonPrimitive(fresh);
            }
            case "/app/update": return update(num(q, "versionCode"));
            case "/home/banner": return d.get("banners");
            case "/home/messages": return where("messages", "uid", q.get("uid"), "id", "title", "content", "time");
            case "/question/list": {
                int type = num(q, "type"), hot = num(q, "hot"), time = num(q, "time");
                List<JsonObject> a = list("questions");
                a.removeIf(o -> type != 0 && o.get("type").getAsInt() != type || hot == 1 && !o.get("hot").getAsBoolean()
                        || time == 1 && o.get("time").getAsLong() < System.currentTimeMillis() / 1000 - 7 * 86400);
                a.sort(Comparator.comparingLong(o -> -o.get("time").getAsLong()));
                return new Gson().toJsonTree(a);
            }
            case "/child/detail":
                return pick(child(q), "uid", "realName", "icon", "school", "classId", "className", "status", "time");
            case "/child/modify":
                child(q).addProperty("realName", q.get("realName"));
                return null;
            case "/child/avatar": {
                JsonObject c = child(q);
                String name = "/att/avatar_" + str(c, "uid") + ".jpg";
                files.put(name, body);
                c.addProperty("icon", root() + name);
                return null;
            }
            case "/child/exitClass": {
                JsonObject c = child(q);
                if (!str(c, "classId").equals(q.get("classId"))) throw new Refused(3, "该孩子不在此班级");
                c.addProperty("classId", 0);
                c.addProperty("className", "");
                return null;
            }
            case "/card/upload":
                files.put("/card/" + q.get("uid") + "/" + q.get("angle"), body);
                return null;
            default:
                throw new Refused(404, "未知接口 " + p);
        }
    }

    private JsonObject loginUser(JsonObject u, int v) {
        JsonObject o = pick(u, "uid", "userName", "icon", "signature", "gender", "mobile", "school", "grade", "noticeExpCodes");
        JsonArray kids = new JsonArray();
        for (JsonElement id : u.getAsJsonArray("children"))
            kids.add(pick(find("children", "uid", id.getAsString()), "uid", "userName=realName", "icon", "signature", "gender"));
        o.add("children", kids);
        o.add("update", update(v));
        return o;
    }

    private JsonElement update(int v) {
        return d.getAsJsonObject("update").get("versionCode").getAsInt() > v ? d.get("update") : null;
    }

    private JsonObject child(Map<String, String> q) { return find("children", "uid", q.get("childId")); }

    private JsonObject find(String k, String field, String value) {
        for (JsonObject o : list(k)) if (str(o, field).equals(value)) return o;
        throw new Refused(2, "用户不存在");
    }

    private JsonArray where(String k, String field, String value, String... keys) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list(k)) if (str(o, field).equals(value)) a.add(pick(o, keys));
        return a;
    }

    private List<JsonObject> list(String k) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject(); // a key "to=from" renames
        for (String k : keys) r.add(k.replaceAll("=.*", ""), o.get(k.replaceAll(".*=", "")));
        return r;
    }

    private static String str(JsonObject o, String k) { return o.get(k).getAsString(); }

    private static int num(Map<String, String> q, String k) { return Integer.parseInt(q.getOrDefault(k, "0")); }

    private static Map<String, String> parse(String s) throws UnsupportedEncodingException {
        Map<String, String> m = new HashMap<>();
        if (s != null) for (String kv : s.split("&")) {
            String[] t = kv.split("=", 2);
            if (t.length == 2) m.put(URLDecoder.decode(t[0], "UTF-8"), URLDecoder.decode(t[1], "UTF-8"));
        }
        return m;
    }

    private static void send(HttpExchange x, int status, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        x.getResponseBody().write(b);
        x.close();
    }
}
