/*
 * Shows another user's profile page and turns taps on it into requests through
 * UserInfoDetailPresenter, whose results come back through the UserInfoDetailContract.View
 * callbacks. On start it asks the presenter for the user's detail. showData then fills the views
 * and stores the entity in currentUser, and sets the isFriend and isBlack flags that the
 * more-actions sheet reads. Taps go through one onViewClicked switch. The header image follows a
 * small state machine keyed on the entity's msk code. The exchange request has its own error path
 * that can bind contact data, pay, or open the coin-purchase dialog, and then retries the
 * exchange. noCoinType records which action last started, so the coin dialog knows what it was
 * opened for.
 */
package com.draneria.newapp.view.mainInterface;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cfbx.framework.exception.ApiException;
import com.donkingliang.labels.LabelsView;
import com.jaren.lib.view.LikeView;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.customview.ToolBarBuilder;
import com.draneria.newapp.dialog.ActionSheetDialog;
import com.draneria.newapp.http.entity.AddHuatiEntity;
import com.draneria.newapp.http.entity.ChangeWxEntity;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.MyInfoEntity;
import com.draneria.newapp.http.entity.PictureInfoEntity;
import com.draneria.newapp.http.entity.UserDetailEntity;
import com.draneria.newapp.tools.ImageLoaderUtil;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.WebViewAct;
import com.draneria.newapp.view.letterview.BezierAnimView;
import com.draneria.newapp.view.mainInterface.adapter.HuatiAdapter;
import com.draneria.newapp.view.mainInterface.contract.UserInfoDetailContract;
import com.draneria.newapp.view.mainInterface.presenter.UserInfoDetailPresenter;
import com.draneria.newapp.weight.CustomBindWxAndPhonePopup;
import com.draneria.newapp.weight.CustomDialogPurchaseCurrency;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 他人主页
 */

