// Stand-in for the app's server, which can't be had: the "quan" posts, comments and likes.
package standin;

import standin.StandInServer.Fail;
import standin.StandInServer.Handler;
import standin.StandInServer.Req;
import standin.State.Post;
import standin.State.Reply;
import standin.State.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the app's server: the posts ("quan"), their likes, comments and reports. */
class QuanPaths {

    static void register(Map<String, Handler> p) {
        p.put("/mutual/jiao_ying_top", r -> {
            r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> b : r.state.banners) {
                if (!r.state.posts.containsKey((Integer) b.get("mid"))) continue;
                Map<String, Object> d = new LinkedHashMap<>(b);
                d.put("image", r.url((String) b.get("image")));
                list.add(d);
            }
            return list;
        });
        p.put("/mutual/get_jiao_ying_topics", r -> {
            User me = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Post post : newestFirst(r.state)) {
                User author = r.state.users.get(post.uid);
                if (!r.state.blocked(me, author)) list.add(post(r, me, post));
            }
            return AccountPaths.page(list, r.i("page"), 10);
        });
        p.put("/mutual/get_one_jiao_ying_topics", r -> {
            User me = r.user();
            int latest = r.i("latest_mid");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Post post : newestFirst(r.state)) {
                if (post.uid == r.i("target_uid") && (latest == 0 || post.mid < latest) && list.size() < 10) {
                    list.add(post(r, me, post));
                }
            }
            return list;
        });
        p.put("/mutual/get_mutual_detail", r -> post(r, r.user(), find(r, "mid")));
        p.put("/mutual/publish_jiao_ying_topic", r -> {
            User me = r.user();
            Post post = new Post();
            post.text = r.s("text");
            for (Map.Entry<String, StandInServer.Upload> f : r.files.entrySet()) {
                if (f.getKey().startsWith("pic")) post.images.add(r.state.keep(f.getValue().bytes, "png"));
            }
            if (post.text.isEmpty() && post.images.isEmpty()) throw new Fail(1, "请输入内容或选择图片");
            post.mid = r.state.nextId++;
            post.uid = me.uid;
            post.time = r.state.now();
            r.state.posts.put(post.mid, post);
            r.msg = "发布成功";
            return null;
        });
        p.put("/mutual/reply_jiao_ying", r -> {
            User me = r.user();
            Post post = find(r, "mid");
            if (r.s("reply_content").isEmpty()) throw new Fail(1, "请输入评论内容");
            Reply reply = new Reply();
            reply.mhid = r.state.nextId++;
            reply.mid = post.mid;
            reply.uid = me.uid;
            reply.toUid = r.state.users.containsKey(r.i("reply_uid")) ? r.i("reply_uid") : 0;
            reply.text = r.s("reply_content");
            reply.time = r.state.now();
            post.replys.add(reply);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("mhid", reply.mhid);
            r.msg = "评论成功";
            return d;
        });
        p.put("/mutual/del_jiao_ying_reply", r -> {
            User me = r.user();
            for (Post post : r.state.posts.values()) {
                for (Reply reply : post.replys) {
                    if (String.valueOf(reply.mhid).equals(r.s("mhid"))) {
                        if (reply.uid != me.uid && post.uid != me.uid) throw new Fail(1, "只能删除自己的评论");
                        post.replys.remove(reply);
                        r.msg = "删除成功";
                        return null;
                    }
                }
            }
            throw new Fail(1, "该评论不存在");
        });
        p.put("/mutual/add_rating", r -> {
            User me = r.user();
            find(r, "mid").ratings.putIfAbsent(me.uid, r.state.now());
            r.msg = "点赞成功";
            return null;
        });
        p.put("/mutual/del_rating", r -> {
            User me = r.user();
            find(r, "mid").ratings.remove(me.uid);
            r.msg = "已取消点赞";
            return null;
        });
        p.put("/mutual/del_jiao_ying", r -> {
            User me = r.user();
            Post post = find(r, "mid");
            if (post.uid != me.uid) throw new Fail(1, "只能删除自己的动态");
            r.state.posts.remove(post.mid);
            r.msg = "删除成功";
            return null;
        });
        p.put("/mutual/report", r -> {
            User me = r.user();
            find(r, "mid");
            r.state.reports.add(new int[]{me.uid, r.i("mid"), r.i("mhid")});
            r.msg = "举报成功，我们会尽快处理";
            return null;
        });
    }

    private static Post find(Req r, String field) throws Fail {
        Post post = r.state.posts.get(r.i(field));
        if (post == null) throw new Fail(1, "该动态不存在或已删除");
        return post;
    }

    private static List<Post> newestFirst(State s) {
        List<Post> list = new ArrayList<>(s.posts.values());
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return list;
    }

    /** A post as QuanListEntity reads it. */
    private static Map<String, Object> post(Req r, User me, Post post) {
        State s = r.state;
        User author = s.users.get(post.uid);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("mid", post.mid);
        d.put("uid", author.uid);
        d.put("username", author.username);
        d.put("icon", r.url(author.icon));
        d.put("has_identity", author.has_identity);
        d.put("format_time", ago(post.time));
        d.put("text", post.text);
        d.put("reply_num", post.replys.size());
        d.put("rating_num", post.ratings.size());
        d.put("has_rating", post.ratings.containsKey(me.uid) ? 1 : 0);
        List<String> images = new ArrayList<>();
        for (String path : post.images) images.add(r.url(path));
        d.put("images", images);
        List<Map<String, Object>> icons = new ArrayList<>();
        List<Integer> likers = new ArrayList<>(post.ratings.keySet());
        Collections.reverse(likers);
        for (int uid : likers) {
            Map<String, Object> icon = new LinkedHashMap<>();
            icon.put("uid", uid);
            icon.put("icon", r.url(s.users.get(uid).icon));
            icons.add(icon);
        }
        d.put("rating_icons", icons);
        List<Map<String, Object>> replys = new ArrayList<>();
        for (Reply reply : post.replys) {
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("mhid", reply.mhid);
            x.put("uid", reply.uid);
            x.put("username", s.users.get(reply.uid).username);
            x.put("toUid", reply.toUid);
            x.put("toUsername", reply.toUid == 0 ? "" : s.users.get(reply.toUid).username);
            x.put("mutualhelp", reply.text);
            replys.add(x);
        }
        d.put("replys", replys);
        return d;
    }

    static String ago(long time) {
        long d = State.clock() - time;
        if (d < State.MINUTE) return "刚刚";
        if (d < State.HOUR) return d / State.MINUTE + "分钟前";
        if (d < State.DAY) return d / State.HOUR + "小时前";
        if (d < 7 * State.DAY) return d / State.DAY + "天前";
        return AccountPaths.time(time);
    }

    /** Likes on my posts by others since the tips were last cleared; last_id = the latest such post. */
    static Object ratingTips(Req r, User me) {
        int count = 0;
        long latest = 0;
        String lastId = "";
        for (Post post : r.state.posts.values()) {
            if (post.uid != me.uid) continue;
            for (Map.Entry<Integer, Long> e : post.ratings.entrySet()) {
                if (e.getKey() == me.uid || e.getValue() <= me.mutualSeen) continue;
                count++;
                if (e.getValue() > latest) {
                    latest = e.getValue();
                    lastId = String.valueOf(post.mid);
                }
            }
        }
        return tips(lastId, count);
    }

    /** Comments by others on my posts, and replies to me, since the tips were last cleared. */
    static Object replyTips(Req r, User me) {
        int count = 0;
        long latest = 0;
        String lastId = "";
        for (Post post : r.state.posts.values()) {
            for (Reply reply : post.replys) {
                boolean mine = post.uid == me.uid || reply.toUid == me.uid;
                if (!mine || reply.uid == me.uid || reply.time <= me.mutualSeen) continue;
                count++;
                if (reply.time > latest) {
                    latest = reply.time;
                    lastId = String.valueOf(post.mid);
                }
            }
        }
        return tips(lastId, count);
    }

    private static Map<String, Object> tips(String lastId, int count) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("last_id", lastId);
        d.put("count", count);
        return d;
    }
}
