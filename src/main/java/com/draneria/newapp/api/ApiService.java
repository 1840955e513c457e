/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Each method turns its arguments
 * into one POST request and returns an RxJava Observable whose item is an ApiRespons wrapping a
 * typed payload. The request is carried out only when a caller subscribes, and threading is left
 * to the caller. Most methods send form fields, usually including join_token, a session value the
 * caller must supply. Two methods send multipart bodies instead, and some paths are shared by more
 * than one method with different fields or result types.
 */
package com.draneria.newapp.api;

import com.cfbx.framework.ApiRespons;
import com.draneria.newapp.http.entity.ActivityConfigEntity;
import com.draneria.newapp.http.entity.ActivityDetailEntity;
import com.draneria.newapp.http.entity.ActivitysListEntity;
import com.draneria.newapp.http.entity.ActivitysResultEntity;
import com.draneria.newapp.http.entity.ApplyFriendsEntity;
import com.draneria.newapp.http.entity.ApplyFriendsListEntity;
import com.draneria.newapp.http.entity.BindMobileEntity;
import com.draneria.newapp.http.entity.ChangeWxEntity;
import com.draneria.newapp.http.entity.ChatTokenEntity;
import com.draneria.newapp.http.entity.CheckMyMsgEntity;
import com.draneria.newapp.http.entity.FriendListEntity;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.HomeRecommendationEntity;
import com.draneria.newapp.http.entity.LoginEntity;
import com.draneria.newapp.http.entity.MessageListEntity;
import com.draneria.newapp.http.entity.MyInfoEntity;
import com.draneria.newapp.http.entity.MyQuanLikeNumEntity;
import com.draneria.newapp.http.entity.NearPeopleEntity;
import com.draneria.newapp.http.entity.NewLikeNumEntity;
import com.draneria.newapp.http.entity.NewMsgEntity;
import com.draneria.newapp.http.entity.PayZfbEntity;
import com.draneria.newapp.http.entity.QuanBannerEntity;
import com.draneria.newapp.http.entity.QuanListEntity;
import com.draneria.newapp.http.entity.ReceivedLikeEntity;
import com.draneria.newapp.http.entity.ReplayEntity;
import com.draneria.newapp.http.entity.SystemMsgEntity;
import com.draneria.newapp.http.entity.UserDetailEntity;
import com.draneria.newapp.http.entity.WxLoginEntity;
import com.draneria.newapp.http.entity.WxPayEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * No headers or base URL appear here, so both come from the Retrofit instance that creates this
 * interface. Paths that start with a slash replace any path part of that base URL.
 */
public interface ApiService {
    /**
     * Sends username and password as form fields and returns LoginEntity, the same payload type as
     * wxBindNewUser and wxBindOldUser, so all three results can be handled alike.
     */
    @FormUrlEncoded
    @POST("/user/login")
    Observable<ApiRespons<LoginEntity>> login(@Field("username") String username, @Field("password") String password);

    /**
     * Takes a code and returns WxLoginEntity, the same type as wxLogin. wxLogin and the bind calls
     * below take a wx_token instead of a code, so the caller must carry that value from one step
     * to the next.
     */
    @FormUrlEncoded
    @POST("/third/get_wx_token")
    Observable<ApiRespons<WxLoginEntity>> getWxLoginToken(@Field("code") String code);

    @FormUrlEncoded
    @POST("/third/wx_login")
    Observable<ApiRespons<WxLoginEntity>> wxLogin(@Field("wx_token") String wxToken);

    /**
     * Sends the same seven fields as regist plus wx_token, but returns a LoginEntity where regist
     * returns Object. gender, birthday and is_single are strings, so the caller decides their text
     * form.
     */
    @FormUrlEncoded
    @POST("/third/wx_bind_new")
    Observable<ApiRespons<LoginEntity>> wxBindNewUser(@Field("username") String username,
                                                      @Field("password") String password,
                                                      @Field("mobile") String mobile,
                                                      @Field("gender") String gender,
                                                      @Field("birthday") String birthday,
                                                      @Field("qq") String qq,
                                                      @Field("is_single") String isSingle,
                                                      @Field("wx_token") String wxToken);

    /**
     * Sends only password and wx_token; no username field is part of this request.
     */
    @FormUrlEncoded
    @POST("/third/wx_bind_old")
    Observable<ApiRespons<LoginEntity>> wxBindOldUser(@Field("password") String password,
                                                      @Field("wx_token") String wxToken);

