// Stand-in for the app's server, which can't be had: coin packs, paid actions and orders (nothing here pays an order).
package standin;

import standin.StandInServer.Fail;
import standin.StandInServer.Handler;
import standin.StandInServer.Req;
import standin.State.Activity;
import standin.State.Goods;
import standin.State.Order;
import standin.State.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server: coin packs, paid actions and orders. Paid actions spend coins
 * (801 when short); coins come only from paid orders, and nothing here pays an order (billing is
 * not rebuilt; tests call State.markOrderPaid).
 */
class CoinPaths {

    static void register(Map<String, Handler> p) {
        p.put("/coin/get_coin_map", r -> {
            User me = r.user();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("is_vip", me.has_identity == 1 ? 1 : 0);
            // The app reads the price tiers by position, in the reverse order for a verified user.
            Map<String, List<Goods>> map = new LinkedHashMap<>();
            for (Map.Entry<String, List<Goods>> e : r.state.coinMap.entrySet()) {
                List<Goods> packs = new ArrayList<>(e.getValue());
                if (me.has_identity == 1) Collections.reverse(packs);
                map.put(e.getKey(), packs);
            }
            d.put("coin_map", map);
            return d;
        });
        p.put("/coin/pay_pic", r -> pass(r, State.PIC, 30, "您已缴纳30骄莺币，30天内可不限次数浏览照片"));
        p.put("/coin/pay_msg", r -> pass(r, State.WX, 30, "您已缴纳30骄莺币，30天内可不限次数交换微信"));
        p.put("/coin/pay_visit", r -> pass(r, State.VISIT, 10, "您已缴纳10骄莺币，30天内可查看浏览您的人"));
        p.put("/coin/pay_like_me", r -> pass(r, State.LIKE, 10, "您已缴纳10骄莺币，30天内可查看喜欢您的人"));
        p.put("/coin/pay_decrypt_like", r -> pass(r, State.DECRYPT, 10, "您已缴纳10骄莺币，解锁成功"));
        p.put("/coin/pay_invisible_join_activity", r -> {
            User me = r.user();
            Activity a = activity(r);
            if (SocialPaths.status(a) != 1) throw new Fail(1, "该活动已停止报名");
            r.state.spend(me, 10);
            r.state.invisibleCredits.computeIfAbsent(me.uid, k -> new HashSet<>()).add(a.aid);
            r.msg = "您已缴纳10骄莺币，可以隐身报名了";
            return null;
        });
        p.put("/coin/pay_look_invisible_join_activity", r -> {
            User me = r.user();
            Activity a = activity(r);
            if (r.state.lookPaid.computeIfAbsent(me.uid, k -> new HashSet<>()).contains(a.aid)) {
                r.msg = "您已可以查看本活动的隐身报名用户";
                return null;
            }
            r.state.spend(me, 10);
            r.state.lookPaid.get(me.uid).add(a.aid);
            r.msg = "您已缴纳10骄莺币，可以查看隐身报名用户";
            return null;
        });
        p.put("/join_pay/pay_wx", r -> {
            Order o = order(r, "wx");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("partnerid", "1900000109");
            // A working server gets prepayid from WeChat Pay's order API and signs the fields with
            // the merchant key. Here prepayid is built from the local order number and sign is a
            // random token, so WeChat Pay will not accept these fields for a payment.
            d.put("prepayid", "wx" + o.orderNo);
            d.put("noncestr", r.state.newToken());
            d.put("timestamp", String.valueOf(State.clock() / 1000));
            d.put("sign", r.state.newToken().toUpperCase());
            return d;
        });
        p.put("/join_pay/pay_zfb", r -> {
            Order o = order(r, "zfb");
            Map<String, Object> d = new LinkedHashMap<>();
            // Alipay's SDK expects an order string signed with the merchant's private key. Here
            // app_id is fixed and the trailing sign is a random token, so Alipay will not accept
            // the string as a payment.
            d.put("sign", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                    + "&biz_content={\"out_trade_no\":\"" + o.orderNo + "\",\"total_amount\":\"" + o.rmb
                    + "\",\"subject\":\"" + o.coin + "骄莺币\"}&sign=" + r.state.newToken());
            return d;
        });
    }

    /** Buys a 30-day pass, or answers success without charge while one is held. */
    private static Object pass(Req r, String kind, int coins, String done) throws Fail {
        User me = r.user();
        if (r.state.hasPass(me, kind)) {
            r.msg = "您已开通，无需重复支付";
            return null;
        }
        r.state.spend(me, coins);
        me.passes.put(kind, State.clock() + 30 * State.DAY);
        r.msg = done;
        return null;
    }

    private static Activity activity(Req r) throws Fail {
        Activity a = r.state.activities.get(r.i("target_aid"));
        if (a == null) throw new Fail(1, "该活动不存在");
        return a;
    }

    /** A new unpaid order for the coin pack goods_id. */
    private static Order order(Req r, String channel) throws Fail {
        User me = r.user();
        for (List<Goods> packs : r.state.coinMap.values()) {
            for (Goods g : packs) {
                if (String.valueOf(g.goods_id).equals(r.s("goods_id"))) {
                    Order o = new Order();
                    o.orderNo = "JY" + State.clock() + (r.state.nextId++);
                    o.channel = channel;
                    o.uid = me.uid;
                    o.goodsId = g.goods_id;
                    o.coin = g.coin;
                    o.rmb = g.rmb;
                    r.state.orders.put(o.orderNo, o);
                    r.msg = "订单已创建";
                    return o;
                }
            }
        }
        throw new Fail(1, "该商品不存在");
    }
}
