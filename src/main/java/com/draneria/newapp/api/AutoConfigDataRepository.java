/*
 * Implements AutoConfigDataSource by forwarding each call, with its arguments in the same order,
 * to the same-named ApiService method and returning that Observable after composing it with
 * RxSchedulers.io_main(). No method adds, checks or converts a parameter, so the meaning and
 * validity of every value are left to ApiService and the server. The only state is the ApiService
 * reference stored by the constructor, which every method reads and none changes. Callers get an
 * instance from getInstance or the constructor and may then call the methods in any order, since
 * nothing in this class ties one call to another.
 */
package com.draneria.newapp.api;

import com.cfbx.framework.ApiRespons;
import com.cfbx.framework.http.RxSchedulers;
import com.draneria.newapp.MyApplication;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Every override has the same shape, so adding an endpoint means declaring it in
 * AutoConfigDataSource and ApiService and forwarding it here with the parameters in the same
 * order.
 */
public class AutoConfigDataRepository implements AutoConfigDataSource {

    /**
     * Assigned once in the constructor and never reassigned, so if MyApplication.getApiService()
     * returned null, the first call of any method throws a NullPointerException instead of
     * returning an Observable.
     */
    private ApiService apiService;

    /**
     * Reads the service from MyApplication when the object is built, so MyApplication must be able
     * to supply it before any repository exists, and an existing instance keeps the reference it
     * read even if MyApplication later returns a different one.
     */
    public AutoConfigDataRepository() {
        apiService = MyApplication.getApiService();
    }

    /**
     * Builds a new repository on every call rather than sharing one, and each instance reads the
     * ApiService at its own construction; the return type is the interface, so callers depend only
     * on AutoConfigDataSource.
     */
    public static AutoConfigDataSource getInstance() {
        return new AutoConfigDataRepository();
    }

    /**
     * Returns a raw Observable, as most methods here do, so the element type is left to ApiService
     * and subscribers must cast what they receive; only pay_visit and pay_like_me declare
     * Observable<ApiRespons<Object>>.
     */
    @Override
    public Observable login(String username, String password) {
        return apiService.login(username, password)
                .compose(RxSchedulers.io_main());
    }

    /**
     * All seven profile values, gender and isSingle included, are Strings, while getNearPeople
     * takes gender and isSingle as ints, so a caller filling both requests must convert between
     * the forms; since all seven share a type, a reordered argument still compiles.
     */
    @Override
    public Observable regist(String username, String password, String mobile, String gender, String birthday, String qq, String isSingle) {
        return apiService.regist(username, password, mobile, gender, birthday, qq, isSingle)
                .compose(RxSchedulers.io_main());
    }