    /**
     * Unlike most calls, this one is keyed by wx_token rather than join_token.
     */
    @FormUrlEncoded
    @POST("/third/wx_bind_mobile")
    Observable<ApiRespons<BindMobileEntity>> bindMobile(@Field("wx_token") String wxToken,
                                                      @Field("mobile") String mobile);

    /**
     * Paged by page. gender and constellation_id go out as decimal integers, while age_range and
     * has_identity are strings passed through unchanged, so their format is whatever the caller
     * builds.
     */
    @FormUrlEncoded
    @POST("/recommend/member")
    Observable<ApiRespons<List<HomeRecommendationEntity>>> getHomeRecommendation(@Field("join_token") String joinToken,
                                                                                       @Field("gender") int genderTag,
                                                                                       @Field("age_range") String ageRangeTag,
                                                                                       @Field("constellation_id") int constellationTag,
                                                                                       @Field("has_identity") String hasIdentityTag,
                                                                                       @Field("page") int currentPage);

    /**
     * Multipart with no join_token parameter, so the token and every other value must be among the
     * parts the caller builds. sendQuan posts to its own path with the same shape.
     */
    @Multipart
    @POST("/user/save_profile")
    Observable<ApiRespons<Object>> uploadImages(@Part List<MultipartBody.Part> files);

    /**
     * The payload is typed as Object, so no entity class is mapped for a successful registration.
     */
    @FormUrlEncoded
    @POST("/user/register")
    Observable<ApiRespons<Object>> regist(@Field("username") String username,
                                          @Field("password") String password,
                                          @Field("mobile") String mobile,
                                          @Field("gender") String gender,
                                          @Field("birthday") String birthday,
                                          @Field("qq") String qq,
                                          @Field("is_single") String isSingle);

    @FormUrlEncoded
    @POST("/user/logout")
    Observable<ApiRespons<Object>> logout(@Field("join_token") String token);

    /**
     * Returns the session's own profile. getUserDetail below returns another member's profile,
     * selected by target_uid.
     */
    @FormUrlEncoded
    @POST("/member/myself")
    Observable<ApiRespons<MyInfoEntity>> getMyInfo(@Field("join_token") String token);

    @FormUrlEncoded
    @POST("/member/detail")
    Observable<ApiRespons<UserDetailEntity>> getUserDetail(@Field("join_token") String joinToken,
                                                           @Field("target_uid") String targetUid);

    /**
     * addBlack and cancelBlack take the same two fields. The list from getBlackList is parsed into
     * FriendListEntity, the same type getFriendList uses.
     */
    @FormUrlEncoded
    @POST("/member/make_black")
    Observable<ApiRespons<Object>> addBlack(@Field("join_token") String joinToken,
                                            @Field("target_uid") String targetUid);

    @FormUrlEncoded
    @POST("/member/cancel_black")
    Observable<ApiRespons<Object>> cancelBlack(@Field("join_token") String joinToken,
                                               @Field("target_uid") String targetUid);

    @FormUrlEncoded
    @POST("/member/get_black_list")
    Observable<ApiRespons<List<FriendListEntity>>> getBlackList(@Field("join_token") String joinToken);

    /**
     * Posts to the same path as the overload below but sends only join_token, page and username,
     * so no search_* field reaches the server. Retrofit leaves out fields whose value is null, so
     * a null searchTag drops the username field entirely.
     */
    @FormUrlEncoded
    @POST("/member/all")
    Observable<ApiRespons<List<NearPeopleEntity>>> getNearPeople(@Field("join_token") String joinToken,
                                                                 @Field("page") int current_page,
                                                                 @Field("username") String searchTag);

    /**
     * Every int parameter is always sent, even when it is 0; for example, search_gender 0 arrives
     * as the text "0". A numeric condition therefore cannot be left out the way a null string
     * leaves out a text field.
     */
    @FormUrlEncoded
    @POST("/member/all")
    Observable<ApiRespons<List<NearPeopleEntity>>> getNearPeople(@Field("join_token") String joinToken,
                                                                 @Field("page") int current_page,
                                                                 @Field("username") String searchTag,
                                                                 @Field("search_with_conds") int search_with_conds,
                                                                 @Field("search_age_range") String search_age_range,
                                                                 @Field("search_activity_times_range") String search_activity_times_range,
                                                                 @Field("search_level_score_range") String search_level_score_range,
                                                                 @Field("search_gender") int search_gender,
                                                                 @Field("search_constellation") String search_constellation,
                                                                 @Field("search_is_single") int search_is_single,
                                                                 @Field("search_has_picture") int search_has_picture);

