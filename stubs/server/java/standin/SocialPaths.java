// Stand-in for the app's server, which can't be had: activities, friends, black list, likes, visits, messages and the app version.
package standin;

import com.google.gson.JsonObject;
import standin.StandInServer.Fail;
import standin.StandInServer.Handler;
import standin.StandInServer.Req;
import standin.State.Activity;
import standin.State.FriendApply;
import standin.State.Join;
import standin.State.Mark;
import standin.State.Msg;
import standin.State.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server: activities and joins, friends and the black list, likes and
 * visits, system messages and the app's latest version.
 */
class SocialPaths {

    static void register(Map<String, Handler> p) {
        // ---- activities ----
        p.put("/activity/get_base_data", r -> {
            r.user();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("type_map", r.state.activityTypes);
            d.put("date_map", r.state.activityDates);
            return d;
        });
        p.put("/activity/get_list", r -> {
            r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Activity a : byStatus(new ArrayList<>(r.state.activities.values()))) {
                if (r.i("type") > 0 && a.type != r.i("type")) continue;
                if (!onDate(a, r.i("date"))) continue;
                list.add(activity(r, a));
            }
            return AccountPaths.page(list, r.i("page"), 10);
        });
        p.put("/activity/get_detail", r -> detail(r, r.user(), find(r)));
        p.put("/activity/join", r -> {
            State s = r.state;
            User me = r.user();
            Activity a = find(r);
            if (status(a) != 1) throw new Fail(1, "该活动已停止报名");
            if (joinOf(s, a, me) != null) throw new Fail(1, "您已报名该活动");
            boolean invisible = r.i("is_invisible") == 1;
            if (invisible && !s.invisibleCredits.getOrDefault(me.uid, new HashSet<>()).remove(a.aid)) {
                if (me.integral < 10) throw new Fail(801, "您的骄莺币不足");
                throw new Fail(905, "隐身报名需要花费10骄莺币，确定吗？");
            }
            s.join(a, me, invisible);
            r.msg = "报名成功";
            return null;
        });
        p.put("/activity/quit", r -> {
            User me = r.user();
            Activity a = find(r);
            Join j = joinOf(r.state, a, me);
            if (j == null) throw new Fail(1, "您还没有报名该活动");
            if (status(a) != 1) throw new Fail(1, "活动已开始，不能取消报名");
            r.state.joins.remove(j);
            r.msg = "已取消报名";
            return null;
        });
        p.put("/activity/get_user_acts", r -> {
            State s = r.state;
            User me = r.user();
            User ta = s.users.get(r.i("target_uid"));
            if (ta == null) throw new Fail(1, "该用户不存在");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Join j : s.joins) {
                Activity a = s.activities.get(j.aid);
                if (j.uid != ta.uid || (j.invisible && ta != me) || status(a) != r.i("type")) continue;
                list.add(activity(r, a));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            d.put("total", list.size());
            return d;
        });