public class UserInfoDetailAct extends MyBaseActivity implements UserInfoDetailContract.View {
    /**
     * Header image. showData loads it clear or blurred. Tapping it either opens the full picture
     * or shows a prompt chosen by currentUser's msk code.
     */
    @BindView(R.id.top_image)
    ImageView topImage;
    @BindView(R.id.avatar_image)
    ImageView avatarImage;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.gender_image)
    ImageView genderImage;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_single)
    TextView tvSingle;
    @BindView(R.id.tv_xingzuo)
    TextView tvXingzuo;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Shows the viewed user's balance as a prefix string plus getIntegral(). The text is built in
     * showData.
     */
    @BindView(R.id.tv_jiaoyingbi)
    TextView tvJiaoyingbi;

    /**
     * Holds the user's tags. When the tag list is null or empty, emptyTags is shown instead and
     * the labels are not touched.
     */
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.empty_tags)
    TextView emptyTags;
    /**
     * Lists the entries from getHuati() through mHuatiAdapter. emptyHuati is shown when that list
     * is null or empty.
     */
    @BindView(R.id.recycler_huati)
    RecyclerView recyclerHuati;
    @BindView(R.id.empty_huati)
    TextView emptyHuati;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Heart animation for the like button. It is made visible and checked on tap, then unchecked
     * and hidden 3000 ms later by a runnable posted on handler.
     */
    @BindView(R.id.lv)
    LikeView lv;

    /**
     * Trust badge. Its background is picked in showData from has_identity, star_level_score and
     * gender. Tapping it opens an explanation page in WebViewAct.
     */
    @BindView(R.id.iv_trust_and_is_authentication)
    ImageView iv_trust_and_is_authentication;

    /**
     * Animation view for the exchange request. The right side gets this user's icon and the left
     * side gets the icon stored under key "4". It is shown for 2500 ms after the exchange
     * succeeds.
     */
    @BindView(R.id.changewx_view)
    BezierAnimView changewxView;

    private HuatiAdapter mHuatiAdapter;
    /**
     * Starts empty and is handed to the adapter. showData later replaces the adapter's data with
     * setNewData, not by adding to this list.
     */
    private List<AddHuatiEntity> mHuatiList = new ArrayList<>();

    private UserInfoDetailPresenter userInfoDetailPresenter;
    /**
     * Read from the launch bundle under "uid", and stays null when no bundle was given. It is sent
     * to the presenter as text, and the like action passes it to Integer.parseInt, so it must hold
     * digits for that tap.
     */
    private String uid;
    /**
     * Stays null until the first detail response arrives. The top image, tv_jiaoyingquan and
     * like_tv cases all check for null before using it. payPicSuccess changes its msk code in
     * place.
     */
    private UserDetailEntity currentUser;

    /**
     * Fallback header images, chosen at random in showData when the user has no picture: boy
     * images for gender 1 and girl images for every other value.
     */
    private Integer[] girlTopImage = {
            R.drawable.girl1, R.drawable.girl2
    };
    private Integer[] boyTopImage = {
            R.drawable.boy1,
            R.drawable.boy2
    };
    /**
     * Start as friend and not blacklisted, and are overwritten by showData from is_friend and
     * is_black. The add, delete and blacklist callbacks then update them, and the action sheet
     * reads them each time it is built to choose its labels and which request to send.
     */
    private boolean isFriend = true;
    private boolean isBlack = false;

    @Override
    public int bindLayout() {
        return R.layout.act_user_detail_layout;
    }

    @Override
    public void initParams(Bundle params) {
        if (params != null) {
            uid = params.getString("uid");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The presenter is created before the request because the request is its first call. Every
        // presenter call in this class passes the value stored under key "2" as its first
        // argument.
        userInfoDetailPresenter = new UserInfoDetailPresenter(this);
        userInfoDetailPresenter.getUserDetail(SPUtils.getData("2"), uid);
        // Builds the list adapter that showData fills when the detail response arrives.
        initAdapter();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initTopBar() {
        // Both the back icon and the three-dot icon call onViewClicked. Its switch handles
        // lib_base_header_bar_left by finishing and lib_base_header_bar_right by opening the
        // action sheet.
        setStatusBarMode(true);
        new ToolBarBuilder(this).setLeftImageView(R.drawable.ic_back).setLeftOnClickListener(this::onViewClicked).setRight_image(R.drawable.detail_three_dot)
                .setRightOnClickListener(this::onViewClicked).setRight_imageHeightWidth(5, 20);
    }

    /**
     * Attaches HuatiAdapter to recyclerHuati with a vertical LinearLayoutManager. mHuatiAdapter
     * must be set before showData calls setNewData on it.
     */
    private void initAdapter() {
        mHuatiAdapter = new HuatiAdapter(mHuatiList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerHuati.setLayoutManager(manager);
        mHuatiAdapter = new HuatiAdapter(mHuatiList);
        mHuatiAdapter.bindToRecyclerView(recyclerHuati);
        recyclerHuati.setAdapter(mHuatiAdapter);
    }


    @Override
    public void getUserDetailSuccess(UserDetailEntity entity) {
        // The only place showData is called, so the page is filled once per successful detail
        // response.
        showData(entity);
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity. The delayed runnables that hide lv and changewxView run there.
     */
    private Handler handler = new Handler();


    /**
     * Only reports that the request was sent. isFriend is not changed, so the action sheet keeps
     * offering "add friend" until the detail is loaded again. The confirm button does nothing, and
     * false keeps the cancel button visible.
     */
    @Override
    public void addFriendSuccess(Object o) {
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated() {
                        Log.e("tag", "弹窗创建了，每个弹窗的对象的onCreate只会执行一次");
                    }

                    @Override
                    public void beforeShow() {
                        super.beforeShow();
                        Log.e("tag", "beforeShow，在每次show之前都会执行，可以用来进行多次的数据更新。");
                    }

                    @Override
                    public void onShow() {
                        Log.e("tag", "onShow");
                    }

                    @Override
                    public void onDismiss() {
                        Log.e("tag", "onDismiss");
                    }

                    @Override
                    public boolean onBackPressed() {
                        return true;
                    }
                })
                .asConfirm("提示", "您的好友申请已发送，请等待对方同意", "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                            }
                        }, null, false)
                .bindLayout(R.layout.dialog)
                .show();
    }

    /**
     * Nothing to do after a report succeeds. The report sheet item only shows a notice locally and
     * sends no request.
     */
    @Override
    public void reportSuccess(Object o) {

    }

    /**
     * Blacklisting also clears isFriend, so the next action sheet offers "add friend" and "remove
     * from blacklist".
     */
    @Override
    public void addBlackSuccess(Object o) {
        isBlack = true;
        isFriend = false;
        ToastMessageUtils.toastSuccess("已加入黑名单", true);
    }

    /**
     * Leaves isFriend as it is. A user removed from the blacklist therefore still appears as not a
     * friend until showData runs again.
     */
    @Override
    public void cancelBlackSuccess(Object o) {
        isBlack = false;
        ToastMessageUtils.toastSuccess("已移出黑名单", true);
    }

    @Override
    public void deleteFriendSuccess(Object o) {
        // Only the flag changes. The next action sheet shows the add-friend label instead.
        isFriend = false;
        ToastMessageUtils.toastSuccess("已删除好友", true);
    }

    /**
     * Nothing happens on success, because the like animation already ran when the button was
     * tapped, whatever the result.
     */
    @Override
    public void homeStarSuccess(Object o) {

    }

    /**
     * Called after the payment confirmed in the top image's 900 branch, where currentUser is
     * already non-null. Setting msk code 0 makes the next tap on the header open the full picture.
     * The reload uses loadImage, so the clear picture replaces the blurred one.
     */
    @Override
    public void payPicSuccess(Object o) {
        ToastMessageUtils.toastSuccess("亲，您已成功缴纳30骄莺币，可以继续浏览照片啦~", true);
        currentUser.setMsk_code(0);
        ImageLoaderUtil.getInstance().loadImage(MyApplication.getContext(), currentUser.getPicture(), topImage);
    }

    /**
     * 页面显示
     *
     * @param data
     */
    private void showData(UserDetailEntity data) {
        // Keeps the entity for the click handlers, then fills each view. Blurring depends on
        // need_msk, while the tap behavior depends on msk_code, so the two can differ.
        currentUser = data;
        // need_msk 0 loads the picture clear. Any other value goes through loadVagueImage with 60
        // as its last argument. In both branches a missing picture falls back to a random default
        // image.
        if (data.getNeed_msk() == 0) {
            //有图
            if (!TextUtils.isEmpty(data.getPicture())) {
                ImageLoaderUtil.getInstance().loadImage(MyApplication.getContext(), data.getPicture(), topImage);
            } else {
                //没有图，默认图
                if (data.getGender() == 1) {
                    // Math.random() is in [0, 1). Multiplied by a length of 2 this gives 0.0 to
                    // 1.999…, and the int cast gives index 0 or 1, so the index stays inside the
                    // array.
                    ImageLoaderUtil.getInstance().loadImage(MyApplication.getContext(), boyTopImage[(int) (Math.random() * boyTopImage.length)], topImage);
                } else {
                    ImageLoaderUtil.getInstance().loadImage(MyApplication.getContext(), girlTopImage[(int) (Math.random() * girlTopImage.length)], topImage);
                }
            }
        } else {
            //有图
            if (!TextUtils.isEmpty(data.getPicture())) {
                ImageLoaderUtil.getInstance().loadVagueImage(MyApplication.getContext(), data.getPicture(), topImage, 60);
            } else {
                //没有图，默认图
                if (data.getGender() == 1) {
                    ImageLoaderUtil.getInstance().loadVagueImage(MyApplication.getContext(), boyTopImage[(int) (Math.random() * boyTopImage.length)], topImage, 60);
                } else {
                    ImageLoaderUtil.getInstance().loadVagueImage(MyApplication.getContext(), girlTopImage[(int) (Math.random() * girlTopImage.length)], topImage, 60);
                }
            }
        }
        // The avatar and both sides of changewxView are set only when an icon string is present.
        // Otherwise they keep whatever they showed before.
        if (!TextUtils.isEmpty(data.getIcon()) && avatarImage != null) {
            ImageLoaderUtil.getInstance().loadCircleImage(MyApplication.getContext(), data.getIcon(), avatarImage);
            changewxView.setRightView(data.getIcon());
            // getUserInfo returns an object that is cast to MyInfoEntity. A null result skips the
            // left side of the animation.
            MyInfoEntity myInfoEntity = (MyInfoEntity) SPUtils.getUserInfo("4");
            if (myInfoEntity != null) {
                changewxView.setLeftView(myInfoEntity.getIcon());
            }
        }
        tvUsername.setText(data.getUsername());
        // Gender 1 gets the male icon and every other value gets the female one. The header
        // fallback and badge choices below use the same rule.
        if (data.getGender() == 1) {
            genderImage.setBackgroundResource(R.drawable.icon_nan);
        } else {
            genderImage.setBackgroundResource(R.drawable.icon_nv);
        }
        // Appending "" makes a String. Passing the int to setText would make TextView treat it as
        // a resource id.
        tvAge.setText(data.getAge() + "");
        tvJob.setText(data.getJob());
        if (data.getIs_single() == 1) {
            tvSingle.setText("单身");
        } else {
            tvSingle.setText("非单身");
        }

        // Without identity the badge is always detail_0. With identity, the score picks a level
        // image in steps of 20, male or female by gender.
        if (data.getHas_identity() == 0) {
            iv_trust_and_is_authentication.setBackgroundResource(R.drawable.detail_0);
        } else {
            // Only the exact values 0, 20, 40, 60, 80 and 100 have a case. Any other score, such
            // as 50, matches nothing and leaves the badge background as it was.
            switch (data.getStar_level_score()) {
                case 0:
                    iv_trust_and_is_authentication.setBackgroundResource(R.drawable.detail_0);
                    break;
                case 20:
                    if (data.getGender() == 1) {
                        iv_trust_and_is_authentication.setBackgroundResource(R.drawable.detail_b_20);
                    } else {
                        iv_trust_and_is_authentication.setBackgroundResource(R.drawable.detail_g_20);
                    }
                    break;
                case 40:
                    if (data.getGender() == 1) {
                        iv_trust_and_is_authentication.setBackgroundResource(R.drawable.detail_b_40);
                    } else {
                        iv_trust_and_is_authentication.setBackgroundResource(R.drawable.detail_g_40);
                    }
                    break;
                case 60:
                    if (data.getGender() == 1) {
                        iv_trust_and_is_authentication.setBackgroundResource(R.drawable.detail_b_60);
                    } else {
                        iv_trust_and_is_authentication.setBackgroundResource(R.drawable.detail_g_60);
                    }
                    break;
                case 80:
                    if (data.getGender() == 1) {
                        iv_trust_and_is_authentication.setBackgroundResource(R.drawable.detail_b_80);
                    } else {
                        iv_trust_and_is_authentication.setBackgroundResource(R.drawable.detail_g_80);
                    }
                    break;
                case 100:
                    if (data.getGender() == 1) {
                        iv_trust_and_is_authentication.setBackgroundResource(R.drawable.detail_b_100);
                    } else {
                        iv_trust_and_is_authentication.setBackgroundResource(R.drawable.detail_g_100);
                    }
                    break;
            }
        }


        tvXingzuo.setText(data.getConstellation());
        tvAddress.setText(data.getAddress());
        // Shows the viewed user's integral value after a fixed label. String.valueOf turns a
        // number into its text, so 30 shows as "30".
        tvJiaoyingbi.setText("骄莺币余额：" + String.valueOf(data.getIntegral()));
        if (data.getTags() == null || data.getTags().size() == 0) {
            emptyTags.setVisibility(View.VISIBLE);
        } else {
            emptyTags.setVisibility(View.GONE);
            labels.setLabels(data.getTags());
        }
        // When the new list is empty, only the empty label is shown. The adapter keeps any earlier
        // data.
        if (data.getHuati() == null || data.getHuati().size() == 0) {
            emptyHuati.setVisibility(View.VISIBLE);
        } else {
            emptyHuati.setVisibility(View.GONE);
            mHuatiAdapter.setNewData(data.getHuati());
        }

        // Any value other than 1 counts as false for both flags, including 0 and any unexpected
        // code.
        if (data.getIs_friend() == 1) {
            isFriend = true;
        } else {
            isFriend = false;
        }
        if (data.getIs_black() == 1) {
            isBlack = true;
        } else {
            isBlack = false;
        }
    }

    /**
     * Listens on the views with the listed ids. The switch compares by R.id, and a view id that
     * matches no case falls through and does nothing.
     */
    @OnClick({2131296657, 2131297009, 2131296633, 2131296984, 2131297010, 2131296960, 2131296658, 2131296569, 2131296570, 2131296663})
    public void onViewClicked(View view) {
        // Shared by the cases that start another screen. Each case creates a fresh Bundle before
        // use.
        Bundle b = null;
        switch (view.getId()) {
            // Records the exchange as the origin for a later coin dialog, then sends the request.
            // The result comes back through applyExchangeWxSuccess or applyExchangeWxError.
            case R.id.ib_change_wx:
                //交换微信
                noCoinType = "1";
                userInfoDetailPresenter.apply_exchange_wx(SPUtils.getData("2"), uid + "");
                break;
            // The animation runs right away and does not wait for the request. Each tap posts its
            // own runnable that hides the view 3000 ms later, so a second tap within that time can
            // be cut short by the first runnable.
            case R.id.ib_live:
                //点赞
                noCoinType = "2";
                lv.setVisibility(View.VISIBLE);
                lv.setChecked(true);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lv.setChecked(false);
                        lv.setVisibility(View.GONE);
                    }
                }, 3 * 1000);

                // Integer.parseInt throws NumberFormatException if uid is null or not numeric. No
                // other case parses uid.
                userInfoDetailPresenter.homeStar(SPUtils.getData("2"), Integer.parseInt(uid));
                break;
            // Opens WebViewAct with a fixed title and page.
            case R.id.iv_trust_and_is_authentication:
                b = new Bundle();
                b.putString("title", "信任度介绍");
                b.putString("url", "https://mp.weixin.qq.com/s/l01AOOYzcezuENZeEwVGcQ");
                startActivity(WebViewAct.class, b);
                break;
            case R.id.lib_base_header_bar_left:
                finish();
                break;
            // The labels and actions of the last two items are chosen from isFriend and isBlack
            // when the sheet is built, so they reflect the state at the time of the tap. The sheet
            // cannot be dismissed by tapping outside it.
            case R.id.lib_base_header_bar_right:
                new ActionSheetDialog(UserInfoDetailAct.this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The report item sends no request. It only shows a
                                        // received notice, and its true argument hides the cancel
                                        // button, which also has empty text.
                                        new XPopup.Builder(UserInfoDetailAct.this)
                                                .setPopupCallback(new SimpleCallback() {
                                                    @Override
                                                    public void onCreated() {
                                                        Log.e("tag", "弹窗创建了，每个弹窗的对象的onCreate只会执行一次");
                                                    }

                                                    @Override
                                                    public void beforeShow() {
                                                        super.beforeShow();
                                                        Log.e("tag", "beforeShow，在每次show之前都会执行，可以用来进行多次的数据更新。");
                                                    }

                                                    @Override
                                                    public void onShow() {
                                                        Log.e("tag", "onShow");
                                                    }

                                                    @Override
                                                    public void onDismiss() {
                                                        Log.e("tag", "onDismiss");
                                                    }

                                                    @Override
                                                    public boolean onBackPressed() {
                                                        return true;
                                                    }
                                                })
                                                .asConfirm("提示", "您的举报信息已收到,我们会及时处理", "", "确定",
                                                        new OnConfirmListener() {
                                                            @Override
                                                            public void onConfirm() {
                                                            }
                                                        }, null, true)
                                                .bindLayout(R.layout.dialog)
                                                .show();
                                    }
                                })
                        .addSheetItem(isFriend ? "删除好友" : "加为好友", ActionSheetDialog.SheetItemColor.Blue, which -> {
                            if (isFriend) userInfoDetailPresenter.deleteFriend(SPUtils.getData("2"), uid);
                            else userInfoDetailPresenter.addFriend(SPUtils.getData("2"), uid);
                        })
                        .addSheetItem(isBlack ? "取消拉黑" : "拉黑", ActionSheetDialog.SheetItemColor.Red, which -> {
                            if (isBlack) userInfoDetailPresenter.cancelBlack(SPUtils.getData("2"), uid);
                            else userInfoDetailPresenter.addBlack(SPUtils.getData("2"), uid);
                        })
                        .show();
                break;
            case R.id.top_image:
                // Taps before the detail has loaded are ignored.
                if (currentUser == null) return;
                noCoinType = "0";
                // The full picture opens only when a picture exists and msk code is 0. It is
                // passed as a one-item list with fileId 0 and start position 0. The cast works
                // because ArrayList implements Serializable.
                if (!TextUtils.isEmpty(currentUser.getPicture()) && currentUser.getMsk_code() == 0) {
                    List<PictureInfoEntity> urls = new ArrayList<>();
                    PictureInfoEntity pictureInfoEntity = new PictureInfoEntity();
                    pictureInfoEntity.setFileUrl(currentUser.getPicture());
                    pictureInfoEntity.setFileId(0);
                    urls.add(pictureInfoEntity);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("urls", (Serializable) urls);
                    bundle.putInt("position", 0);
                    startActivity(ShowBigImageActivity.class, bundle);
                } else {

                    // Runs when there is no picture or msk code is non-zero. With no picture and
                    // msk code 0, the default branch shows the server message.
                    switch (currentUser.getMsk_code()) {
                        // The same code covers two cases. With no picture it shows a tip. With a
                        // picture it shows a low-balance toast and asks for the coin price list,
                        // and getCoinMapSuccess then opens the purchase dialog. Nothing more
                        // happens when no own user info is stored under "4".
                        case 801:
                            //无图，提示
                            if (TextUtils.isEmpty(currentUser.getPicture())) {
                                showTipDailog("亲，该用户还没有上传照片哦");
                            } else {
                                //余额不足，自动打开购买弹窗
                                ToastMessageUtils.toastSuccess("您的骄莺币不足", true);
                                MyInfoEntity myInfoEntity = (MyInfoEntity) SPUtils.getUserInfo("4");
                                if (myInfoEntity != null) {
                                    userInfoDetailPresenter.get_coin_map(SPUtils.getData("2"), myInfoEntity.getUid() + "");
                                }
                            }
                            break;
                        // Sends the viewer to UpdateUserInfoAct to add a photo of their own.
                        case 600:
                            //跳转编辑资料，上传照片
                            ToastMessageUtils.toastWarn("请编辑个人信息,上传照片", true);
                            startActivity(UpdateUserInfoAct.class);
                            break;
                        // The confirm button, labeled for offline verification, opens WebViewAct
                        // with a fixed page. The message text comes from the server's msk_msg.
                        case 800:
                            //提示去线下认证
                            new XPopup.Builder(this)
                                    .setPopupCallback(new SimpleCallback() {
                                        @Override
                                        public void onCreated() {
                                            Log.e("tag", "弹窗创建了，每个弹窗的对象的onCreate只会执行一次");
                                        }

                                        @Override
                                        public void beforeShow() {
                                            super.beforeShow();
                                            Log.e("tag", "beforeShow，在每次show之前都会执行，可以用来进行多次的数据更新。");
                                        }

                                        @Override
                                        public void onShow() {
                                            Log.e("tag", "onShow");
                                        }

                                        @Override
                                        public void onDismiss() {
                                            Log.e("tag", "onDismiss");
                                        }

                                        @Override
                                        public boolean onBackPressed() {
                                            return true;
                                        }
                                    })
                                    .asConfirm("提示", currentUser.getMsk_msg(), "取消", "线下认证",
                                            new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    Bundle b = new Bundle();
                                                    b.putString("url", "https://mp.weixin.qq.com/s/5ln_FkozU9L-u33F__KmoQ");
                                                    b.putString("title", "线下认证");
                                                    startActivity(WebViewAct.class, b);
                                                }
                                            }, null, false)
                                    .bindLayout(R.layout.dialog)
                                    .show();

                            break;
                        // Confirming sends payPic. On success, payPicSuccess clears the msk code
                        // and reloads the picture clear.
                        case 900:
                            //弹窗提示是否付费查看
                            new XPopup.Builder(this)
                                    .setPopupCallback(new SimpleCallback() {
                                        @Override
                                        public void onCreated() {
                                            Log.e("tag", "弹窗创建了，每个弹窗的对象的onCreate只会执行一次");
                                        }

                                        @Override
                                        public void beforeShow() {
                                            super.beforeShow();
                                            Log.e("tag", "beforeShow，在每次show之前都会执行，可以用来进行多次的数据更新。");
                                        }

                                        @Override
                                        public void onShow() {
                                            Log.e("tag", "onShow");
                                        }

                                        @Override
                                        public void onDismiss() {
                                            Log.e("tag", "onDismiss");
                                        }

                                        @Override
                                        public boolean onBackPressed() {
                                            return true;
                                        }
                                    })
                                    .asConfirm("提示", currentUser.getMsk_msg(), "取消", "确定",
                                            new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    userInfoDetailPresenter.payPic(SPUtils.getData("2"));
                                                }
                                            }, null, false)
                                    .bindLayout(R.layout.dialog)
                                    .show();

                            break;
                        // Any other code, including 0 with no picture, just shows msk_msg with a
                        // confirm button that does nothing.
                        default:
                            //其他情况，显示服务端提示
                            new XPopup.Builder(this)
                                    .setPopupCallback(new SimpleCallback() {
                                        @Override
                                        public void onCreated() {
                                            Log.e("tag", "弹窗创建了，每个弹窗的对象的onCreate只会执行一次");
                                        }

                                        @Override
                                        public void beforeShow() {
                                            super.beforeShow();
                                            Log.e("tag", "beforeShow，在每次show之前都会执行，可以用来进行多次的数据更新。");
                                        }

                                        @Override
                                        public void onShow() {
                                            Log.e("tag", "onShow");
                                        }

                                        @Override
                                        public void onDismiss() {
                                            Log.e("tag", "onDismiss");
                                        }

                                        @Override
                                        public boolean onBackPressed() {
                                            return true;
                                        }
                                    })
                                    .asConfirm("提示", currentUser.getMsk_msg(), "取消", "确定",
                                            new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                }
                                            }, null, false)
                                    .bindLayout(R.layout.dialog)
                                    .show();

                            break;
                    }
                }

                break;
            // Passes the user's uid from the loaded entity as an int. tv_activity passes the
            // launch uid as a String and like_tv passes the entity uid as a String, so each target
            // reads a different key type.
            case R.id.tv_jiaoyingquan:
                //跳转骄莺圈
                if (currentUser != null) {
                    b = new Bundle();
                    b.putInt("uid", currentUser.getUid());
                    startActivity(UserQuanActivity.class, b);
                }

                break;
            // The only navigation case that does not wait for currentUser. It uses the launch uid
            // directly, which may still be null.
            case R.id.tv_activity:
                b = new Bundle();
                b.putString("uid", uid);
                startActivity(MyActivityAct.class, b);

                break;
            case R.id.like_tv:
                if (currentUser != null) {
                    b = new Bundle();
                    b.putString("uid", currentUser.getUid() + "");
                    startActivity(LikeAct.class, b);
                }
                break;
        }
    }

    /**
     * Shows msg in a dialog that has only a confirm button, because the final true hides cancel.
     * Confirming does nothing beyond closing it.
     */
    private void showTipDailog(String msg) {
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated() {
                        Log.e("tag", "弹窗创建了，每个弹窗的对象的onCreate只会执行一次");
                    }

                    @Override
                    public void beforeShow() {
                        super.beforeShow();
                        Log.e("tag", "beforeShow，在每次show之前都会执行，可以用来进行多次的数据更新。");
                    }

                    @Override
                    public void onShow() {
                        Log.e("tag", "onShow");
                    }

                    @Override
                    public void onDismiss() {
                        Log.e("tag", "onDismiss");
                    }

                    @Override
                    public boolean onBackPressed() {
                        return true;
                    }
                })
                .asConfirm("提示", msg, "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                            }
                        }, null, true)
                .bindLayout(R.layout.dialog)
                .show();
    }


    @Override
    public void applyExchangeWxSuccess(ChangeWxEntity changeWxEntity) {
        // Clears the view's background before showing it. The runnable hides it again after 2500
        // ms, and nothing is posted to hide it sooner.
        changewxView.setBackgroundColor(Color.TRANSPARENT);
        changewxView.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                changewxView.setVisibility(View.GONE);
            }
        }, 2500);
    }

    @Override
    public void applyExchangeWxError(String code, String msg) {
        // code is compared with equals on code itself, so it must not be null. Three codes lead to
        // recovery flows that end in a retry, and any other code only shows msg as an error toast.
        if (code.equals("601")) {
            //绑定微信和手机号
            CustomBindWxAndPhonePopup customBindWxAndPhonePopup = new CustomBindWxAndPhonePopup(UserInfoDetailAct.this, "");
            // The popup returns phone first and wx second, while the presenter takes wx before
            // phone. The arguments are swapped here on purpose to match. A successful bind reaches
            // setExchangeWxMobileSuccess, which retries the exchange.
            customBindWxAndPhonePopup.setConfirmClickListener(new CustomBindWxAndPhonePopup.ConfirmClickListener() {
                @Override
                public void confirmClick(String phone, String wx) {
                    userInfoDetailPresenter.set_exchange_wx_mobile(SPUtils.getData("2"), wx, phone);
                }
            });
            new XPopup.Builder(this)
                    .autoOpenSoftInput(false)
                    .asCustom(customBindWxAndPhonePopup)
                    .show();
        } else if (code.equals("901")) {
            //确认付费后再次申请
            new XPopup.Builder(this)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onCreated() {
                            Log.e("tag", "弹窗创建了，每个弹窗的对象的onCreate只会执行一次");
                        }

                        @Override
                        public void beforeShow() {
                            super.beforeShow();
                            Log.e("tag", "beforeShow，在每次show之前都会执行，可以用来进行多次的数据更新。");
                        }

                        @Override
                        public void onShow() {
                            Log.e("tag", "onShow");
                        }

                        @Override
                        public void onDismiss() {
                            Log.e("tag", "onDismiss");
                        }

                        @Override
                        public boolean onBackPressed() {
                            return true;
                        }
                    })
                    .asConfirm("提示", msg, "取消", "确定",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    userInfoDetailPresenter.payMsg(SPUtils.getData("2"));
                                }
                            }, null, false)
                    .bindLayout(R.layout.dialog)
                    .show();
        } else if (code.equals("801")) {
            //调取购买弹窗
            ToastMessageUtils.toastSuccess(msg, true);
            MyInfoEntity myInfoEntity = (MyInfoEntity) SPUtils.getUserInfo("4");
            if (myInfoEntity != null) {
                userInfoDetailPresenter.get_coin_map(SPUtils.getData("2"), myInfoEntity.getUid() + "");
            }
        } else {
            ToastMessageUtils.toastError(msg, true);
        }
    }

    @Override
    public void setExchangeWxMobileSuccess(String msg) {
        ToastMessageUtils.toastSuccess(msg, true);
        // After binding, the exchange is requested again for the same person, by the launch uid
        // as the exchange button does, so it works before the detail has loaded.
        userInfoDetailPresenter.apply_exchange_wx(SPUtils.getData("2"), uid + "");
    }

    @Override
    public void payMsgSuccess(String msg) {
        // Retries the exchange right after the payment succeeds. If it fails again,
        // applyExchangeWxError handles it once more.
        userInfoDetailPresenter.apply_exchange_wx(SPUtils.getData("2"), uid + "");
    }

    /**
     * Set to "0" by a header image tap, "1" by the exchange button and "2" by the like button. It
     * keeps the last value until another of those taps, and getCoinMapSuccess passes it to the
     * purchase dialog.
     */
    private String noCoinType = "0";

    @Override
    public void getCoinMapSuccess(GetCoinMapEntity getCoinMapEntity) {
        // Builds the purchase dialog from the price list and noCoinType. The keyboard is kept
        // closed when it opens.
        CustomDialogPurchaseCurrency customDialogPurchaseCurrency = new CustomDialogPurchaseCurrency(UserInfoDetailAct.this, getCoinMapEntity, noCoinType);
        new XPopup.Builder(this)
                .autoOpenSoftInput(false)
                .asCustom(customDialogPurchaseCurrency)
                .show();
    }

    @Override
    public void error(ApiException e) {
        // Any presenter failure sent here shows the exception's message in a dialog whose confirm
        // button does nothing. No flag or field is changed.
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated() {
                        Log.e("tag", "弹窗创建了，每个弹窗的对象的onCreate只会执行一次");
                    }

                    @Override
                    public void beforeShow() {
                        super.beforeShow();
                        Log.e("tag", "beforeShow，在每次show之前都会执行，可以用来进行多次的数据更新。");
                    }

                    @Override
                    public void onShow() {
                        Log.e("tag", "onShow");
                    }

                    @Override
                    public void onDismiss() {
                        Log.e("tag", "onDismiss");
                    }

                    @Override
                    public boolean onBackPressed() {
                        return true;
                    }
                })
                .asConfirm("提示", e.getMsg(), "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                            }
                        }, null, false)
                .bindLayout(R.layout.dialog)
                .show();
    }

}