    @FormUrlEncoded
    @POST("/member/my_friends")
    Observable<ApiRespons<List<FriendListEntity>>> getFriendList(@Field("join_token") String joinToken);

    /**
     * Returns a ChatTokenEntity for the session named by join_token.
     */
    @FormUrlEncoded
    @POST("/rong/get_chat_token")
    Observable<ApiRespons<ChatTokenEntity>> getChatToken(@Field("join_token") String joinToken);

    /**
     * Keyed by target_uid. agreeOrRefuseFriend at confirm_add_friend takes an id and a type
     * instead.
     */
    @FormUrlEncoded
    @POST("/member/add_friend")
    Observable<ApiRespons<Object>> addFriend(@Field("join_token") String joinToken,@Field("target_uid") String targetUid);

    /**
     * get_like_ta_list and get_visit_ta_list are paged. get_like_list between them takes no page
     * and posts to a different path, yet all three parse into ReceivedLikeEntity.
     */
    @FormUrlEncoded
    @POST("/member/get_like_ta_list")
    Observable<ApiRespons<ReceivedLikeEntity>> get_like_ta_list(@Field("join_token") String joinToken,
                                            @Field("target_uid") String targetUid,@Field("page") int page);

    @FormUrlEncoded
    @POST("/member/get_like_list")
    Observable<ApiRespons<ReceivedLikeEntity>> get_like_list(@Field("join_token") String joinToken,
                                              @Field("target_uid") String targetUid);
    @FormUrlEncoded
    @POST("/member/get_visit_ta_list")
    Observable<ApiRespons<ReceivedLikeEntity>> get_visit_ta_list(@Field("join_token") String joinToken,
                                                  @Field("target_uid") String targetUid,@Field("page") int page);

    /**
     * Sends both the session token and a target_uid, so the coin map is requested for a named
     * member.
     */
    @FormUrlEncoded
    @POST("/coin/get_coin_map")
    Observable<ApiRespons<GetCoinMapEntity>> get_coin_map(@Field("join_token") String joinToken,
                                         @Field("target_uid") String targetUid);

    /**
     * Both coordinates are strings and sit next to each other in the same order as the fields, so
     * swapped arguments still compile and are sent under the wrong names.
     */
    @FormUrlEncoded
    @POST("/user/sync_location")
    Observable<ApiRespons<Object>> syncLocation(@Field("join_token") String joinToken,
                                              @Field("longitude") String longitude,
                                                @Field("latitude") String latitude);

    /**
     * Sends only a mobile field, although the path also names qq.
     */
    @FormUrlEncoded
    @POST("/user/change_mobile_qq")
    Observable<ApiRespons<Object>> updatePhone(@Field("join_token") String joinToken,
                                               @Field("mobile") String mobile);

    /**
     * payMsg and payPic send nothing but join_token, so the request names no target; any context
     * must already be held by the server.
     */
    @FormUrlEncoded
    @POST("/coin/pay_msg")
    Observable<ApiRespons<Object>> payMsg(@Field("join_token") String joinToken);

    @FormUrlEncoded
    @POST("/coin/pay_pic")
    Observable<ApiRespons<Object>> payPic(@Field("join_token") String joinToken);

    /**
     * id and type are both strings, so the caller chooses the exact text that selects agree or
     * refuse.
     */
    @FormUrlEncoded
    @POST("/member/confirm_add_friend")
    Observable<ApiRespons<Object>> agreeOrRefuseFriend(@Field("join_token") String joinToken,
                                                            @Field("id") String id,
                                                            @Field("type") String type);

    @FormUrlEncoded
    @POST("/member/apply_friend_list")
    Observable<ApiRespons<List<ApplyFriendsListEntity>>> getApplyFriendList(@Field("join_token") String joinToken);

    @FormUrlEncoded
    @POST("/member/apply_friend_num")
    Observable<ApiRespons<ApplyFriendsEntity>> applyFriendNum(@Field("join_token") String joinToken);

    @FormUrlEncoded
    @POST("/activity/get_base_data")
    Observable<ApiRespons<ActivityConfigEntity>> getActivityConfig(@Field(value = "join_token", encoded = false) String joinToken);