        // ---- friends and the black list ----
        p.put("/member/add_friend", r -> {
            State s = r.state;
            User me = r.user();
            User ta = AccountPaths.other(r, me, "target_uid");
            if (me.friends.contains(ta.uid)) throw new Fail(1, "你们已经是好友了");
            if (s.blocked(me, ta)) throw new Fail(1, "无法添加该用户为好友");
            for (FriendApply a : s.friendApplies) {
                if (a.from == me.uid && a.to == ta.uid && a.status == 0) throw new Fail(1, "已发送过好友申请，请等待对方确认");
            }
            FriendApply a = new FriendApply();
            a.id = s.nextId++;
            a.from = me.uid;
            a.to = ta.uid;
            a.time = s.now();
            s.friendApplies.add(a);
            r.msg = "好友申请已发送";
            return null;
        });
        p.put("/member/my_friends", r -> people(r, r.user().friends));
        p.put("/member/apply_friend_num", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("apply_num", pendingApplies(r.state, r.user()));
            return d;
        });
        p.put("/member/apply_friend_list", r -> {
            State s = r.state;
            User me = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = s.friendApplies.size() - 1; i >= 0; i--) {
                FriendApply a = s.friendApplies.get(i);
                if (a.to != me.uid) continue;
                User from = s.users.get(a.from);
                Map<String, Object> d = AccountPaths.person(r, me, from);
                d.remove("latest_login_date");
                d.remove("distance");
                d.put("id", a.id);
                d.put("status", a.status);
                list.add(d);
            }
            return list;
        });
        p.put("/member/confirm_add_friend", r -> {
            State s = r.state;
            User me = r.user();
            for (FriendApply a : s.friendApplies) {
                if (a.id != r.i("id") || a.to != me.uid) continue;
                if (a.status != 0) throw new Fail(1, "该申请已处理");
                a.status = r.i("type") == 1 ? 1 : -1;
                if (a.status == 1) {
                    me.friends.add(a.from);
                    s.users.get(a.from).friends.add(me.uid);
                }
                r.msg = a.status == 1 ? "已同意" : "已拒绝";
                return null;
            }
            throw new Fail(1, "该申请不存在");
        });
        p.put("/member/cancel_friend", r -> {
            User me = r.user();
            User ta = AccountPaths.other(r, me, "target_uid");
            if (!me.friends.remove(ta.uid)) throw new Fail(1, "你们还不是好友");
            ta.friends.remove(me.uid);
            r.msg = "已删除好友";
            return null;
        });
        p.put("/member/make_black", r -> {
            User me = r.user();
            User ta = AccountPaths.other(r, me, "target_uid");
            me.black.add(ta.uid);
            me.friends.remove(ta.uid);
            ta.friends.remove(me.uid);
            r.msg = "已加入黑名单";
            return null;
        });
        p.put("/member/cancel_black", r -> {
            User me = r.user();
            if (!me.black.remove(r.i("target_uid"))) throw new Fail(1, "该用户不在黑名单中");
            r.msg = "已移出黑名单";
            return null;
        });
        p.put("/member/get_black_list", r -> people(r, r.user().black));

        // ---- likes and visits ----
        p.put("/member/get_like_me_list", r -> {
            User me = r.user();
            return marks(r, r.state.likes, me, false, !r.state.hasPass(me, State.LIKE), 1);
        });
        p.put("/member/get_my_like_list", r -> marks(r, r.state.likes, r.user(), true, false, 1));
        p.put("/member/get_mutual_like_list", r -> {
            State s = r.state;
            User me = r.user();
            List<Mark> mutual = new ArrayList<>();
            for (Mark m : s.likes) {
                if (m.to != me.uid) continue;
                for (Mark back : s.likes) if (back.from == me.uid && back.to == m.from) mutual.add(m);
            }
            return marks(r, mutual, me, false, !s.hasPass(me, State.LIKE), 1);
        });
        p.put("/member/get_like_ta_list", r -> taMarks(r, r.state.likes, State.LIKE));
        p.put("/member/get_visit_me_list", r -> {
            User me = r.user();
            return marks(r, r.state.visits, me, false, !r.state.hasPass(me, State.VISIT), 1);
        });
        p.put("/member/get_visit_ta_list", r -> taMarks(r, r.state.visits, State.VISIT));
        p.put("/member/decrypt_user_like", r -> {
            User me = r.user();
            if (r.state.hasPass(me, State.DECRYPT)) {
                r.msg = "已解锁";
                return null;
            }
            if (me.integral < 10) throw new Fail(801, "您的骄莺币不足");
            throw new Fail(902, "解锁需要支付10骄莺币（30天内有效），确定吗？");
        });

        // ---- messages ----
        p.put("/message/get_system_msg_list", r -> {
            User me = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = r.state.msgs.size() - 1; i >= 0; i--) {
                Msg m = r.state.msgs.get(i);
                if (m.uid != me.uid) continue;
                m.read = true;
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("msg_id", String.valueOf(m.id));
                d.put("msg_title", m.title);
                d.put("msg_content", m.content);
                d.put("msg_icon", r.url(m.icon));
                d.put("creation_time", AccountPaths.time(m.time));
                d.put("msg_type", m.type);
                d.put("msg_state", m.state);
                d.put("msg_applyid", m.type == 2 ? String.valueOf(m.applyUid) : "");
                list.add(d);
            }
            return list;
        });
        p.put("/message/delete_system_msg", r -> {
            User me = r.user();
            if (!r.state.msgs.removeIf(m -> m.uid == me.uid && String.valueOf(m.id).equals(r.s("msg_id")))) {
                throw new Fail(1, "该消息不存在");
            }
            r.msg = "删除成功";
            return null;
        });
        // Called by the update check with type and join_token; the version is no secret, so no token check.
        p.put("/message/app_version", r -> {
            JsonObject v = r.state.appVersion.deepCopy();
            v.addProperty("apk_file_url", r.url(v.get("apk_file_url").getAsString()));
            return v;
        });
    }

    static int pendingApplies(State s, User me) {
        int n = 0;
        for (FriendApply a : s.friendApplies) if (a.to == me.uid && a.status == 0) n++;
        return n;
    }

    private static List<Map<String, Object>> people(Req r, Iterable<Integer> uids) throws Fail {
        User me = r.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (int uid : uids) list.add(AccountPaths.person(r, me, r.state.users.get(uid)));
        return list;
    }

    /** Likes or visits of target_uid: open to its owner with the pass, to others with the decrypt pass. */
    private static Object taMarks(Req r, List<Mark> all, String ownPass) throws Fail {
        State s = r.state;
        User me = r.user();
        User ta = s.users.get(r.i("target_uid"));
        if (ta == null) throw new Fail(1, "该用户不存在");
        boolean self = ta == me;
        return marks(r, all, ta, false, !s.hasPass(me, self ? ownPass : State.DECRYPT), self ? 1 : 0);
    }

    /** ReceivedLikeEntity: the marks to (or, with outgoing, from) a user, latest first, 20 a page. */
    private static Map<String, Object> marks(Req r, List<Mark> all, User owner, boolean outgoing, boolean masked, int isSelf) {
        State s = r.state;
        List<Map<String, Object>> list = new ArrayList<>();
        List<Mark> sorted = new ArrayList<>(all);
        sorted.sort((a, b) -> Long.compare(b.time, a.time));
        for (Mark m : sorted) {
            if ((outgoing ? m.from : m.to) != owner.uid) continue;
            User u = s.users.get(outgoing ? m.to : m.from);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("uid", u.uid);
            d.put("icon", r.url(u.icon));
            d.put("username", u.username);
            d.put("creation_time", AccountPaths.time(m.time));
            d.put("count", m.count);
            list.add(d);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("need_msk", masked ? 1 : 0);
        d.put("is_self", isSelf);
        d.put("list", AccountPaths.page(list, r.i("page"), 20));
        return d;
    }

    // ---- activity helpers ----

    private static Activity find(Req r) throws Fail {
        Activity a = r.state.activities.get(r.i("target_aid"));
        if (a == null) throw new Fail(1, "该活动不存在");
        return a;
    }

    /** 1 open for joining (not started), 2 going on, 3 over. */
    static int status(Activity a) {
        long now = State.clock();
        return now < a.start ? 1 : now < a.end ? 2 : 3;
    }

    private static List<Activity> byStatus(List<Activity> list) {
        list.sort((a, b) -> status(a) != status(b) ? status(a) - status(b) : Long.compare(a.start, b.start));
        return list;
    }

    /** date: 0 any, 1 today, 2 tomorrow, 3 within 7 days, 4 within 30 days (the seed's date_map order). */
    private static boolean onDate(Activity a, int date) {
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        switch (date) {
            case 1: return a.start >= today && a.start < today + State.DAY;
            case 2: return a.start >= today + State.DAY && a.start < today + 2 * State.DAY;
            case 3: return a.start >= today && a.start < today + 7 * State.DAY;
            case 4: return a.start >= today && a.start < today + 30 * State.DAY;
            default: return true;
        }
    }

    private static Join joinOf(State s, Activity a, User u) {
        for (Join j : s.joins) if (j.aid == a.aid && j.uid == u.uid) return j;
        return null;
    }

    /** ActivitysListEntity. */
    private static Map<String, Object> activity(Req r, Activity a) {
        SimpleDateFormat f = new SimpleDateFormat("MM-dd HH:mm");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("aid", a.aid);
        d.put("title", a.title);
        d.put("image", r.url(a.image));
        d.put("start_time", f.format(new Date(a.start)));
        d.put("end_time", f.format(new Date(a.end)));
        d.put("address", a.address);
        d.put("cost", a.cost);
        d.put("status", status(a));
        return d;
    }

    /** ActivityDetailEntity: invisible joiners stay hidden unless the viewer paid to see them. */
    private static Map<String, Object> detail(Req r, User me, Activity a) {
        State s = r.state;
        Map<String, Object> d = activity(r, a);
        d.put("content", a.content);
        d.put("desc", a.desc);
        d.put("has_apply", joinOf(s, a, me) != null ? 1 : 0);
        boolean look = s.lookPaid.getOrDefault(me.uid, new HashSet<>()).contains(a.aid);
        List<Map<String, Object>> users = new ArrayList<>();
        for (Join j : s.joins) {
            if (j.aid != a.aid) continue;
            User u = s.users.get(j.uid);
            Map<String, Object> x = AccountPaths.person(r, me, u);
            boolean hidden = j.invisible && !look && u != me;
            if (hidden) {
                x.put("uid", 0);
                x.put("username", "隐身用户");
            }
            x.put("is_invisible", hidden ? 1 : 0);
            x.put("need_msk", hidden ? 1 : 0);
            users.add(x);
        }
        d.put("joinUsers", users);
        return d;
    }
}
