// Stand-in for the app's server, which can't be had: its state, kept in memory, and the seed data it starts from.
package standin;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server: its whole state, in memory. Seeded from standin-seed.json on the
 * class path. Coins come only from paid orders, and only markOrderPaid (called by tests) pays one.
 */
public class State {
    static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    /** Passes bought with coins, each good for 30 days. */
    static final String PIC = "pic", WX = "wx", VISIT = "visit", LIKE = "like", DECRYPT = "decrypt";

    public static class User {
        int uid;
        String username, password, mobile = "", qq = "", wx_account = "";
        int gender = 2, is_single = 1, has_identity, star_level_score, integral;
        String birthday = "", job = "", address = "", profile = "", hobby = "", picture = "", icon = "";
        List<String> tags = new ArrayList<>();
        List<Map<String, String>> huati = new ArrayList<>();
        Double lng, lat;
        String openid, color;
        long lastLogin, likesSeen, mutualSeen;
        boolean cancelApplied;
        Map<String, Long> passes = new HashMap<>();
        Set<Integer> friends = new LinkedHashSet<>(), black = new LinkedHashSet<>();
    }

    /** A like or a visit from one user to another, counted. */
    static class Mark {
        int from, to, count;
        long time;
    }

    static class FriendApply {
        int id, from, to, status; // 0 pending, 1 agreed, -1 refused
        long time;
    }

    /** A system message: type 1 notice, type 2 WeChat-number exchange request. */
    static class Msg {
        int id, uid, type, state, applyUid; // state 0 pending, 1 accepted, 2 refused
        String title, content, icon;
        long time;
        boolean read;
    }

    static class Post {
        int mid, uid;
        String text;
        List<String> images = new ArrayList<>();
        long time;
        Map<Integer, Long> ratings = new LinkedHashMap<>();
        List<Reply> replys = new ArrayList<>();
    }

    static class Reply {
        int mhid, mid, uid, toUid;
        String text;
        long time;
    }

    static class Activity {
        int aid, type;
        String title, image, address, cost, content, desc;
        long start, end;
    }

    static class Join {
        int aid, uid;
        boolean invisible;
        long time;
    }

    static class Order {
        String orderNo, channel, rmb;
        int uid, goodsId, coin;
        boolean paid;
    }

    /** A coin pack, shaped as the app's CoinItem. */
    static class Goods {
        String rmb;
        int coin, goods_id;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    /** wx_token -> [openid, mobile bound so far]. */
    final Map<String, String[]> wxSessions = new HashMap<>();
    final List<Mark> likes = new ArrayList<>(), visits = new ArrayList<>();
    final List<FriendApply> friendApplies = new ArrayList<>();
    final List<Msg> msgs = new ArrayList<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final List<int[]> reports = new ArrayList<>();
    final Map<Integer, Activity> activities = new LinkedHashMap<>();
    final List<Join> joins = new ArrayList<>();
    /** uid -> aids for which an invisible join was paid / the invisible joiners were paid to see. */
    final Map<Integer, Set<Integer>> invisibleCredits = new HashMap<>(), lookPaid = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    List<Map<String, Object>> banners = new ArrayList<>();
    List<String> activityTypes, activityDates;
    Map<String, List<Goods>> coinMap;
    JsonObject appVersion;
    int nextUid = 10001, nextId = 1;
    private long lastTime;
    private final SecureRandom random = new SecureRandom();

    // ---- for tests --------------------------------------------------------------------------