    /**
     * The response is passed on untouched and this class stores nothing from it, so the caller
     * must keep any value it needs and pass it back itself, e.g. as the wxToken of wxLogin,
     * bindMobile or the bind calls.
     */
    @Override
    public Observable getWxLoginToken(String code) {
        return apiService.getWxLoginToken(code)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable wxLogin(String wxToken) {
        return apiService.wxLogin(wxToken)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable bindMobile(String wxToken, String mobile) {
        return apiService.bindMobile(wxToken, mobile)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Takes the same profile fields as regist, and after them the wxToken of the WeChat flow.
     */
    @Override
    public Observable wxBindNewUser(String username, String password, String mobile, String gender, String birthday, String qq, String isSingle, String wxToken) {
        return apiService.wxBindNewUser(username, password, mobile, gender, birthday, qq, isSingle, wxToken)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Unlike wxBindNewUser, takes only password and wxToken, with no username or mobile.
     */
    @Override
    public Observable wxBindOldUser(String password, String wxToken) {
        return apiService.wxBindOldUser(password, wxToken)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Mixes int and String filters: gender and constellationId are ints, while ageRange and
     * hasIdentity are Strings passed on unchanged, so a range must already be formatted as text by
     * the caller.
     */
    @Override
    public Observable getHomeRecommendation(String token, int gender, String ageRange, int constellationId, String hasIdentity, int page) {
        return apiService.getHomeRecommendation(token, gender, ageRange, constellationId, hasIdentity, page)
                .compose(RxSchedulers.io_main());
    }

    /**
     * date, type and page are ints forwarded as given with no default or bound check, so a zero or
     * negative page reaches ApiService unchanged.
     */
    @Override
    public Observable getActivityList(String token, int date, int type, int page) {
        return apiService.getActivityList(token, date, type, page)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable getActivityConfig(String token) {
        return apiService.getActivityConfig(token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable getActivityDetail(String token, int id) {
        return apiService.getActivityDetail(token, id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * isInvisible is an int rather than a boolean, and nothing here limits it to particular
     * values.
     */
    @Override
    public Observable join_act(String token, int activity_id, int isInvisible) {
        return apiService.join_act(token, activity_id, isInvisible)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Takes id where join_act and quit_act take activity_id, and pay_look_invisible_join_activity
     * below has the same form; all are plain ints forwarded as given.
     */
    @Override
    public Observable pay_invisible_join_activity(String token, int id) {
        return apiService.pay_invisible_join_activity(token, id)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable pay_look_invisible_join_activity(String token, int id) {
        return apiService.pay_look_invisible_join_activity(token, id)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable quit_act(String token, int activity_id) {
        return apiService.quit_act(token, activity_id)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable getQuanBanner(String token) {
        return apiService.getQuanBanner(token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable getQuanList(String token, int page) {
        return apiService.getQuanList(token, page)
                .compose(RxSchedulers.io_main());
    }

    /**
     * content is forwarded unchanged, and an empty or null string is not rejected here.
     */
    @Override
    public Observable replayQuan(String token, int blog_id, int reply_user_id, String content) {
        return apiService.replayQuan(token, blog_id, reply_user_id, content)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Overload with only page and username; Java selects it by argument count, so passing the full
     * filter set picks the next method instead.
     */
    @Override
    public Observable getNearPeople(String token, int page, String username) {
        return apiService.getNearPeople(token, page, username)
                .compose(RxSchedulers.io_main());
    }

    /**
     * searchWithConds, gender, isSingle and hasPicture are ints, while the three ranges and
     * constellation are Strings, and all go to the matching ApiService overload in order;
     * reordering same-typed parameters here without changing ApiService would silently swap
     * values.
     */
    @Override
    public Observable getNearPeople(String token, int page, String username, int searchWithConds, String ageRange, String activityTimesRange, String levelScoreRange, int gender, String constellation, int isSingle, int hasPicture) {
        return apiService.getNearPeople(token, page, username, searchWithConds, ageRange, activityTimesRange, levelScoreRange, gender, constellation, isSingle, hasPicture)
                .compose(RxSchedulers.io_main());
    }

    /**
     * userId is a String here, while getUserQuanList takes uid as an int, so a caller holding one
     * form must convert it for the other.
     */
    @Override
    public Observable getUserActs(String token, String userId, int type) {
        return apiService.getUserActs(token, userId, type)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable getMyInfo(String token) {
        return apiService.getMyInfo(token)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Has no token parameter, unlike most calls; the parts list goes to ApiService as given, and
     * an empty list is not rejected here.
     */
    @Override
    public Observable uploadImages(List<MultipartBody.Part> parts) {
        return apiService.uploadImages(parts)
                .compose(RxSchedulers.io_main());
    }

    /**
     * This class keeps no state between calls, so a cursor such as latestMid must be held by the
     * caller and passed in each time.
     */
    @Override
    public Observable getUserQuanList(String token, int uid, int latestMid) {
        return apiService.getUserQuanList(token, uid, latestMid)
                .compose(RxSchedulers.io_main());
    }

    /**
     * blog_id is an int here and in quanUnlike, replayQuan and quanDetail, while delQuan takes
     * blogId as a String.
     */
    @Override
    public Observable quanLike(String token, int blog_id) {
        return apiService.quanLike(token, blog_id)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable quanUnlike(String token, int blog_id) {
        return apiService.quanUnlike(token, blog_id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Same form as uploadImages: no token argument, only parts, with nothing added or checked
     * here.
     */
    @Override
    public Observable sendQuan(List<MultipartBody.Part> parts) {
        return apiService.sendQuan(parts)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable getUserDetail(String token, String userId) {
        return apiService.getUserDetail(token, userId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable getChatToken(String token) {
        return apiService.getChatToken(token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable delQuan(String token, String blogId) {
        return apiService.delQuan(token, blogId)
                .compose(RxSchedulers.io_main());
    }

    /**
     * commentId is a String, and no method here accepts a comment id as an int.
     */
    @Override
    public Observable delQuanComment(String token, String commentId) {
        return apiService.delQuanComment(token, commentId)
                .compose(RxSchedulers.io_main());
    }

    /**
     * mid and mhid are both ints passed in this order, so swapping them compiles without any
     * error.
     */
    @Override
    public Observable report(String token, int mid, int mhid) {
        return apiService.report(token, mid, mhid)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable quanDetail(String token, int blog_id) {
        return apiService.quanDetail(token, blog_id)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable addFriend(String token, String userId) {
        return apiService.addFriend(token, userId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable deleteFriend(String token, String userId) {
        return apiService.deleteFriend(token, userId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable addBlack(String token, String userId) {
        return apiService.addBlack(token, userId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable cancelBlack(String token, String userId) {
        return apiService.cancelBlack(token, userId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable checkMsg(String token, String userId) {
        return apiService.checkMsg(token, userId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable payMsg(String token) {
        return apiService.payMsg(token)
                .compose(RxSchedulers.io_main());
    }

    /**
     * page is a string passed through as given, not parsed, so an empty or null value goes to the
     * server as is.
     */
    @Override
    public Observable getSystemMsgList(String token, String page) {
        return apiService.getSystemMsgList(token, page)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable payPic(String token) {
        return apiService.payPic(token)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Only forwards the request; no token or other state is cleared here, since this class holds
     * none.
     */
    @Override
    public Observable logout(String token) {
        return apiService.logout(token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable updatePhone(String token, String mobile) {
        return apiService.updatePhone(token, mobile)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable getBlackList(String token) {
        return apiService.getBlackList(token)
                .compose(RxSchedulers.io_main());
    }

    /**
     * longitude comes before latitude, and both are Strings, so their text format and precision
     * are up to the caller; swapped arguments still compile.
     */
    @Override
    public Observable syncLocation(String token, String longitude, String latitude) {
        return apiService.syncLocation(token, longitude, latitude)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable isHaveSysMsg(String token) {
        return apiService.isHaveSysMsg(token)
                .compose(RxSchedulers.io_main());
    }

    /**
     * targetUid is an int here but a String in get_like_list.
     */
    @Override
    public Observable homeStar(String token, int targetUid) {
        return apiService.homeStar(token, targetUid)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable applyFriendNum(String token) {
        return apiService.applyFriendNum(token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable getFriendList(String token) {
        return apiService.getFriendList(token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable getApplyFriendList(String token) {
        return apiService.getApplyFriendList(token)
                .compose(RxSchedulers.io_main());
    }

    /**
     * status is a String forwarded unchanged, and its allowed values are not checked here.
     */
    @Override
    public Observable agreeOrRefuseFriend(String token, String applyId, String status) {
        return apiService.agreeOrRefuseFriend(token, applyId, status)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable cancelApply(String token) {
        return apiService.cancelApply(token)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Takes no page, unlike getSystemMsgList, and calls a different ApiService method.
     */
    @Override
    public Observable get_system_msg_list(String token) {
        return apiService.get_system_msg_list(token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_like_list(String token, String targetUid) {
        return apiService.get_like_list(token, targetUid)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_like_ta_list(String token, String user_id, int page) {
        return apiService.get_like_ta_list(token, user_id, page)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_like_me_list(String token, int page) {
        return apiService.get_like_me_list(token, page)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_my_like_list(String token, int page) {
        return apiService.get_my_like_list(token, page)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_mutual_like_list(String token, int page) {
        return apiService.get_mutual_like_list(token, page)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_visit_ta_list(String token, String user_id, int page) {
        return apiService.get_visit_ta_list(token, user_id, page)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_visit_me_list(String token, int page) {
        return apiService.get_visit_me_list(token, page)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_my_mutual_tips(String token) {
        return apiService.get_my_mutual_tips(token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable del_mutual_tips(String token) {
        return apiService.del_mutual_tips(token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_mutual_comment_reply_tips(String token) {
        return apiService.get_mutual_comment_reply_tips(token)
                .compose(RxSchedulers.io_main());
    }

    /**
     * msgId is a String and result an int, both forwarded as given with no range check on result.
     */
    @Override
    public Observable confirm_exchange_wx(String token, String msgId, int result) {
        return apiService.confirm_exchange_wx(token, msgId, result)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable decrypt_user_like(String token) {
        return apiService.decrypt_user_like(token)
                .compose(RxSchedulers.io_main());
    }

    /**
     * One of only two methods with a typed result, so subscribers get ApiRespons<Object> without a
     * cast; pay_like_me below has the same form.
     */
    @Override
    public Observable<ApiRespons<Object>> pay_visit(String token) {
        return apiService.pay_visit(token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ApiRespons<Object>> pay_like_me(String token) {
        return apiService.pay_like_me(token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable apply_exchange_wx(String token, String user_id) {
        return apiService.apply_exchange_wx(token, user_id)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable pay_decrypt_like(String token) {
        return apiService.pay_decrypt_like(token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable set_exchange_wx_mobile(String token, String wxAccount, String mobile) {
        return apiService.set_exchange_wx_mobile(token, wxAccount, mobile)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_tips_num(String token) {
        return apiService.get_tips_num(token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable del_like_num(String token) {
        return apiService.del_like_num(token)
                .compose(RxSchedulers.io_main());
    }

    /**
     * money is a String, so no numeric parsing or rounding happens here.
     */
    @Override
    public Observable get_coin_map(String token, String money) {
        return apiService.get_coin_map(token, money)
                .compose(RxSchedulers.io_main());
    }

    /**
     * order_sn is forwarded unchanged; pay_zfb below takes the same parameters and differs only in
     * the ApiService method it calls.
     */
    @Override
    public Observable pay_wx(String token, String order_sn) {
        return apiService.pay_wx(token, order_sn)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable pay_zfb(String token, String order_sn) {
        return apiService.pay_zfb(token, order_sn)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Like the page of getSystemMsgList, msgId is a String passed through as given.
     */
    @Override
    public Observable delete_system_msg(String token, String msgId) {
        return apiService.delete_system_msg(token, msgId)
                .compose(RxSchedulers.io_main());
    }
}
