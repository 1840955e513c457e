/*
 * Declares the server calls the app makes, each returning an Observable; AutoConfigDataRepository
 * implements it by forwarding each to ApiService. Most calls take token first, but the seven
 * before getHomeRecommendation take credentials, a code or wxToken instead, and uploadImages and
 * sendQuan take only a list of multipart parts. All but pay_visit and pay_like_me return a raw
 * Observable, so the element type is not fixed here.
 */
package com.draneria.newapp.api;

import com.cfbx.framework.ApiRespons;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * A new method must be added to every implementation, and because most returns are raw, the
 * compiler does not catch a mismatch in what ApiService emits.
 */
public interface AutoConfigDataSource {
    /**
     * login and regist take no token, and all seven regist parameters are Strings, so their order
     * alone ties each value to its field.
     */
    Observable login(String username, String password);
    Observable regist(String username, String password, String mobile, String gender, String birthday, String qq, String isSingle);
    /**
     * The WeChat flow keys its later calls on wxToken, while the other calls take token.
     */
    Observable getWxLoginToken(String code);
    Observable wxLogin(String wxToken);
    /**
     * Keys on wxToken, while updatePhone later takes token and mobile for the same kind of change.
     */
    Observable bindMobile(String wxToken, String mobile);
    Observable wxBindNewUser(String username, String password, String mobile, String gender, String birthday, String qq, String isSingle, String wxToken);
    Observable wxBindOldUser(String password, String wxToken);
    Observable getHomeRecommendation(String token, int gender, String ageRange, int constellationId,String hasIdentity,int page);
    Observable getActivityList(String token, int date, int type, int page);
    Observable getActivityConfig(String token);
    Observable getActivityDetail(String token, int id);
    Observable join_act(String token, int activity_id, int isInvisible);
    Observable pay_invisible_join_activity(String token, int id);
    Observable pay_look_invisible_join_activity(String token, int id);
    Observable quit_act(String token, int activity_id);
    Observable getQuanBanner(String token);
    Observable getQuanList(String token,int page);
    Observable replayQuan(String token, int blog_id, int reply_user_id, String content);
    /**
     * The two getNearPeople overloads differ only in argument count, and the longer one takes
     * eleven arguments; implementations must provide both.
     */
    Observable getNearPeople(String token, int page, String username);
    Observable getNearPeople(String token, int page, String username, int searchWithConds, String ageRange, String activityTimesRange, String levelScoreRange, int gender, String constellation, int isSingle, int hasPicture);
    Observable getUserActs(String token, String userId, int type);
    Observable getMyInfo(String token);
    /**
     * uploadImages and sendQuan take only parts, with no token parameter.
     */
    Observable uploadImages(List<MultipartBody.Part> parts);
    Observable getUserQuanList(String token, int uid, int latestMid);
    Observable quanLike(String token, int blog_id);
    Observable quanUnlike(String token, int blog_id);
    Observable sendQuan(List<MultipartBody.Part> parts);
    Observable getUserDetail(String token, String userId);
    Observable getChatToken(String token);
    Observable delQuan(String token, String blogId);
    Observable delQuanComment(String token, String commentId);
    Observable report(String token, int mid, int mhid);
    Observable quanDetail(String token, int blog_id);
    Observable addFriend(String token, String userId);
    Observable deleteFriend(String token, String userId);
    Observable addBlack(String token, String userId);
    Observable cancelBlack(String token, String userId);
    Observable checkMsg(String token, String userId);
    Observable payMsg(String token);
    /**
     * page is a String here, while the other lists take an int page, so the two cannot be swapped
     * for one another.
     */
    Observable getSystemMsgList(String token, String page);
    Observable payPic(String token);
    Observable logout(String token);
    Observable updatePhone(String token, String mobile);
    Observable getBlackList(String token);
    Observable syncLocation(String token, String longitude, String latitude);
    Observable isHaveSysMsg(String token);
    Observable homeStar(String token, int targetUid);
    Observable applyFriendNum(String token);
    Observable getFriendList(String token);
    Observable getApplyFriendList(String token);
    Observable agreeOrRefuseFriend(String token, String applyId, String status);
    Observable cancelApply(String token);
    /**
     * Has no page at all, unlike getSystemMsgList above.
     */
    Observable get_system_msg_list(String token);
    Observable get_like_list(String token, String targetUid);
    Observable get_like_ta_list(String token, String user_id, int page);
    Observable get_like_me_list(String token, int page);
    Observable get_my_like_list(String token, int page);
    Observable get_mutual_like_list(String token, int page);
    Observable get_visit_ta_list(String token, String user_id, int page);
    Observable get_visit_me_list(String token, int page);
    Observable get_my_mutual_tips(String token);
    Observable del_mutual_tips(String token);
    Observable get_mutual_comment_reply_tips(String token);
    Observable confirm_exchange_wx(String token, String msgId, int result);
    Observable decrypt_user_like(String token);
    /**
     * The only two typed returns; making them raw would force casts in subscribers that rely on
     * ApiRespons<Object>.
     */
    Observable<ApiRespons<Object>> pay_visit(String token);
    Observable<ApiRespons<Object>> pay_like_me(String token);
    Observable apply_exchange_wx(String token, String user_id);
    Observable pay_decrypt_like(String token);
    Observable set_exchange_wx_mobile(String token, String wxAccount, String mobile);
    Observable get_tips_num(String token);
    Observable del_like_num(String token);
    Observable get_coin_map(String token, String money);
    Observable pay_wx(String token, String order_sn);
    /**
     * pay_wx and pay_zfb share one signature, token then order_sn, both Strings.
     */
    Observable pay_zfb(String token, String order_sn);
    Observable delete_system_msg(String token, String msgId);
}