    /** Marks an order paid and credits its coins once; false for an unknown or already paid order. */
    public synchronized boolean markOrderPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.paid) return false;
        o.paid = true;
        users.get(o.uid).integral += o.coin;
        return true;
    }

    /** The order number of the latest order, or null when there is none. */
    public synchronized String lastOrderNo() {
        String last = null;
        for (String no : orders.keySet()) last = no;
        return last;
    }

    // ---- helpers ----------------------------------------------------------------------------

    /**
     * Wall-clock millis through java.time: Robolectric rewrites direct System.currentTimeMillis
     * calls in the classes it loads, and the tests start this server inside its sandbox.
     */
    static long clock() {
        return java.time.Instant.now().toEpochMilli();
    }

    /** Strictly increasing time, so events keep their order. */
    long now() {
        lastTime = Math.max(lastTime + 1, clock());
        return lastTime;
    }

    /** A URL-safe random token (hex), so URL-encoding leaves it as it is. */
    String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String login(User u) {
        String token = newToken();
        tokens.put(token, u.uid);
        u.lastLogin = now();
        return token;
    }

    User byToken(String token) {
        Integer uid = tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    User byName(String username) {
        for (User u : users.values()) if (u.username.equals(username)) return u;
        return null;
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (!mobile.isEmpty() && mobile.equals(u.mobile)) return u;
        return null;
    }

    boolean hasPass(User u, String kind) {
        Long until = u.passes.get(kind);
        return until != null && until > clock();
    }

    /** Spends coins, or 801 when the balance is short. */
    void spend(User u, int coins) throws StandInServer.Fail {
        if (u.integral < coins) throw new StandInServer.Fail(801, "您的骄莺币不足");
        u.integral -= coins;
    }

    /** Either of the two has put the other on the black list. */
    boolean blocked(User a, User b) {
        return a.black.contains(b.uid) || b.black.contains(a.uid);
    }

    int age(User u) {
        try {
            return Period.between(LocalDate.parse(u.birthday), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static final String[] CONSTELLATIONS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};

    /** 1 (白羊座) … 12 (双鱼座), 0 without a birthday. */
    int constellationNo(User u) {
        try {
            LocalDate d = LocalDate.parse(u.birthday);
            int md = d.getMonthValue() * 100 + d.getDayOfMonth();
            int[] starts = {321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222, 120, 219};
            for (int i = 0; i < 12; i++) {
                int end = starts[(i + 1) % 12];
                boolean in = i == 9 ? md >= starts[i] || md < end : md >= starts[i] && md < end;
                if (in) return i + 1;
            }
        } catch (RuntimeException e) {
            // no birthday
        }
        return 0;
    }

    String constellation(User u) {
        int n = constellationNo(u);
        return n == 0 ? "" : CONSTELLATIONS[n - 1];
    }

    /** Kilometres between two users with known places, "" when either is unknown. */
    String distance(User a, User b) {
        if (a.lat == null || a.lng == null || b.lat == null || b.lng == null) return "";
        double p1 = Math.toRadians(a.lat), p2 = Math.toRadians(b.lat);
        double dp = p2 - p1, dl = Math.toRadians(b.lng - a.lng);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return String.format("%.1fkm", 6371 * 2 * Math.asin(Math.sqrt(h)));
    }

    int joinCount(User u) {
        int n = 0;
        for (Join j : joins) if (j.uid == u.uid) n++;
        return n;
    }

    /** Keeps uploaded bytes and returns the path they are served at. */
    String keep(byte[] bytes, String ext) {
        String path = "/uploads/" + (nextId++) + "-" + newToken().substring(0, 8) + "." + ext;
        uploads.put(path, bytes);
        return path;
    }

    /** A solid-colour PNG placeholder, kept and served like an upload. */
    String placeholder(String color, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return keep(out.toByteArray(), "png");
    }

    Msg notice(int uid, String title, String content) {
        Msg m = new Msg();
        m.id = nextId++;
        m.uid = uid;
        m.type = 1;
        m.title = title;
        m.content = content;
        m.icon = noticeIcon;
        m.time = now();
        msgs.add(m);
        return m;
    }

    String noticeIcon = "";

    // ---- seed -------------------------------------------------------------------------------

    /** The shape of standin-seed.json. */
    static class Seed {
        List<User> users;
        List<String[]> friends, likes, visits;
        List<SeedPost> posts;
        List<Map<String, Object>> banners;
        List<String> activity_types, activity_dates;
        List<SeedActivity> activities;
        Map<String, List<Goods>> coin_map;
        JsonObject app_version;
    }

    static class SeedPost {
        String author, text;
        List<String> colors = new ArrayList<>();
        List<String> likers = new ArrayList<>();
        List<String[]> comments = new ArrayList<>();
        int hours_ago;
    }

    static class SeedActivity {
        String title, color, address, cost, content, desc;
        int type, start_in_days, start_hour, hours;
        List<String> joiners = new ArrayList<>(), invisible = new ArrayList<>();
    }

    static State seeded() {
        InputStream in = State.class.getClassLoader().getResourceAsStream("standin-seed.json");
        if (in == null) throw new IllegalStateException("standin-seed.json is not on the class path");
        Seed seed = StandInServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        State s = new State();
        s.load(seed);
        return s;
    }

    private void load(Seed seed) {
        noticeIcon = placeholder("#FF5436", 96, 96);
        for (User u : seed.users) {
            u.uid = nextUid++;
            u.picture = placeholder(u.color, 480, 640);
            u.icon = placeholder(u.color, 160, 160);
            u.lastLogin = now();
            users.put(u.uid, u);
            notice(u.uid, "欢迎加入骄莺", "欢迎来到骄莺！完善资料、上传照片，认识更多真实的朋友。");
        }
        for (String[] f : seed.friends) {
            User a = byName(f[0]), b = byName(f[1]);
            a.friends.add(b.uid);
            b.friends.add(a.uid);
        }
        for (String[] l : seed.likes) mark(likes, byName(l[0]), byName(l[1]));
        for (String[] v : seed.visits) mark(visits, byName(v[0]), byName(v[1]));
        long t = clock();
        List<Integer> seedMids = new ArrayList<>();
        for (SeedPost sp : seed.posts) {
            Post p = new Post();
            p.mid = nextId++;
            p.uid = byName(sp.author).uid;
            p.text = sp.text;
            p.time = t - sp.hours_ago * HOUR;
            for (String c : sp.colors) p.images.add(placeholder(c, 600, 600));
            for (String liker : sp.likers) p.ratings.put(byName(liker).uid, p.time + MINUTE);
            for (String[] c : sp.comments) {
                Reply r = new Reply();
                r.mhid = nextId++;
                r.mid = p.mid;
                r.uid = byName(c[0]).uid;
                r.text = c[1];
                r.time = p.time + 2 * MINUTE;
                p.replys.add(r);
            }
            posts.put(p.mid, p);
            seedMids.add(p.mid);
        }
        for (Map<String, Object> b : seed.banners) {
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("mid", seedMids.get(((Number) b.get("post")).intValue() - 1));
            banner.put("image", placeholder((String) b.get("color"), 750, 300));
            banners.add(banner);
        }
        activityTypes = seed.activity_types;
        activityDates = seed.activity_dates;
        LocalDate today = LocalDate.now();
        int aid = 1;
        for (SeedActivity sa : seed.activities) {
            Activity a = new Activity();
            a.aid = aid++;
            a.type = sa.type;
            a.title = sa.title;
            a.image = placeholder(sa.color, 640, 360);
            a.address = sa.address;
            a.cost = sa.cost;
            a.content = sa.content;
            a.desc = sa.desc;
            a.start = today.plusDays(sa.start_in_days).atStartOfDay(java.time.ZoneId.systemDefault())
                    .toInstant().toEpochMilli() + sa.start_hour * HOUR;
            a.end = a.start + sa.hours * HOUR;
            activities.put(a.aid, a);
            for (String name : sa.joiners) join(a, byName(name), false);
            for (String name : sa.invisible) join(a, byName(name), true);
        }
        coinMap = seed.coin_map;
        appVersion = seed.app_version;
    }

    Mark mark(List<Mark> list, User from, User to) {
        for (Mark m : list) {
            if (m.from == from.uid && m.to == to.uid) {
                m.count++;
                m.time = now();
                return m;
            }
        }
        Mark m = new Mark();
        m.from = from.uid;
        m.to = to.uid;
        m.count = 1;
        m.time = now();
        list.add(m);
        return m;
    }

    void join(Activity a, User u, boolean invisible) {
        Join j = new Join();
        j.aid = a.aid;
        j.uid = u.uid;
        j.invisible = invisible;
        j.time = now();
        joins.add(j);
    }
}
