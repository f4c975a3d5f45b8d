/*
 * Answers the radio app's Ximalaya content requests from a fixed catalogue of four albums, three
 * tags and seven hot words held in memory, rather than from the live service's changing content.
 * Paging slices these lists by page and count. The radio favourite paths keep each user's albums
 * and tracks as JSON arrays in that user's extra data.
 */
package com.talsaza.yudoandroidapp.host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in paths for the radio: the Ximalaya content service that the CommonRequest
 * stand-in calls (under {@link #PATH}; the reset hook points ximalaya.baseUrl here), answered from
 * a small catalogue held below with paging computed from page/count, and the app's radio favourite
 * paths (albums and tracks: query, add, delete), kept in each user's extra.
 */
public final class RadioRoutes {
    public static final String PATH = "ximalaya/";
    private static final String USER = "esb-stg02-master-user/v2/cpsp/";
    public static final List<String> TAGS = Arrays.asList("相声评书", "新闻资讯", "情感生活");
    public static final List<String> HOT_WORDS = Arrays.asList("相声", "新闻", "电台", "郭德纲", "夜色", "早间", "情感");
    /** The category's albums by id, in catalogue order. */
    public static final Map<Long, Album> ALBUMS = new LinkedHashMap<>();

    public static final class Album {
        public final long id, playCount;
        public final String title, announcer, tag;
        public final int trackCount;

        Album(long id, String title, String announcer, long playCount, int trackCount, String tag) {
            this.id = id;
            this.title = title;
            this.announcer = announcer;
            this.playCount = playCount;
            this.trackCount = trackCount;
            this.tag = tag;
        }

        /** Track n (1-based) is id*1000+n, titled "<album> 第n期", 600 s long. */
        public String trackTitle(int n) {
            return title + " 第" + n + "期";
        }
    }

    static {
        for (Album album : new Album[]{
                new Album(1001, "郭德纲相声集", "郭德纲", 234567890L, 60, "相声评书"),
                new Album(1002, "早间新闻", "央广新闻", 12345, 3, "新闻资讯"),
                new Album(1003, "夜色电台", "小夜", 9999, 3, "情感生活"),
                new Album(1004, "单口相声精选", "刘宝瑞", 56789, 2, "相声评书")}) {
            ALBUMS.put(album.id, album);
        }
    }

    private RadioRoutes() {
    }

    /** The stream URL of a track, as the catalogue sends it (for MediaPlayer shadows). */
    public static String audioUrl(long trackId) {
        return System.getProperty("yudo.api.base_url") + PATH + "audio/" + trackId + ".mp3";
    }

    static void install(Backend backend) {
        BackendState state = backend.state;
        state.onReset(() -> System.setProperty("ximalaya.baseUrl", System.getProperty("yudo.api.base_url") + PATH));

        backend.open("GET", PATH + "albums/list", call -> {
            List<JsonObject> albums = new ArrayList<>();
            for (Album album : ALBUMS.values()) {
                if (call.query("tag_name") == null || album.tag.equals(call.query("tag_name"))) {
                    albums.add(album(album));
                }
            }
            return list("albums", page(albums, call));
        });
        backend.open("GET", PATH + "tags/list", call -> {
            List<JsonObject> tags = new ArrayList<>();
            for (String tag : TAGS) {
                JsonObject json = new JsonObject();
                json.addProperty("tagName", tag);
                tags.add(json);
            }
            return list("tagList", tags);
        });
        backend.open("GET", PATH + "search/hot_words", call -> {
            List<JsonObject> words = new ArrayList<>();
            for (String word : HOT_WORDS.subList(0, Math.min(HOT_WORDS.size(), Integer.parseInt(call.query("top"))))) {
                JsonObject json = new JsonObject();
                json.addProperty("searchword", word);
                words.add(json);
            }
            return list("hotWordList", words);
        });
        backend.open("GET", PATH + "search/albums", call -> {
            List<JsonObject> albums = new ArrayList<>();
            for (Album album : ALBUMS.values()) {
                if (album.title.contains(call.query("q")) || album.announcer.contains(call.query("q"))) {
                    albums.add(album(album));
                }
            }
            return list("albums", page(albums, call));
        });
        backend.open("GET", PATH + "search/tracks", call -> {
            List<JsonObject> tracks = new ArrayList<>();
            for (Album album : ALBUMS.values()) {
                for (int n = 1; n <= album.trackCount; n++) {
                    if (album.trackTitle(n).contains(call.query("q"))) {
                        tracks.add(track(album, n));
                    }
                }
            }
            return list("tracks", page(tracks, call));
        });
        backend.open("GET", PATH + "albums/browse", call -> {
            Album album = ALBUMS.get(Long.parseLong(call.query("album_id")));
            return list("tracks", page(tracks(album), call));
        });
        backend.open("GET", PATH + "albums/get_batch", call -> {
            List<JsonObject> albums = new ArrayList<>();
            for (String id : call.query("ids").split(",")) {
                Album album = ALBUMS.get(Long.parseLong(id.trim()));
                if (album != null) {
                    albums.add(album(album));
                }
            }
            return list("albums", albums);
        });
        // The page (of count, 20 by default) of the album's tracks that holds track_id.
        backend.open("GET", PATH + "tracks/get_last_play_tracks", call -> {
            Album album = ALBUMS.get(Long.parseLong(call.query("album_id")));
            int count = call.query("count") != null ? Integer.parseInt(call.query("count")) : 20;
            int index = (int) (Long.parseLong(call.query("track_id")) - album.id * 1000 - 1);
            if (index < 0 || index >= album.trackCount) {
                return new okhttp3.mockwebserver.MockResponse().setResponseCode(404).setBody("no such track");
            }
            List<JsonObject> tracks = tracks(album);
            int from = index / count * count;
            return list("tracks", tracks.subList(from, Math.min(tracks.size(), from + count)));
        });

        favourites(backend, "radio/", "radioAlbums", "radioId");
        favourites(backend, "radioContent/", "radioTracks", "contentId");
    }

    /** Query (pageIndex from 1), add (a repeat replaces) and delete (by ids) of one kind of favourite. */
    private static void favourites(Backend backend, String kind, String key, String idField) {
        BackendState state = backend.state;
        backend.route("GET", USER + kind + "([^/]+)/favorite/(\\d+)/(\\d+)", call -> {
            BackendState.User user = state.user(call.path(1));
            if (user == null) {
                return Backend.fail("1001", "用户不存在");
            }
            List<JsonElement> all = new ArrayList<>();
            favourites(user, key).forEach(all::add);
            Collections.reverse(all);
            long size = Long.parseLong(call.path(3));
            long from = Math.max(0, Long.parseLong(call.path(2)) - 1) * size;
            JsonObject result = new JsonObject();
            JsonArray list = new JsonArray();
            for (long i = from; i < all.size() && i < from + size; i++) {
                list.add(all.get((int) i));
            }
            result.add("list", list);
            return Backend.ok(result);
        });
        backend.route("POST", USER + kind + "([^/]+)/favorite/add", call -> {
            BackendState.User user = state.user(call.path(1));
            JsonObject item = call.json();
            if (user == null || !item.has(idField) || item.get(idField).isJsonNull()) {
                return Backend.fail("1001", "参数错误");
            }
            remove(favourites(user, key), idField, Collections.singletonList(item.get(idField).getAsString()));
            favourites(user, key).add(item);
            return Backend.ok(true);
        });
        backend.route("POST", USER + kind + "([^/]+)/favorite/delete", call -> {
            BackendState.User user = state.user(call.path(1));
            if (user == null || !call.json().has("ids")) {
                return Backend.fail("1001", "参数错误");
            }
            List<String> ids = new ArrayList<>();
            call.json().getAsJsonArray("ids").forEach(id -> ids.add(id.getAsString()));
            remove(favourites(user, key), idField, ids);
            return Backend.ok(true);
        });
    }

    private static JsonArray favourites(BackendState.User user, String key) {
        if (!user.extra.has(key)) {
            user.extra.add(key, new JsonArray());
        }
        return user.extra.getAsJsonArray(key);
    }

    private static void remove(JsonArray items, String idField, List<String> ids) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (ids.contains(items.get(i).getAsJsonObject().get(idField).getAsString())) {
                items.remove(i);
            }
        }
    }

    private static List<JsonObject> page(List<JsonObject> items, Backend.Call call) {
        int page = Math.max(1, Integer.parseInt(call.query("page")));
        int count = Integer.parseInt(call.query("count"));
        long from = (long) (page - 1) * count;
        return from >= items.size() ? Collections.emptyList()
                : items.subList((int) from, (int) Math.min(items.size(), from + count));
    }

    private static okhttp3.mockwebserver.MockResponse list(String field, List<JsonObject> items) {
        JsonObject reply = new JsonObject();
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        reply.add(field, array);
        return Backend.json(reply);
    }

    private static JsonObject album(Album album) {
        JsonObject json = new JsonObject();
        json.addProperty("id", album.id);
        json.addProperty("albumTitle", album.title);
        json.addProperty("albumIntro", album.title + "：" + album.announcer + "主播");
        json.addProperty("coverUrlMiddle", System.getProperty("yudo.api.base_url") + PATH + "cover/" + album.id + ".png");
        json.addProperty("playCount", album.playCount);
        json.addProperty("includeTrackCount", album.trackCount);
        json.add("announcer", announcer(album));
        return json;
    }

    private static List<JsonObject> tracks(Album album) {
        List<JsonObject> tracks = new ArrayList<>();
        for (int n = 1; n <= album.trackCount; n++) {
            tracks.add(track(album, n));
        }
        return tracks;
    }

    private static JsonObject track(Album album, int n) {
        JsonObject json = new JsonObject();
        long id = album.id * 1000 + n;
        json.addProperty("dataId", id);
        json.addProperty("trackTitle", album.trackTitle(n));
        json.addProperty("trackIntro", album.title);
        json.addProperty("coverUrlMiddle", System.getProperty("yudo.api.base_url") + PATH + "cover/" + album.id + ".png");
        json.addProperty("coverUrlLarge", System.getProperty("yudo.api.base_url") + PATH + "cover/" + album.id + ".png");
        json.addProperty("duration", 600);
        json.addProperty("playUrl32", audioUrl(id));
        json.addProperty("playUrl64", audioUrl(id));
        json.add("announcer", announcer(album));
        JsonObject subordinated = new JsonObject();
        subordinated.addProperty("albumId", album.id);
        json.add("album", subordinated);
        return json;
    }

    private static JsonObject announcer(Album album) {
        JsonObject json = new JsonObject();
        json.addProperty("nickname", album.announcer);
        return json;
    }
}
