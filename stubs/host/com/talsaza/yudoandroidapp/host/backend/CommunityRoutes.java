package com.talsaza.yudoandroidapp.host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

/**
 * Backend stand-in paths of the digital community: circles (followed per user), posts (liked,
 * favourited and applied for per user; paged, newest added first, filtered by circle), sign-ups
 * with their approval state, the community messages of each user, and a plain HTML page per post
 * (the CMS page the app opens in a WebView; {@code yudo.community.post_url} points the app at it)
 * and a small PNG as each post's preview image.
 */
public final class CommunityRoutes {
    private static final String SOC = "esb-stg02-master-user/soc/([^/]+)";
    private static final String MSG = "esb-stg02-master-user/v2/cpsp/socMessage/([^/]+)";
    public static final String PAGE_PATH = "esb-stg02-master-cms-h5/content/";
    private static final String IMAGE_PATH = "esb-stg02-master-cms-h5/image/";

    public static final List<Circle> circles = new ArrayList<>();
    public static final List<Post> posts = new ArrayList<>();
    public static final List<Msg> messages = new ArrayList<>();

    public static final class Circle {
        public int id;
        public String name;
        public String image;
        public String desc;
        public final Set<String> followers = new HashSet<>();
    }

    public static final class Post {
        public int id;
        public Circle circle;
        public String title;
        public String intro;
        public String createTime = "2024-05-01 10:30:00";
        public String preImage1;
        /** 1 valid, 3 expired. */
        public int topicStatus = 1;
        public int applyEnable = 1;
        public int likeEnable = 1;
        public int isDel;
        public final Set<String> likes = new HashSet<>();
        public final Set<String> favourites = new HashSet<>();
        /** nevUserId to its sign-up: appliedUserName, appliedUserPhone, applyStatus, approvalStatus. */
        public final Map<String, JsonObject> applies = new LinkedHashMap<>();
    }

    public static final class Msg {
        public long msgId;
        public String nevUserId;
        public String content;
        public String sender;
        public int isRead;
    }

    private CommunityRoutes() {
    }

