package com.talsaza.yudoandroidapp.host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the MiGu "sportMusic" music service that com.ralreno.migurun talks to (its hosts
 * can't be reached): its own HTTP server on this machine, with the app's settings pointed at it
 * (migurun.base_url, migurun.useract_url, yudo.music.ping_host) and the DES key shared through
 * migurun.des_key. Requests and replies are DES/ECB/PKCS5 + Base64 text as in DesUtils; the
 * Authorization header carries the user's openId. It answers from a small catalogue it holds
 * (songs, recommended sheets, tags) and keeps each user's sheets and collected sheets; it serves
 * the songs' audio (short silent WAV), lyrics and covers under /media/.
 */
public final class MusicRoutes {
    public static final String OK = "000000";
    /** The catalogue's songs, by id, in catalogue order. */
    public static final Map<String, Song> SONGS = new LinkedHashMap<>();
    /** The recommended sheets (typeId 1), in order. */
    public static final List<Sheet> SHEETS = new ArrayList<>();
    /** Tag groups: group name to tag names; a song carries the tags named in {@link Song#tags}. */
    private static final Map<String, String[]> TAG_GROUPS = new LinkedHashMap<>();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** Each user's own sheets, by openId. */
    public final Map<String, List<UserSheet>> userSheets = new HashMap<>();
    /** The recommended sheets each user collected, by openId. */
    public final Map<String, Set<String>> collected = new HashMap<>();
    /** The user actions reported (userAct), in order. */
    public final List<JsonObject> userActs = new ArrayList<>();
    private final BackendState state;
    private final MockWebServer server = new MockWebServer();
    private int nextSheetId;
    private static MusicRoutes sInstance;

    public static final class Song {
        public final String id, name, singer, cpAuth, tags;
        public final int durationMs;
        public String listenUrl, lrcUrl, picUrl;

        Song(String id, String name, String singer, int durationMs, String cpAuth, String tags) {
            this.id = id;
            this.name = name;
            this.singer = singer;
            this.durationMs = durationMs;
            this.cpAuth = cpAuth;
            this.tags = tags;
        }

        /** Lyric lines, one every 5 s from 0: the song name, then "line 1", "line 2", ... */
        public String lyrics() {
            StringBuilder lrc = new StringBuilder("[ti:" + name + "]\n");
            for (int ms = 0, n = 0; ms < durationMs; ms += 5000, n++) {
                lrc.append(String.format(Locale.US, "[%02d:%02d.00]%s\n", ms / 60000, ms / 1000 % 60,
                        n == 0 ? name : name + " line " + n));
            }
            return lrc.toString();
        }
    }

    public static final class Sheet {
        public final String id, title;
        public final List<String> songs;

        public Sheet(String id, String title, List<String> songs) {
            this.id = id;
            this.title = title;
            this.songs = songs;
        }
    }

    public static final class UserSheet {
        public final String id;
        public String name;
        /** Milliseconds since 1970, as text. */
        public final String createTime;
        public final List<String> songs = new ArrayList<>();

        UserSheet(String id, String name, String createTime) {
            this.id = id;
            this.name = name;
            this.createTime = createTime;
        }
    }

    static {
        song("60054700500", "离人愁", "李袁杰", "1", "抒情");
        song("600100001", "平凡之路", "朴树", "1", "民谣");
        song("600100002", "说散就散", "袁娅维", "1", "流行");
        song("600100003", "白羊", "徐秉龙", "1", "民谣");
        song("600100004", "齐天", "华晨宇", "1", "摇滚");
        song("600100005", "异类", "华晨宇", "0", "摇滚");
        List<String> jay = new ArrayList<>();
        for (int i = 1; i <= 23; i++) {
            jay.add(song(String.format(Locale.US, "6002000%02d", i), "周杰伦精选 " + i, "周杰伦", "1", "流行").id);
        }
        sheet("banner_夏日精选_清新", "60054700500", "600100001", "600100002");
        sheet("banner_华语金曲_流行", "600100004", "600200001");
        sheet("dayrec_午后时光_轻松", "600100001", "600100003", "600100005");
        sheet("dayrec_驾车必听_动感", "600100004", "600200002", "600200003");
        sheet("dayrec_深夜电台_安静", "60054700500", "600100003");
        sheet("dayrec_周末出行_欢快", "600100002", "600200004");
        sheet("newalbum_新歌速递_新碟", "600100002", "600100004");
        sheet("newalbum_年度新声_新碟", "600100003");
        sheet("newalbum_原声大碟_影视", "600100001");
        sheet("hotsheet_热歌榜_热门", "60054700500", "600100001", "600100002", "600100003");
        sheet("hotsheet_经典老歌_怀旧", "600100001");
        sheet("hotsheet_民谣时光_民谣", "600100001", "600100003");
        SHEETS.add(new Sheet("900013", "hotalbum_周杰伦精选_专辑", jay));
        sheet("hotalbum_华晨宇_专辑", "600100004", "600100005");
        sheet("hotalbum_朴树_专辑", "600100001");
        TAG_GROUPS.put("风格", new String[]{"流行", "民谣", "摇滚"});
        TAG_GROUPS.put("心情", new String[]{"抒情"});
    }

    private static Song song(String id, String name, String singer, String cpAuth, String tags) {
        Song song = new Song(id, name, singer, 240_000 + 1_000 * SONGS.size(), cpAuth, tags);
        SONGS.put(id, song);
        return song;
    }

    private static void sheet(String title, String... songs) {
        SHEETS.add(new Sheet(String.valueOf(900001 + SHEETS.size()), title, java.util.Arrays.asList(songs)));
    }

    private MusicRoutes(BackendState state) throws IOException {
        this.state = state;
        state.onReset(this::clear);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return MusicRoutes.this.dispatch(request);
            }
        });
        server.start();
        for (Song song : SONGS.values()) {
            song.listenUrl = server.url("/media/" + song.id + ".wav").toString();
            song.lrcUrl = server.url("/media/" + song.id + ".lrc").toString();
            song.picUrl = server.url("/media/" + song.id + ".png").toString();
        }
        if (System.getProperty("migurun.des_key") == null) {
            System.setProperty("migurun.des_key", "yudo-music-local");
        }
        System.setProperty("migurun.base_url", server.url("/sportMusic").toString());
        System.setProperty("migurun.useract_url", server.url("/mgsp/re/userAct").toString());
        System.setProperty("yudo.music.ping_host", server.getHostName());
    }

    static void install(Backend backend) {
        try {
            sInstance = new MusicRoutes(backend.state);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The running music service (with the backend stand-in). */
    public static MusicRoutes get() {
        Backend.get();
        return sInstance;
    }

    private synchronized void clear() {
        userSheets.clear();
        collected.clear();
        userActs.clear();
        nextSheetId = 1;
    }

    /** The paths asked of this service so far, in order. */
    public List<String> requests() {
        List<String> mine = new ArrayList<>();
        synchronized (state) {
            for (String request : state.requests) {
                if (request.startsWith("POST sportMusic/") || request.startsWith("POST mgsp/")) {
                    mine.add(request);
                }
            }
        }
        return mine;
    }

    /** A user's sheet by name, or null. */
    public synchronized UserSheet userSheet(String openId, String name) {
        for (UserSheet sheet : sheetsOf(openId)) {
            if (sheet.name.equals(name)) {
                return sheet;
            }
        }
        return null;
    }

    /** Adds a sheet for a user, as the create path does. */
    public synchronized UserSheet addUserSheet(String openId, String name, String... songs) {
        UserSheet sheet = new UserSheet("S" + nextSheetId, name, String.valueOf(1514764800000L + 1000L * nextSheetId++));
        Collections.addAll(sheet.songs, songs);
        sheetsOf(openId).add(sheet);
        return sheet;
    }

    private List<UserSheet> sheetsOf(String openId) {
        return userSheets.computeIfAbsent(openId, k -> new ArrayList<>());
    }

    private MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        synchronized (state) {
            state.requests.add(request.getMethod() + " " + path.substring(1));
        }
        try {
            if (path.startsWith("/media/")) {
                return media(decode(path.substring("/media/".length())));
            }
            String body = request.getBody().readUtf8();
            if (path.equals("/mgsp/re/userAct")) {
                synchronized (this) {
                    for (JsonElement act : Backend.GSON.fromJson(body, JsonObject.class).getAsJsonArray("actDatas")) {
                        userActs.add(act.getAsJsonObject());
                    }
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("retCode", OK);
                reply.addProperty("retMsg", "success");
                return Backend.json(reply);
            }
            String openId = authorizedUser(request.getHeader("Authorization"));
            if (openId == null || !path.startsWith("/sportMusic/")) {
                return new MockResponse().setResponseCode(openId == null ? 401 : 404);
            }
            JsonObject in = Backend.GSON.fromJson(des(Cipher.DECRYPT_MODE, body), JsonObject.class);
            JsonObject reply;
            synchronized (this) {
                reply = answer(path.substring("/sportMusic".length()), in, openId);
            }
            if (reply == null) {
                return new MockResponse().setResponseCode(404);
            }
            if (!reply.has("resCode")) {
                reply.addProperty("resCode", OK);
                reply.addProperty("resMsg", "success");
            }
            return new MockResponse().setHeader("Content-Type", "text/plain;charset=UTF-8")
                    .setBody(des(Cipher.ENCRYPT_MODE, Backend.GSON.toJson(reply)));
        } catch (Exception e) {
            return new MockResponse().setResponseCode(400).setBody(String.valueOf(e));
        }
    }

    private JsonObject answer(String path, JsonObject in, String openId) {
        JsonObject out = new JsonObject();
        switch (path) {
            case "/1.0/rest/musicSheet/query": {
                JsonArray sheets = new JsonArray();
                for (Sheet sheet : SHEETS) {
                    sheets.add(sheetJson(sheet, openId));
                }
                out.addProperty("count", sheets.size());
                out.add("musicSheetInfos", sheets);
                return out;
            }
            case "/1.0/rest/musicSheet/music/query": {
                Sheet sheet = catalogueSheet(str(in, "musicSheetId"));
                return sheet == null ? fail("100002", "no such sheet")
                        : songPage(out, sheet.songs, num(in, "startNum"), num(in, "endNum"), openId);
            }
            case "/2.0/rest/music/get": {
                Song song = SONGS.get(str(in, "musicId"));
                if (song == null) {
                    return fail("100003", "no such music");
                }
                out.add("musicInfo", songJson(song, openId));
                return out;
            }
            case "/2.0/search/music/listbykey": {
                String key = str(in, "key").toLowerCase(Locale.ROOT);
                List<String> found = new ArrayList<>();
                for (Song song : SONGS.values()) {
                    if (!key.isEmpty() && (song.name.toLowerCase(Locale.ROOT).contains(key)
                            || song.singer.toLowerCase(Locale.ROOT).contains(key))) {
                        found.add(song.id);
                    }
                }
                int size = num(in, "pageSize");
                int from = (Math.max(num(in, "pageIndex"), 1) - 1) * size;
                songPage(out, found, from, from + size, openId);
                out.addProperty("count", String.valueOf(found.size()));
                return out;
            }
            case "/1.0/rest/tag/query": {
                JsonArray groups = new JsonArray();
                int g = 0;
                for (Map.Entry<String, String[]> entry : TAG_GROUPS.entrySet()) {
                    JsonObject group = new JsonObject();
                    group.addProperty("groupId", "G" + ++g);
                    group.addProperty("groupName", entry.getKey());
                    group.addProperty("priority", g);
                    JsonArray tags = new JsonArray();
                    for (String tag : entry.getValue()) {
                        JsonObject tagJson = new JsonObject();
                        tagJson.addProperty("tagId", tag);
                        tagJson.addProperty("tagName", tag);
                        tagJson.addProperty("priority", tags.size() + 1);
                        tags.add(tagJson);
                    }
                    group.add("tagInfos", tags);
                    groups.add(group);
                }
                out.add("groupInfos", groups);
                return out;
            }
            case "/1.0/rest/tag/music/query": {
                List<String> tagged = new ArrayList<>();
                for (Song song : SONGS.values()) {
                    if (song.tags.equals(str(in, "tagId"))) {
                        tagged.add(song.id);
                    }
                }
                return songPage(out, tagged, num(in, "startNum"), num(in, "endNum"), openId);
            }
            case "/1.0/rest/music/sheet/collection/add":
            case "/1.0/rest/music/sheet/collection/del": {
                Set<String> mine = collected.computeIfAbsent(openId, k -> new LinkedHashSet<>());
                for (JsonElement id : in.getAsJsonArray("musicSheetIds")) {
                    if (catalogueSheet(id.getAsString()) == null) {
                        return fail("100002", "no such sheet");
                    }
                }
                for (JsonElement id : in.getAsJsonArray("musicSheetIds")) {
                    if (path.endsWith("add")) {
                        mine.add(id.getAsString());
                    } else {
                        mine.remove(id.getAsString());
                    }
                }
                return out;
            }
            case "/1.0/rest/music/sheet/collection/query": {
                List<String> ids = new ArrayList<>(collected.getOrDefault(openId, Collections.emptySet()));
                JsonArray sheets = new JsonArray();
                for (int i = Math.max(num(in, "startNum"), 0); i < Math.min(num(in, "endNum"), ids.size()); i++) {
                    sheets.add(sheetJson(catalogueSheet(ids.get(i)), openId));
                }
                out.addProperty("count", ids.size());
                out.add("musicSheetInfos", sheets);
                return out;
            }
            case "/2.0/rest/collection/sheet/query": {
                List<UserSheet> mine = sheetsOf(openId);
                JsonArray sheets = new JsonArray();
                for (UserSheet sheet : mine.subList(Math.min(Math.max(num(in, "startNum"), 0), mine.size()),
                        Math.min(Math.max(num(in, "endNum"), 0), mine.size()))) {
                    JsonObject json = new JsonObject();
                    json.addProperty("sheetId", sheet.id);
                    json.addProperty("sheetName", sheet.name);
                    json.addProperty("createTime", sheet.createTime);
                    json.addProperty("count", String.valueOf(sheet.songs.size()));
                    sheets.add(json);
                }
                out.addProperty("count", mine.size());
                out.add("sheetInfos", sheets);
                return out;
            }
            case "/2.0/rest/collection/sheet/create": {
                String name = str(in, "sheetName");
                if (name.isEmpty() || userSheet(openId, name) != null) {
                    return fail("100004", "sheet name empty or taken");
                }
                List<String> songs = ids(in, "musicIds");
                if (!SONGS.keySet().containsAll(songs)) {
                    return fail("100003", "no such music");
                }
                out.addProperty("sheetId", addUserSheet(openId, name, songs.toArray(new String[0])).id);
                return out;
            }
            case "/2.0/rest/collection/sheet/modify": {
                UserSheet sheet = userSheetById(openId, str(in, "sheetId"));
                String name = str(in, "sheetName");
                if (sheet == null || name.isEmpty()) {
                    return fail("100002", "no such sheet");
                }
                sheet.name = name;
                return out;
            }
            case "/2.0/rest/collection/sheet/del": {
                UserSheet sheet = userSheetById(openId, str(in, "sheetId"));
                if (sheet == null) {
                    return fail("100002", "no such sheet");
                }
                sheetsOf(openId).remove(sheet);
                return out;
            }
            case "/2.0/rest/collection/add":
            case "/2.0/rest/collection/del": {
                UserSheet sheet = userSheetById(openId, str(in, "sheetId"));
                List<String> songs = ids(in, "musicIds");
                if (sheet == null) {
                    return fail("100002", "no such sheet");
                }
                if (!SONGS.keySet().containsAll(songs)) {
                    return fail("100003", "no such music");
                }
                sheet.songs.removeAll(songs);
                if (path.endsWith("add")) {
                    sheet.songs.addAll(0, songs);
                }
                return out;
            }
            case "/2.0/rest/collection/query": {
                UserSheet sheet = userSheetById(openId, str(in, "sheetId"));
                return sheet == null ? fail("100002", "no such sheet")
                        : songPage(out, sheet.songs, num(in, "startNum"), num(in, "endNum"), openId);
            }
            default:
                return null;
        }
    }

    /** songs[from, to) with the total count. */
    private JsonObject songPage(JsonObject out, List<String> songs, int from, int to, String openId) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(to, songs.size()); i++) {
            page.add(songJson(SONGS.get(songs.get(i)), openId));
        }
        out.addProperty("count", songs.size());
        out.add("musicInfos", page);
        return out;
    }

    private JsonObject songJson(Song song, String openId) {
        boolean inSheet = false;
        for (UserSheet sheet : sheetsOf(openId)) {
            inSheet |= sheet.songs.contains(song.id);
        }
        JsonObject json = new JsonObject();
        json.addProperty("musicId", song.id);
        json.addProperty("musicName", song.name);
        json.addProperty("singerName", song.singer);
        json.addProperty("picUrl", song.picUrl);
        json.addProperty("listenUrl", song.listenUrl);
        json.addProperty("lrcUrl", song.lrcUrl);
        json.addProperty("bmp", "90");
        json.addProperty("isCollection", inSheet ? "1" : "0");
        json.addProperty("isCpAuth", song.cpAuth);
        return json;
    }

    private JsonObject sheetJson(Sheet sheet, String openId) {
        JsonObject json = new JsonObject();
        json.addProperty("musicSheetId", sheet.id);
        json.addProperty("typeId", "1");
        json.addProperty("title", sheet.title);
        json.addProperty("description", sheet.title.split("_")[1]);
        json.addProperty("imgUrl", server.url("/media/sheet-" + sheet.id + ".png").toString());
        json.addProperty("smallImgUrl", server.url("/media/sheet-" + sheet.id + "-s.png").toString());
        json.addProperty("auditionCount", String.valueOf(1000 + 10 * sheet.songs.size()));
        json.addProperty("minBpm", "60");
        json.addProperty("maxBpm", "180");
        json.addProperty("isCollection",
                collected.getOrDefault(openId, Collections.emptySet()).contains(sheet.id) ? "1" : "0");
        json.addProperty("musicCount", String.valueOf(sheet.songs.size()));
        return json;
    }

    private static Sheet catalogueSheet(String id) {
        for (Sheet sheet : SHEETS) {
            if (sheet.id.equals(id)) {
                return sheet;
            }
        }
        return null;
    }

    private UserSheet userSheetById(String openId, String id) {
        for (UserSheet sheet : sheetsOf(openId)) {
            if (sheet.id.equals(id)) {
                return sheet;
            }
        }
        return null;
    }

    private MockResponse media(String name) {
        if (name.endsWith(".png")) {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PNG));
        }
        Song song = SONGS.get(name.substring(0, Math.max(name.lastIndexOf('.'), 0)));
        if (song == null) {
            return new MockResponse().setResponseCode(404);
        }
        if (name.endsWith(".lrc")) {
            return new MockResponse().setHeader("Content-Type", "text/plain;charset=UTF-8").setBody(song.lyrics());
        }
        return new MockResponse().setHeader("Content-Type", "audio/wav").setBody(new Buffer().write(wav(8000 / 4)));
    }

    /** A WAV file of n silent samples (8 kHz, 8 bit, mono). */
    private static byte[] wav(int samples) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        while (b.hasRemaining()) {
            b.put((byte) 0x80);
        }
        return b.array();
    }

    /** The openId of an Authorization header (DES text of "name=value&..."), or null. */
    private static String authorizedUser(String authorization) throws Exception {
        if (authorization == null) {
            return null;
        }
        for (String pair : des(Cipher.DECRYPT_MODE, authorization).split("&")) {
            if (pair.startsWith("openId=") && pair.length() > "openId=".length()) {
                return decode(pair.substring("openId=".length()));
            }
        }
        return null;
    }

    /** DES/ECB/PKCS5Padding with the shared key, the cipher text as Base64. */
    private static String des(int mode, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(
                System.getProperty("migurun.des_key").getBytes(StandardCharsets.UTF_8))));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    private static JsonObject fail(String code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("resCode", code);
        out.addProperty("resMsg", message);
        return out;
    }

    private static String str(JsonObject in, String name) {
        JsonElement value = in.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int num(JsonObject in, String name) {
        JsonElement value = in.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static List<String> ids(JsonObject in, String name) {
        List<String> ids = new ArrayList<>();
        if (in.get(name) != null && in.get(name).isJsonArray()) {
            for (JsonElement id : in.getAsJsonArray(name)) {
                ids.add(id.getAsString());
            }
        }
        return ids;
    }

    private static String decode(String text) throws UnsupportedEncodingException {
        return URLDecoder.decode(text, "UTF-8");
    }
}