    /**
     * date, type and page all go out as decimal integers and are always present, so 0 is sent
     * rather than omitted.
     */
    @FormUrlEncoded
    @POST("/activity/get_list")
    Observable<ApiRespons<List<ActivitysListEntity>>> getActivityList(@Field(value = "join_token", encoded = false) String joinToken,
                                                                      @Field("date") int date,
                                                                      @Field("type") int type,
                                                                      @Field("page") int page);

    /**
     * The request is keyed by target_uid. confirm_exchange_wx below answers it by msg_id with an
     * int type, and both return ChangeWxEntity.
     */
    @FormUrlEncoded
    @POST("/member/apply_exchange_wx")
    Observable<ApiRespons<ChangeWxEntity>> apply_exchange_wx(@Field("join_token") String joinToken,
                                         @Field("target_uid") String targetUid);
    @FormUrlEncoded
    @POST("/member/confirm_exchange_wx")
    Observable<ApiRespons<ChangeWxEntity>> confirm_exchange_wx(@Field("join_token") String joinToken,
                                                 @Field("msg_id") String msg_id,@Field("type") int type);
    /**
     * Sends wx_account and mobile together in one request.
     */
    @FormUrlEncoded
    @POST("/user/set_exchange_wx_mobile")
    Observable<ApiRespons<Object>> set_exchange_wx_mobile(@Field("join_token") String joinToken,@Field("wx_account") String wx_account,
                                         @Field("mobile") String mobile);

    /**
     * Returns CheckMyMsgEntity for a target_uid and is posted under the message path, not the
     * member path.
     */
    @FormUrlEncoded
    @POST("/message/check_msg")
    Observable<ApiRespons<CheckMyMsgEntity>> checkMsg(@Field("join_token") String joinToken,
                                                                       @Field("target_uid") String targetUid);

    /**
     * Activities are addressed by an int target_aid, while members in most calls are addressed by
     * a String target_uid.
     */
    @FormUrlEncoded
    @POST("/activity/get_detail")
    Observable<ApiRespons<ActivityDetailEntity>> getActivityDetail(@Field("join_token") String joinToken,
                                                                   @Field("target_aid") int aid);

    /**
     * type is an int sent with the target_uid, so it selects which set of that member's activities
     * comes back.
     */
    @FormUrlEncoded
    @POST("/activity/get_user_acts")
    Observable<ApiRespons<ActivitysResultEntity>> getUserActs(@Field("join_token") String joinToken,
                                                              @Field("target_uid") String uid,
                                                              @Field("type") int type);

    /**
     * is_invisible is an int field sent on every join. The two pay_* calls below take the same
     * target_aid but no is_invisible.
     */
    @FormUrlEncoded
    @POST("/activity/join")
    Observable<ApiRespons<Object>> join_act(@Field("join_token") String joinToken,
                                                    @Field("target_aid") int aid,@Field("is_invisible") int is_invisible);

    @FormUrlEncoded
    @POST("/activity/quit")
    Observable<ApiRespons<Object>> quit_act(@Field("join_token") String joinToken,
                                            @Field("target_aid") int aid);

    /**
     * Charges for an invisible join of activity target_aid; the join itself is a separate join_act
     * call.
     */
    @FormUrlEncoded
    @POST("/coin/pay_invisible_join_activity")
    Observable<ApiRespons<Object>> pay_invisible_join_activity(@Field("join_token") String joinToken,
                                                               @Field("target_aid") int aid);

    /**
     * Same fields as the previous method but a different path.
     */
    @FormUrlEncoded
    @POST("/coin/pay_look_invisible_join_activity")
    Observable<ApiRespons<Object>> pay_look_invisible_join_activity(@Field("join_token") String joinToken,
                                                                    @Field("target_aid") int aid);

    /**
     * Returns NewLikeNumEntity counts and sends only the session token.
     */
    @FormUrlEncoded
    @POST("/user/get_tips_num")
    Observable<ApiRespons<NewLikeNumEntity>> get_tips_num(@Field("join_token") String joinToken);

    /**
     * Paged list. pay_like_me below sends only the token, so it carries no page or target.
     */
    @FormUrlEncoded
    @POST("/member/get_like_me_list")
    Observable<ApiRespons<ReceivedLikeEntity>> get_like_me_list(@Field("join_token") String joinToken,@Field("page") int page);