    static void install(Backend backend) {
        backend.state.onReset(() -> {
            circles.clear();
            posts.clear();
            messages.clear();
            System.setProperty("yudo.community.post_url", System.getProperty("yudo.api.base_url") + PAGE_PATH);
        });
        backend.route("GET", "esb-stg02-master-user/v2/cpsp/circle/([^/]+)/circleList", call -> {
            JsonArray list = new JsonArray();
            for (Circle circle : circles) {
                list.add(circle(circle, null));
            }
            return Backend.ok(list);
        });
        backend.route("GET", SOC + "/circle/(\\d+)", call -> {
            Circle circle = circle(Integer.parseInt(call.path(2)));
            return circle == null ? Backend.fail("0404", "圈子不存在") : Backend.ok(circle(circle, call.path(1)));
        });
        backend.route("PATCH", SOC + "/circle/(\\d+)/follow/([01])", call -> {
            Circle circle = circle(Integer.parseInt(call.path(2)));
            if (circle == null) {
                return Backend.fail("0404", "圈子不存在");
            }
            return Backend.ok("1".equals(call.path(3)) ? circle.followers.add(call.path(1)) : circle.followers.remove(call.path(1)));
        });
        backend.route("GET", SOC + "/follow/circle/(\\d+)/(\\d+)", call -> {
            List<JsonObject> followed = new ArrayList<>();
            for (Circle circle : circles) {
                if (circle.followers.contains(call.path(1))) {
                    followed.add(circle(circle, call.path(1)));
                }
            }
            return page(followed, call.path(2), call.path(3));
        });
        backend.route("GET", "esb-stg02-master-user/v2/cpsp/soc/([^/]+)/socList/(\\d+)/(\\d+)", call -> {
            String circleId = call.query("circleId");
            List<JsonObject> shown = new ArrayList<>();
            for (int i = posts.size() - 1; i >= 0; i--) {
                Post post = posts.get(i);
                boolean inCircle = circleId == null || circleId.isEmpty() || String.valueOf(post.circle.id).equals(circleId);
                if (inCircle && post.isDel == 0 && !("1".equals(call.query("valid")) && post.topicStatus == 2)) {
                    shown.add(post(post, call.path(1)));
                }
            }
            return page(shown, call.path(2), call.path(3));
        });
        backend.route("POST", SOC + "/(\\d+)/like/([01])", call -> {
            Post post = post(call.path(2));
            if (post == null || post.likeEnable != 1) {
                return Backend.fail("0404", "该帖子不支持点赞");
            }
            return Backend.ok("1".equals(call.path(3)) ? post.likes.add(call.path(1)) : post.likes.remove(call.path(1)));
        });
        backend.route("GET", SOC + "/topic/favStatus/(\\d+)", call -> {
            Post post = post(call.path(2));
            return Backend.ok(post != null && post.favourites.contains(call.path(1)));
        });
        backend.route("PATCH", SOC + "/topic/(\\d+)/favorite/([01])", call -> {
            Post post = post(call.path(2));
            if (post == null) {
                return Backend.fail("0404", "帖子不存在");
            }
            return Backend.ok("1".equals(call.path(3)) ? post.favourites.add(call.path(1)) : post.favourites.remove(call.path(1)));
        });
        backend.route("GET", SOC + "/topic/favorite/(\\d+)/(\\d+)", call -> {
            List<JsonObject> collected = new ArrayList<>();
            for (int i = posts.size() - 1; i >= 0; i--) {
                if (posts.get(i).favourites.contains(call.path(1))) {
                    collected.add(post(posts.get(i), call.path(1)));
                }
            }
            return page(collected, call.path(2), call.path(3));
        });
        backend.route("POST", SOC + "/(\\d+)/apply", call -> {
            Post post = post(call.path(2));
            JsonObject body = call.json();
            JsonObject applied = post == null ? null : post.applies.get(call.path(1));
            boolean apply = "1".equals(body.get("applyStatus").getAsString());
            if (post == null || post.isDel == 1) {
                return Backend.fail("0404", "帖子不存在");
            } else if (apply && post.topicStatus == 3) {
                return Backend.fail("1201", "该帖子已过期");
            } else if (apply && applied != null && applied.get("applyStatus").getAsInt() == 1) {
                return Backend.fail("1202", "您已报名");
            } else if (!apply && applied == null) {
                return Backend.fail("1203", "您未报名");
            }
            if (applied == null) {
                applied = new JsonObject();
                applied.addProperty("approvalStatus", "-1");
                post.applies.put(call.path(1), applied);
            }
            applied.addProperty("applyStatus", apply ? 1 : 0);
            if (apply) {
                applied.add("appliedUserName", body.get("appliedUserName"));
                applied.add("appliedUserPhone", body.get("appliedUserPhone"));
            }
            return Backend.ok(true);
        });
        backend.route("GET", SOC + "/applyTopic/(\\d+)/(\\d+)", call -> {
            List<JsonObject> signups = new ArrayList<>();
            for (int i = posts.size() - 1; i >= 0; i--) {
                Post post = posts.get(i);
                JsonObject applied = post.applies.get(call.path(1));
                if (applied != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("topicId", post.id);
                    row.addProperty("topicTitle", post.title);
                    row.addProperty("intro", post.intro);
                    row.addProperty("preImage1", post.preImage1);
                    row.addProperty("circleName", post.circle.name);
                    row.addProperty("circleImage", post.circle.image);
                    row.addProperty("topicCreateTime", post.createTime);
                    row.addProperty("topicLikeCount", String.valueOf(post.likes.size()));
                    row.addProperty("isLike", post.likes.contains(call.path(1)) ? 1 : 0);
                    row.add("applyStatus", applied.get("applyStatus"));
                    row.add("approvalStatus", applied.get("approvalStatus"));
                    row.addProperty("isOverdue", post.topicStatus == 3 ? 1 : 0);
                    row.addProperty("isDel", post.isDel);
                    row.addProperty("isLikeSupported", post.likeEnable);
                    row.addProperty("isApplySupported", post.applyEnable);
                    signups.add(row);
                }
            }
            return page(signups, call.path(2), call.path(3));
        });
        backend.route("GET", SOC + "/userInfo", call -> {
            BackendState.User user = backend.state.user(call.path(1));
            if (user == null) {
                return Backend.fail("0001", "用户不存在");
            }
            JsonObject info = new JsonObject();
            info.addProperty("nickName", user.nickName);
            info.addProperty("portrait", user.portrait);
            return Backend.ok(info);
        });
        backend.route("GET", MSG + "/messages/(\\d+)/(\\d+)", call -> {
            List<JsonObject> mine = new ArrayList<>();
            for (Msg msg : messages) {
                if (msg.nevUserId.equals(call.path(1))) {
                    mine.add(Backend.GSON.toJsonTree(msg).getAsJsonObject());
                }
            }
            return page(mine, call.path(2), call.path(3));
        });
        backend.route("GET", MSG + "/unread", call -> {
            int unread = 0;
            for (Msg msg : messages) {
                unread += msg.nevUserId.equals(call.path(1)) && msg.isRead == 0 ? 1 : 0;
            }
            return Backend.ok(String.valueOf(unread));
        });
        backend.route("GET", MSG + "/(\\d+)/status/([01])", call -> {
            Msg msg = msg(call.path(1), call.path(2));
            if (msg == null) {
                return Backend.fail("0404", "消息不存在");
            }
            msg.isRead = Integer.parseInt(call.path(3));
            return Backend.ok(true);
        });
        backend.route("POST", MSG + "/delete", call -> {
            int removed = 0;
            for (JsonElement id : call.json().getAsJsonArray("ids")) {
                Msg msg = msg(call.path(1), id.getAsString());
                removed += msg != null && messages.remove(msg) ? 1 : 0;
            }
            return removed > 0 ? Backend.ok(true) : Backend.fail("0404", "消息不存在");
        });
        backend.open("GET", IMAGE_PATH + "(\\d+)\\.png", call -> image(call.path(1)));
        backend.open("GET", PAGE_PATH + "(\\d+)", call -> {
            Post post = post(call.path(1));
            return post == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setHeader("Content-Type", "text/html;charset=UTF-8")
                    .setBody("<html><head><title>" + post.title + "</title></head><body><h1>" + post.title
                            + "</h1><p>" + post.intro + "</p></body></html>");
        });
    }

