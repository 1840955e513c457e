// Stand-in for the app's server, which can't be had: accounts, WeChat binding, people, profiles and badge counts.
package standin;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import standin.StandInServer.Fail;
import standin.StandInServer.Handler;
import standin.StandInServer.Req;
import standin.State.Msg;
import standin.State.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's server, part 1: accounts, WeChat binding, people and profiles, and the
 * badge counts. Also holds the answer shapes the other path groups share.
 */
class AccountPaths {

    static void register(Map<String, Handler> p) {
        p.put("/user/register", r -> {
            newUser(r);
            r.msg = "注册成功";
            return null;
        });
        p.put("/user/login", AccountPaths::login);
        p.put("/user/logout", r -> {
            r.user();
            r.state.tokens.remove(r.s("join_token"));
            r.msg = "已退出登录";
            return null;
        });
        p.put("/user/cancel_apply", r -> {
            User u = r.user();
            if (u.cancelApplied) throw new Fail(1, "您已提交过注销申请，请耐心等待处理");
            u.cancelApplied = true;
            r.msg = "注销申请已提交";
            return null;
        });
        p.put("/user/change_mobile_qq", r -> {
            User u = r.user();
            String mobile = checkMobile(r.s("mobile"));
            User other = r.state.byMobile(mobile);
            if (other != null && other != u) throw new Fail(1, "该手机号已被其他账号使用");
            u.mobile = mobile;
            r.msg = "手机号修改成功";
            return null;
        });
        p.put("/user/set_exchange_wx_mobile", r -> {
            User u = r.user();
            if (r.s("wx_account").isEmpty() && r.s("mobile").isEmpty()) throw new Fail(1, "请填写微信号或手机号");
            if (!r.s("mobile").isEmpty()) u.mobile = checkMobile(r.s("mobile"));
            if (!r.s("wx_account").isEmpty()) u.wx_account = r.s("wx_account");
            r.msg = "设置成功";
            return null;
        });
        p.put("/user/sync_location", r -> {
            User u = r.user();
            try {
                u.lng = Double.valueOf(r.s("longitude"));
                u.lat = Double.valueOf(r.s("latitude"));
            } catch (NumberFormatException e) {
                // no fix yet: the app also sends empty values
            }
            return null;
        });
        p.put("/user/save_profile", AccountPaths::saveProfile);
        p.put("/member/myself", r -> myInfo(r, r.user()));
        p.put("/member/detail", AccountPaths::detail);

        p.put("/third/get_wx_token", r -> {
            if (r.s("code").isEmpty()) throw new Fail(1, "微信授权失败，请重试");
            String wxToken = r.state.newToken();
            // The auth code stands for the WeChat account; a mobile it bound before is kept.
            String[] session = {"wx_" + r.s("code"), ""};
            for (String[] s : r.state.wxSessions.values()) if (s[0].equals(session[0]) && !s[1].isEmpty()) session[1] = s[1];
            r.state.wxSessions.put(wxToken, session);
            return wxAnswer(wxToken, "", "");
        });
        p.put("/third/wx_login", r -> {
            String[] session = wxSession(r);
            for (User u : r.state.users.values()) {
                if (session[0].equals(u.openid)) {
                    r.msg = "登录成功";
                    return wxAnswer(r.s("wx_token"), "ok", r.state.login(u));
                }
            }
            String next = session[1].isEmpty() ? "mobile" : r.state.byMobile(session[1]) != null ? "password" : "uinfo";
            return wxAnswer(r.s("wx_token"), next, "");
        });
        p.put("/third/wx_bind_mobile", r -> {
            String[] session = wxSession(r);
            String mobile = checkMobile(r.s("mobile"));
            User owner = r.state.byMobile(mobile);
            if (owner != null && owner.openid != null) throw new Fail(1, "该手机号已绑定其他微信");
            session[1] = mobile;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("next", owner != null ? "password" : "uinfo");
            d.put("encrypt_username", owner != null ? hide(owner.username) : "");
            return d;
        });
        p.put("/third/wx_bind_old", r -> {
            String[] session = wxSession(r);
            User u = r.state.byMobile(session[1]);
            if (u == null) throw new Fail(1, "请先绑定手机号");
            if (!u.password.equals(r.s("password"))) throw new Fail(1, "密码错误");
            u.openid = session[0];
            r.msg = "绑定成功";
            return tokenAnswer(r.state.login(u));
        });
        p.put("/third/wx_bind_new", r -> {
            String[] session = wxSession(r);
            User u = newUser(r);
            u.openid = session[0];
            r.msg = "注册成功";
            return tokenAnswer(r.state.login(u));
        });

        p.put("/recommend/member", AccountPaths::recommend);
        p.put("/member/all", AccountPaths::search);
        p.put("/member/add_like", r -> {
            User me = r.user();
            User ta = other(r, me, "target_uid");
            r.state.mark(r.state.likes, me, ta);
            r.msg = "已喜欢";
            return null;
        });
        p.put("/member/apply_exchange_wx", AccountPaths::applyExchangeWx);
        p.put("/member/confirm_exchange_wx", AccountPaths::confirmExchangeWx);

        p.put("/user/new_msg", r -> {
            User me = r.user();
            int system = 0, exchange = 0;
            for (Msg m : r.state.msgs) {
                if (m.uid != me.uid) continue;
                if (m.type == 1 && !m.read) system++;
                if (m.type == 2 && m.state == 0) exchange++;
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("exchange_wx", String.valueOf(exchange));
            d.put("system", String.valueOf(system));
            d.put("friend_apply", SocialPaths.pendingApplies(r.state, me));
            return d;
        });
        p.put("/user/get_tips_num", r -> {
            User me = r.user();
            int n = 0;
            for (State.Mark m : r.state.likes) if (m.to == me.uid && m.time > me.likesSeen) n++;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("like_num", n);
            return d;
        });
        p.put("/user/del_like_num", r -> {
            r.user().likesSeen = r.state.now();
            return null;
        });
        p.put("/user/get_my_mutual_tips", r -> QuanPaths.ratingTips(r, r.user()));
        p.put("/user/get_mutual_comment_reply_tips", r -> QuanPaths.replyTips(r, r.user()));
        p.put("/user/del_mutual_tips", r -> {
            r.user().mutualSeen = r.state.now();
            return null;
        });
    }

    // ---- accounts ---------------------------------------------------------------------------

    private static Object login(Req r) throws Fail {
        String account = r.s("username");
        if (account.isEmpty() || r.s("password").isEmpty()) throw new Fail(1, "请填写账号和密码");
        User u = r.state.byName(account);
        if (u == null) u = r.state.byMobile(account);
        if (u == null) throw new Fail(1, "账号不存在");
        if (!u.password.equals(r.s("password"))) throw new Fail(1, "密码错误");
        r.msg = "登录成功";
        return tokenAnswer(r.state.login(u));
    }

    /** The register fields (also sent by wx_bind_new): username, password, mobile, gender, birthday, qq, is_single. */
    private static User newUser(Req r) throws Fail {
        State s = r.state;
        String username = r.s("username");
        if (username.isEmpty() || r.s("password").isEmpty()) throw new Fail(1, "请填写用户名和密码");
        String mobile = checkMobile(r.s("mobile"));
        if (s.byName(username) != null) throw new Fail(1, "该用户名已被注册");
        if (s.byMobile(mobile) != null) throw new Fail(1, "该手机号已被注册");
        User u = new User();
        u.uid = s.nextUid++;
        u.username = username;
        u.password = r.s("password");
        u.mobile = mobile;
        u.qq = r.s("qq");
        u.gender = r.i("gender") == 1 ? 1 : 2;
        u.birthday = r.s("birthday");
        u.is_single = r.i("is_single") == 1 ? 1 : 2;
        u.lastLogin = s.now();
        s.users.put(u.uid, u);
        s.notice(u.uid, "欢迎加入骄莺", "欢迎来到骄莺！完善资料、上传照片，认识更多真实的朋友。");
        return u;
    }

    private static String checkMobile(String mobile) throws Fail {
        if (!mobile.matches("1\\d{10}")) throw new Fail(1, "请输入正确的手机号");
        return mobile;
    }

    private static Object saveProfile(Req r) throws Fail {
        User u = r.user();
        if (!r.s("gender").isEmpty()) u.gender = r.i("gender") == 1 ? 1 : 2;
        if (!r.s("is_single").isEmpty()) u.is_single = r.i("is_single") == 1 ? 1 : 2;
        if (!r.s("birthday").isEmpty()) u.birthday = r.s("birthday");
        u.profile = r.s("profile");
        u.job = r.s("job");
        u.address = r.s("address");
        try {
            if (!r.s("tags").isEmpty()) {
                u.tags = StandInServer.GSON.fromJson(r.s("tags"), new TypeToken<List<String>>() {}.getType());
            }
            if (!r.s("huati").isEmpty()) {
                u.huati = StandInServer.GSON.fromJson(r.s("huati"), new TypeToken<List<Map<String, String>>>() {}.getType());
            }
        } catch (JsonParseException e) {
            throw new Fail(1, "标签或话题格式不正确");
        }
        if (u.tags == null) u.tags = new ArrayList<>();
        if (u.huati == null) u.huati = new ArrayList<>();
        if (r.files.containsKey("picture")) u.picture = r.state.keep(r.files.get("picture").bytes, "png");
        if (r.files.containsKey("icon")) u.icon = r.state.keep(r.files.get("icon").bytes, "png");
        r.msg = "保存成功";
        return null;
    }

    private static Map<String, Object> myInfo(Req r, User u) {
        State s = r.state;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uid", u.uid);
        d.put("gender", u.gender);
        d.put("username", u.username);
        d.put("has_identity", u.has_identity);
        d.put("age", s.age(u));
        d.put("constellation", s.constellation(u));
        d.put("icon", r.url(u.icon));
        d.put("address", u.address);
        d.put("profile", u.profile);
        d.put("birthday", u.birthday);
        d.put("star_level_score", u.star_level_score);
        d.put("integral", u.integral);
        d.put("is_single", u.is_single);
        d.put("job", u.job);
        d.put("picture", r.url(u.picture));
        d.put("hobby", u.hobby);
        d.put("mobile", u.mobile);
        d.put("wx_account", u.wx_account);
        d.put("tags", u.tags);
        d.put("huati", u.huati);
        return d;
    }

    /** Another user's profile; opening it records a visit. */
    private static Object detail(Req r) throws Fail {
        State s = r.state;
        User me = r.user();
        User ta = s.users.get(r.i("target_uid"));
        if (ta == null) throw new Fail(1, "该用户不存在");
        if (ta != me) s.mark(s.visits, me, ta);
        Map<String, Object> d = myInfo(r, ta);
        d.remove("mobile");
        d.remove("wx_account");
        d.remove("birthday");
        Object[] mask = mask(s, me, ta);
        d.put("need_msk", mask[0]);
        d.put("msk_code", mask[1]);
        d.put("msk_msg", mask[2]);
        d.put("is_friend", me.friends.contains(ta.uid) ? 1 : 0);
        d.put("is_black", me.black.contains(ta.uid) ? 1 : 0);
        return d;
    }

    /** Whether the viewer sees the target's picture clear: {need_msk, msk_code, msk_msg}. */
    static Object[] mask(State s, User me, User ta) {
        if (me == ta) return new Object[]{0, 0, ""};
        if (ta.picture.isEmpty()) return new Object[]{0, 0, "该用户还没有上传照片哦"};
        if (me.picture.isEmpty()) return new Object[]{1, 600, "上传您的照片后，才能查看TA的照片"};
        if (ta.has_identity == 1 && me.has_identity == 0) {
            return new Object[]{1, 800, "TA是线下认证用户，您完成线下认证后才能查看TA的照片"};
        }
        if (s.hasPass(me, State.PIC)) return new Object[]{0, 0, ""};
        if (me.integral < 30) return new Object[]{1, 801, "您的骄莺币不足"};
        return new Object[]{1, 900, "查看照片需要花费30骄莺币（30天内不限次数浏览），确定吗？"};
    }

    // ---- WeChat -----------------------------------------------------------------------------

    private static String[] wxSession(Req r) throws Fail {
        String[] session = r.state.wxSessions.get(r.s("wx_token"));
        if (session == null) throw new Fail(1, "微信授权已失效，请重新授权");
        return session;
    }

    private static Map<String, Object> wxAnswer(String wxToken, String next, String joinToken) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("wx_token", wxToken);
        d.put("next", next);
        d.put("join_token", joinToken);
        return d;
    }