    @FormUrlEncoded
    @POST("/coin/pay_like_me")
    Observable<ApiRespons<Object>> pay_like_me(@Field("join_token") String joinToken);

    /**
     * Paged like get_like_me_list and paired with pay_visit in the same way.
     */
    @FormUrlEncoded
    @POST("/member/get_visit_me_list")
    Observable<ApiRespons<ReceivedLikeEntity>> get_visit_me_list(@Field("join_token") String joinToken,@Field("page") int page);

    @FormUrlEncoded
    @POST("/coin/pay_visit")
    Observable<ApiRespons<Object>> pay_visit(@Field("join_token") String joinToken);

    /**
     * decrypt_user_like and pay_decrypt_like both send only join_token and return Object.
     */
    @FormUrlEncoded
    @POST("/member/decrypt_user_like")
    Observable<ApiRespons<Object>> decrypt_user_like(@Field("join_token") String joinToken);

    @FormUrlEncoded
    @POST("/coin/pay_decrypt_like")
    Observable<ApiRespons<Object>> pay_decrypt_like(@Field("join_token") String joinToken);

    /**
     * Shares MyQuanLikeNumEntity with get_mutual_comment_reply_tips. del_like_num and
     * del_mutual_tips send only the token.
     */
    @FormUrlEncoded
    @POST("/user/get_my_mutual_tips")
    Observable<ApiRespons<MyQuanLikeNumEntity>> get_my_mutual_tips(@Field("join_token") String joinToken);

    /**
     * This is the only path without a leading slash, so Retrofit resolves it against the base
     * URL's path instead of replacing it. The two forms give the same URL only when the base URL
     * has no path.
     */
    @FormUrlEncoded
    @POST("user/del_like_num")
    Observable<ApiRespons<Object>> del_like_num(@Field("join_token") String joinToken);

    @FormUrlEncoded
    @POST("/user/get_mutual_comment_reply_tips")
    Observable<ApiRespons<MyQuanLikeNumEntity>> get_mutual_comment_reply_tips(@Field("join_token") String joinToken);

    @FormUrlEncoded
    @POST("/user/del_mutual_tips")
    Observable<ApiRespons<Object>> del_mutual_tips(@Field("join_token") String joinToken);

    /**
     * pay_zfb and pay_wx send identical fields and differ only in path and payload type. goods_id
     * is a String, so it is sent as given.
     */
    @FormUrlEncoded
    @POST("/join_pay/pay_zfb")
    Observable<ApiRespons<PayZfbEntity>> pay_zfb(@Field("join_token") String joinToken, @Field("goods_id") String goods_id);

    @FormUrlEncoded
    @POST("/join_pay/pay_wx")
    Observable<ApiRespons<WxPayEntity>> pay_wx(@Field("join_token") String joinToken, @Field("goods_id") String goods_id);

    /**
     * Returns a list of QuanBannerEntity and sends only the session token.
     */
    @FormUrlEncoded
    @POST("/mutual/jiao_ying_top")
    Observable<ApiRespons<List<QuanBannerEntity>>> getQuanBanner(@Field("join_token") String joinToken);

    /**
     * Paged by page number. getUserQuanList below pages by latest_mid instead and takes target_uid
     * as an int.
     */
    @FormUrlEncoded
    @POST("/mutual/get_jiao_ying_topics")
    Observable<ApiRespons<List<QuanListEntity>>> getQuanList(@Field("join_token") String joinToken,@Field("page") int page);

    @FormUrlEncoded
    @POST("/mutual/get_one_jiao_ying_topics")
    Observable<ApiRespons<List<QuanListEntity>>> getUserQuanList(@Field("join_token") String joinToken,@Field("target_uid") int target_uid,
                                                                 @Field("latest_mid") int latest_mid);

    /**
     * Returns NewMsgEntity and sends only the session token.
     */
    @FormUrlEncoded
    @POST("/user/new_msg")
    Observable<ApiRespons<NewMsgEntity>> isHaveSysMsg(@Field("join_token") String joinToken);

    /**
     * Posts to the same path as getSystemMsgList but sends no page field and parses the list into
     * MessageListEntity. Each method's type must match the body the server sends for its set of
     * fields.
     */
    @FormUrlEncoded
    @POST("/message/get_system_msg_list")
    Observable<ApiRespons<List<MessageListEntity>>> get_system_msg_list(@Field("join_token") String joinToken);