    /** A small picture of the post, as its preview image. */
    private static MockResponse image(String id) throws java.io.IOException {
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        picture.setRGB(0, 0, Integer.parseInt(id));
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(picture, "png", png);
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(png.toByteArray()));
    }

    public static Circle addCircle(String name, String desc) {
        Circle circle = new Circle();
        circle.id = circles.size() + 1;
        circle.name = name;
        circle.desc = desc;
        circle.image = "http://localhost/circle/" + circle.id + ".png";
        circles.add(circle);
        return circle;
    }

    public static Post addPost(Circle circle, String title, String intro) {
        Post post = new Post();
        post.id = 100 + posts.size() + 1;
        post.circle = circle;
        post.title = title;
        post.intro = intro;
        post.preImage1 = System.getProperty("yudo.api.base_url") + IMAGE_PATH + post.id + ".png";
        posts.add(post);
        return post;
    }

    public static Msg addMessage(BackendState.User user, String content, boolean read) {
        Msg msg = new Msg();
        msg.msgId = 500 + messages.size() + 1;
        msg.nevUserId = user.nevUserId;
        msg.content = content;
        msg.sender = "YuDo";
        msg.isRead = read ? 1 : 0;
        messages.add(msg);
        return msg;
    }

    public static Post post(String id) {
        for (Post post : posts) {
            if (String.valueOf(post.id).equals(id)) {
                return post;
            }
        }
        return null;
    }

    private static Circle circle(int id) {
        for (Circle circle : circles) {
            if (circle.id == id) {
                return circle;
            }
        }
        return null;
    }

    private static Msg msg(String nevUserId, String msgId) {
        for (Msg msg : messages) {
            if (msg.nevUserId.equals(nevUserId) && String.valueOf(msg.msgId).equals(msgId)) {
                return msg;
            }
        }
        return null;
    }

    private static JsonObject circle(Circle circle, String nevUserId) {
        JsonObject json = new JsonObject();
        json.addProperty("id", circle.id);
        json.addProperty("name", circle.name);
        json.addProperty("image", circle.image);
        json.addProperty("desc", circle.desc);
        json.addProperty("createTime", "2024-05-01 10:30:00");
        json.addProperty("isFollow", nevUserId != null && circle.followers.contains(nevUserId) ? 1 : 0);
        return json;
    }

    private static JsonObject post(Post post, String nevUserId) {
        JsonObject json = new JsonObject();
        json.addProperty("id", post.id);
        json.addProperty("circleName", post.circle.name);
        json.addProperty("circleImage", post.circle.image);
        json.addProperty("title", post.title);
        json.addProperty("intro", post.intro);
        json.addProperty("createTime", post.createTime);
        json.addProperty("preImage1", post.preImage1);
        json.addProperty("likeCount", post.likes.size());
        json.addProperty("isLikes", post.likes.contains(nevUserId) ? 1 : 0);
        JsonObject applied = post.applies.get(nevUserId);
        json.addProperty("isApply", applied != null && applied.get("applyStatus").getAsInt() == 1 ? 1 : 0);
        json.addProperty("applyCount", post.applies.size());
        json.addProperty("topicStatus", post.topicStatus);
        json.addProperty("topicApplyEnable", post.applyEnable);
        json.addProperty("topicLikeEnable", post.likeEnable);
        json.addProperty("isDel", post.isDel);
        return json;
    }

    /** One page (1-based) of the rows, as {total, list}. */
    private static MockResponse page(List<JsonObject> rows, String pageNum, String pageSize) {
        int size = Integer.parseInt(pageSize);
        int from = Math.min(rows.size(), (Integer.parseInt(pageNum) - 1) * size);
        JsonObject page = new JsonObject();
        page.addProperty("total", rows.size());
        page.add("list", Backend.GSON.toJsonTree(rows.subList(from, Math.min(rows.size(), from + size))));
        return Backend.ok(page);
    }
}