    private static Map<String, Object> tokenAnswer(String token) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("join_token", token);
        return d;
    }

    private static String hide(String name) {
        return name.length() <= 2 ? name.charAt(0) + "*" : name.charAt(0) + "***" + name.charAt(name.length() - 1);
    }

    // ---- people -----------------------------------------------------------------------------

    /** Home cards: 5 a page; the first page is free, later pages need a picture and the picture pass. */
    private static Object recommend(Req r) throws Fail {
        State s = r.state;
        User me = r.user();
        if (r.s("has_identity").equals("1") && me.has_identity == 0) {
            throw new Fail(800, "只有线下认证用户才能筛选真实用户，去完成线下认证吧");
        }
        int[] ages = range(r.s("age_range"));
        List<Map<String, Object>> cards = new ArrayList<>();
        for (User u : people(s, me)) {
            int age = s.age(u);
            if (r.i("gender") != 0 && u.gender != r.i("gender")) continue;
            if (ages[1] > 0 && (age < ages[0] || age > ages[1])) continue;
            if (r.s("has_identity").equals("1") && u.has_identity != 1) continue;
            cards.add(card(r, me, u));
        }
        List<Map<String, Object>> page = page(cards, r.i("page"), 5);
        if (page.isEmpty()) return null;
        if (r.i("page") > 1) {
            if (me.picture.isEmpty()) throw new Fail(600, "上传您的照片后，才能继续浏览更多照片");
            if (!s.hasPass(me, State.PIC)) {
                if (me.integral < 30) throw new Fail(801, "您的驱菺币不足");
                throw new Fail(900, "继续浏览照片需要花费30驱菺币（30天内不限次数浏览），确定吗？");
            }
        }
        return page;
    }

    /** Near people: search by name, or the filter fields when search_with_conds is 1; 10 a page. */
    private static Object search(Req r) throws Fail {
        State s = r.state;
        User me = r.user();
        String name = r.s("username").toLowerCase();
        boolean conds = r.i("search_with_conds") == 1;
        int[] ages = range(r.s("search_age_range")), times = range(r.s("search_activity_times_range")),
                scores = range(r.s("search_level_score_range"));
        Set<Integer> stars = new HashSet<>();
        for (String part : r.s("search_constellation").split(",")) {
            if (part.trim().matches("\\d+")) stars.add(Integer.parseInt(part.trim()));
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (User u : people(s, me)) {
            if (!name.isEmpty() && !u.username.toLowerCase().contains(name)) continue;
            if (conds) {
                int age = s.age(u), joined = s.joinCount(u);
                if (ages[1] > 0 && (age < ages[0] || age > ages[1])) continue;
                if (times[1] > 0 && (joined < times[0] || joined > times[1])) continue;
                if (scores[1] > 0 && (u.star_level_score < scores[0] || u.star_level_score > scores[1])) continue;
                if (r.i("search_gender") != 0 && u.gender != r.i("search_gender")) continue;
                if (!stars.isEmpty() && !stars.contains(s.constellationNo(u))) continue;
                if (r.i("search_is_single") == 1 && u.is_single != 1) continue;
                if (r.i("search_is_single") == 2 && u.is_single == 1) continue;
                if (r.i("search_has_picture") == 1 && !u.picture.isEmpty()) continue;
                if (r.i("search_has_picture") == 2 && u.picture.isEmpty()) continue;
            }
            found.add(person(r, me, u));
        }
        return page(found, r.i("page"), 10);
    }

    /** Everyone but me, the cancelled and the black-listed (either way), latest login first. */
    static List<User> people(State s, User me) {
        List<User> list = new ArrayList<>();
        for (User u : s.users.values()) {
            if (u != me && !u.cancelApplied && !s.blocked(me, u)) list.add(u);
        }
        list.sort((a, b) -> Long.compare(b.lastLogin, a.lastLogin));
        return list;
    }

    private static Object applyExchangeWx(Req r) throws Fail {
        State s = r.state;
        User me = r.user();
        User ta = other(r, me, "target_uid");
        if (me.wx_account.isEmpty() || me.mobile.isEmpty()) throw new Fail(601, "请先设置您的微信号和手机号");
        for (Msg m : s.msgs) {
            if (m.type == 2 && m.state == 0 && m.uid == ta.uid && m.applyUid == me.uid) {
                throw new Fail(1, "您已发送过交换请求，请等待对方回复");
            }
        }
        if (!s.hasPass(me, State.WX)) {
            if (me.integral < 30) throw new Fail(801, "您的骄莺币不足");
            throw new Fail(901, "交换微信需要花费30骄莺币（30天内不限次数交换），确定吗？");
        }
        Msg m = s.notice(ta.uid, me.username, me.username + "请求与您交换微信");
        m.type = 2;
        m.icon = me.icon;
        m.applyUid = me.uid;
        r.msg = "交换请求已发送";
        return wx(null);
    }

    private static Object confirmExchangeWx(Req r) throws Fail {
        State s = r.state;
        User me = r.user();
        Msg m = null;
        for (Msg x : s.msgs) if (String.valueOf(x.id).equals(r.s("msg_id")) && x.uid == me.uid) m = x;
        if (m == null || m.type != 2) throw new Fail(1, "该消息不存在");
        if (m.state != 0) throw new Fail(1, "该请求已处理");
        User asker = s.users.get(m.applyUid);
        if (r.i("type") == 1) {
            if (me.wx_account.isEmpty() || me.mobile.isEmpty()) throw new Fail(601, "请先设置您的微信号和手机号");
            m.state = 1;
            s.notice(asker.uid, "交换微信", me.username + "同意了您的交换微信请求，TA的微信号：" + me.wx_account
                    + "，手机号：" + me.mobile);
            r.msg = "微信号已发送给对方";
            return wx(asker);
        }
        m.state = 2;
        s.notice(asker.uid, "交换微信", me.username + "拒绝了您的交换微信请求");
        r.msg = "已拒绝";
        return wx(null);
    }

    private static Map<String, Object> wx(User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("mobile", u == null ? "" : u.mobile);
        d.put("wx_account", u == null ? "" : u.wx_account);
        return d;
    }

    // ---- shapes and helpers shared by the path groups ---------------------------------------

    /** The user named by a uid field, not me; code 1 otherwise. */
    static User other(Req r, User me, String field) throws Fail {
        User u = r.state.users.get(r.i(field));
        if (u == null) throw new Fail(1, "该用户不存在");
        if (u == me) throw new Fail(1, "不能对自己进行此操作");
        return u;
    }

    /** A person as NearPeopleEntity / FriendListEntity read it. */
    static Map<String, Object> person(Req r, User me, User u) {
        State s = r.state;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uid", u.uid);
        d.put("gender", u.gender);
        d.put("username", u.username);
        d.put("has_identity", u.has_identity);
        d.put("age", s.age(u));
        d.put("constellation", s.constellation(u));
        d.put("latest_login_date", time(u.lastLogin));
        String km = s.distance(me, u);
        d.put("distance", km.isEmpty() ? "未知" : km);
        d.put("icon", r.url(u.icon));
        return d;
    }

    /** A home card as HomeRecommendationEntity reads it. */
    private static Map<String, Object> card(Req r, User me, User u) {
        Map<String, Object> d = person(r, me, u);
        d.remove("latest_login_date");
        d.remove("icon");
        d.put("picture", r.url(u.picture));
        d.put("star_level_score", u.star_level_score);
        return d;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** "min,max" as two ints; {0,0} when absent. */
    static int[] range(String s) {
        String[] parts = s.split(",");
        try {
            return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
        } catch (RuntimeException e) {
            return new int[]{0, 0};
        }
    }

    /** One page (page 0 and 1 are both the first). */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