    /**
     * page is a String here, unlike the int page used elsewhere; it is sent as given, so a null
     * page drops the field.
     */
    @FormUrlEncoded
    @POST("/message/get_system_msg_list")
    Observable<ApiRespons<List<SystemMsgEntity>>> getSystemMsgList(@Field("join_token") String joinToken,@Field("page") String page);

    /**
     * Returns one QuanListEntity, the same type getQuanList returns in a list, keyed by an int
     * mid.
     */
    @FormUrlEncoded
    @POST("/mutual/get_mutual_detail")
    Observable<ApiRespons<QuanListEntity>> quanDetail(@Field("join_token") String joinToken,@Field("mid") int mid);

    @FormUrlEncoded
    @POST("/member/get_my_like_list")
    Observable<ApiRespons<ReceivedLikeEntity>> get_my_like_list(@Field("join_token") String joinToken,@Field("page") int page);

    /**
     * quanLike and quanUnlike take the same fields, so only the path decides whether a rating is
     * added or removed.
     */
    @FormUrlEncoded
    @POST("/mutual/add_rating")
    Observable<ApiRespons<Object>> quanLike(@Field("join_token") String joinToken,@Field("mid") int mid);

    @FormUrlEncoded
    @POST("/mutual/del_rating")
    Observable<ApiRespons<Object>> quanUnlike(@Field("join_token") String joinToken,@Field("mid") int mid);

    /**
     * Paged and parsed into ReceivedLikeEntity like the other like lists.
     */
    @FormUrlEncoded
    @POST("/member/get_mutual_like_list")
    Observable<ApiRespons<ReceivedLikeEntity>> get_mutual_like_list(@Field("join_token") String joinToken,@Field("page") int page);

    /**
     * target_uid is an int here, while most member calls send it as a String; both reach the
     * server as text.
     */
    @FormUrlEncoded
    @POST("/member/add_like")
    Observable<ApiRespons<Object>> homeStar(@Field("join_token") String joinToken,@Field("target_uid") int target_uid);

    @Multipart
    @POST("/mutual/publish_jiao_ying_topic")
    Observable<ApiRespons<Object>> sendQuan(@Part List<MultipartBody.Part> files);

    /**
     * mid and reply_uid are ints and always sent, and reply_content is the text of the reply. The
     * response is parsed into ReplayEntity.
     */
    @FormUrlEncoded
    @POST("/mutual/reply_jiao_ying")
    Observable<ApiRespons<ReplayEntity>> replayQuan(@Field("join_token") String joinToken,
                                                              @Field("mid") int mid,
                                                              @Field("reply_uid") int reply_uid,
                                                              @Field("reply_content") String reply_content);

    /**
     * Sends only the session token.
     */
    @FormUrlEncoded
    @POST("/user/cancel_apply")
    Observable<ApiRespons<Object>> cancelApply(@Field("join_token") String joinToken);

    /**
     * Takes the same fields as addFriend but posts to cancel_friend.
     */
    @FormUrlEncoded
    @POST("/member/cancel_friend")
    Observable<ApiRespons<Object>> deleteFriend(@Field("join_token") String joinToken,
                                         @Field("target_uid") String targetUid);
    /**
     * msg_id is a String, so a null value drops the field rather than sending a number.
     */
    @FormUrlEncoded
    @POST("/message/delete_system_msg")
    Observable<ApiRespons<Object>> delete_system_msg(@Field("join_token") String joinToken,
                                                @Field("msg_id") String msgId);

    /**
     * mid is a String here, while quanDetail, quanLike and replayQuan take an int mid. Both forms
     * reach the server as text.
     */
    @FormUrlEncoded
    @POST("/mutual/del_jiao_ying")
    Observable<ApiRespons<Object>> delQuan(@Field("join_token") String joinToken,@Field("mid") String mid);

    /**
     * mhid is a String and names the reply to delete.
     */
    @FormUrlEncoded
    @POST("/mutual/del_jiao_ying_reply")
    Observable<ApiRespons<Object>> delQuanComment(@Field("join_token") String joinToken,@Field("mhid") String mhid);

    /**
     * mid and mhid are ints and always sent together, so a 0 for either reaches the server as "0"
     * rather than being omitted.
     */
    @FormUrlEncoded
    @POST("/mutual/report")
    Observable<ApiRespons<Object>> report(@Field("join_token") String joinToken,
                                          @Field("mid") int mid,
                                          @Field("mhid") int mhid);

}
