package com.talsaza.yudoandroidapp.host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Backend stand-in paths of the car camera's cloud album: the media files of each car (photos
 * fileType 0, short videos 1, driving videos 2), listed newest first by page, removed by id and
 * shared as a link; it also serves the files it lists (small generated JPEG and MP4 bytes) under
 * {@code userRtFileMgr/files/}, without a token, as the app's downloader and image loader fetch them
 * (from an HTTP Range on; slowly or with a server error when a test asks).
 */
public final class DcimRoutes {
    private static final String MGR = "esb-stg02-master-user/userRtFileMgr/";
    /** Media by id, each {id, vin, createTime, fileUrl, thumbnailUrl, fileName, fileSize, fileType, videoDuration}. */
    private static final Map<Integer, JsonObject> FILES = new LinkedHashMap<>();
    private static final Map<Integer, byte[]> BYTES = new LinkedHashMap<>();
    /** Files served slowly, files answered with a server error, and the last Range asked per file. */
    private static final Set<Integer> SLOW = ConcurrentHashMap.newKeySet();
    private static final Set<Integer> FAILING = ConcurrentHashMap.newKeySet();
    private static final Map<Integer, String> RANGES = new ConcurrentHashMap<>();
    /** Ids are not reused within the process, as a new file in the cloud gets a new id (and URL). */
    private static int sNextId = 1001;

    private DcimRoutes() {
    }

    static void install(Backend backend) {
        BackendState state = backend.state;
        state.onReset(() -> {
            FILES.clear();
            BYTES.clear();
            SLOW.clear();
            FAILING.clear();
            RANGES.clear();
        });
        backend.route("POST", MGR + "userRtFiles", call -> {
            JsonObject body = call.json();
            String vin = body.get("vin").getAsString();
            if (!owns(state, body.get("nevUserId").getAsString(), vin)) {
                return Backend.fail("0001", "车辆不存在");
            }
            int type = body.get("fileType").getAsInt();
            int size = body.get("pageSize").getAsInt();
            int from = (body.get("pageNum").getAsInt() - 1) * size;
            List<JsonObject> files = new ArrayList<>();
            for (JsonObject file : FILES.values()) {
                if (file.get("vin").getAsString().equals(vin) && file.get("fileType").getAsInt() == type) {
                    files.add(file);
                }
            }
            files.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            JsonArray list = new JsonArray();
            for (int i = Math.max(from, 0); i < files.size() && i < from + size; i++) {
                list.add(files.get(i));
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            return Backend.ok(page);
        });
        backend.route("POST", MGR + "removeFiles", call -> {
            JsonObject body = call.json();
            String vin = body.get("vin").getAsString();
            if (!owns(state, body.get("nevUserId").getAsString(), vin)) {
                return Backend.fail("0001", "车辆不存在");
            }
            for (JsonElement id : body.getAsJsonArray("ids")) {
                JsonObject file = FILES.get(id.getAsInt());
                if (file == null || !file.get("vin").getAsString().equals(vin)) {
                    return Backend.fail("0404", "文件不存在");
                }
            }
            for (JsonElement id : body.getAsJsonArray("ids")) {
                FILES.remove(id.getAsInt());
            }
            return Backend.ok(true);
        });
        backend.route("POST", MGR + "shareFile", call -> {
            JsonObject body = call.json();
            JsonObject file = FILES.get(body.get("fileId").getAsInt());
            if (file == null || !owns(state, body.get("nevUserId").getAsString(), body.get("vin").getAsString())
                    || !file.get("vin").getAsString().equals(body.get("vin").getAsString())) {
                return Backend.fail("0404", "文件不存在");
            }
            JsonObject share = new JsonObject();
            share.add("fileUrl", file.get("fileUrl"));
            share.add("thumbnailUrl", file.get("thumbnailUrl"));
            return Backend.ok(share);
        });
        backend.open("GET", MGR + "files/(\\d+)(_thumb)?\\.(jpg|mp4)", call -> {
            int id = Integer.parseInt(call.path(1));
            byte[] bytes = call.path(2) != null ? jpeg() : BYTES.get(id);
            if (bytes == null) {
                return new MockResponse().setResponseCode(404);
            }
            if (call.path(2) == null && FAILING.contains(id)) {
                return new MockResponse().setResponseCode(500);
            }
            // A download that continues asks for the bytes after those it has (HTTP Range).
            String range = call.path(2) == null ? call.request.getHeader("Range") : null;
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            if (range != null) {
                RANGES.put(id, range);
                if (from >= bytes.length) {
                    return new MockResponse().setResponseCode(416).setHeader("Content-Range", "bytes */" + bytes.length);
                }
            }
            MockResponse response = new MockResponse().setResponseCode(range == null ? 200 : 206)
                    .setHeader("Content-Type", call.path(3).equals("jpg") ? "image/jpeg" : "video/mp4")
                    .setBody(new Buffer().write(bytes, from, bytes.length - from));
            if (range != null) {
                response.setHeader("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            }
            return SLOW.contains(id) && call.path(2) == null ? response.throttleBody(64, 250, TimeUnit.MILLISECONDS) : response;
        });
    }

    private static boolean owns(BackendState state, String nevUserId, String vin) {
        BackendState.Car car = state.car(vin);
        return car != null && car.nevUserId.equals(nevUserId);
    }

    /**
     * Stores a media file of the car taken at {@code time}: type 0 a photo, 1 a short video, 2 a
     * driving video (with a duration in seconds). Returns its id.
     */
    public static synchronized int addFile(String vin, int fileType, Date time, int seconds) {
        int id = sNextId++;
        String ext = fileType == 0 ? ".jpg" : ".mp4";
        String base = System.getProperty("yudo.api.base_url") + MGR + "files/" + id;
        byte[] bytes = fileType == 0 ? jpeg() : mp4(id);
        JsonObject file = new JsonObject();
        file.addProperty("id", id);
        file.addProperty("vin", vin);
        file.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA).format(time));
        file.addProperty("fileUrl", base + ext);
        file.addProperty("thumbnailUrl", base + "_thumb.jpg");
        file.addProperty("fileName", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(time) + "_" + id + ext);
        file.addProperty("fileSize", bytes.length);
        file.addProperty("fileType", fileType);
        if (fileType != 0) {
            file.addProperty("videoDuration", String.valueOf(seconds));
        }
        FILES.put(id, file);
        BYTES.put(id, bytes);
        return id;
    }

    /** Serves the file slowly (256 bytes a second) or at full speed again. */
    public static synchronized void slow(int id, boolean slow) {
        if (slow) {
            SLOW.add(id);
        } else {
            SLOW.remove(id);
        }
    }

    /** Answers downloads of the file with a server error, or serves it again. */
    public static synchronized void fail(int id, boolean fail) {
        if (fail) {
            FAILING.add(id);
        } else {
            FAILING.remove(id);
        }
    }

    /** The Range header of the file's last download request that had one, or null. */
    public static synchronized String range(int id) {
        return RANGES.get(id);
    }

    /** The file's bytes as served. */
    public static synchronized byte[] bytes(int id) {
        return BYTES.get(id);
    }

    /** The stored bytes of the file are lost: it is still listed, but no longer served. */
    public static synchronized void loseFile(int id) {
        BYTES.put(id, null);
    }

    /** Whether the file is still in the cloud. */
    public static synchronized boolean exists(int id) {
        return FILES.containsKey(id);
    }

    private static byte[] jpeg() {
        try {
            BufferedImage image = new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB);
            image.setRGB(3, 3, 0xff8800);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An MP4 header box ("ftyp") followed by an "mdat" box of filler. */
    private static byte[] mp4(int id) {
        Buffer buffer = new Buffer();
        buffer.writeInt(20).writeUtf8("ftypisom").writeInt(512).writeUtf8("isom");
        buffer.writeInt(8 + 2048).writeUtf8("mdat");
        for (int i = 0; i < 2048; i++) {
            buffer.writeByte((id + i) & 0xff);
        }
        return buffer.readByteArray();
    }
}
