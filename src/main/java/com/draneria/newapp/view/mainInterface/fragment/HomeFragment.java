/*
 * Drives a home screen of recommended user cards that are swiped sideways, acting as the
 * HomeContract view for HomePresenter. initView builds the adapter over the shared
 * homeRecommendationEntityList and asks for the first page. getHomeRecommendationSuccess appends
 * each page, onCurrentItemChanged asks for the next page when the last card is reached, and the
 * screen bus event restarts paging with a new filter. Card buttons store a target uid and set
 * noCoinType before calling the presenter, and later callbacks read those fields. A coin shortfall
 * opens a purchase dialog tagged with noCoinType, and a successful set_exchange_wx_mobile or
 * payMsg retries apply_exchange_wx for setWxUid.
 */
package com.draneria.newapp.view.mainInterface.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.rxbus.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.base.MyBaseFragment;
import com.draneria.newapp.customview.ToolBarBuilder;
import com.draneria.newapp.http.entity.ChangeWxEntity;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.HomeRecommendationEntity;
import com.draneria.newapp.http.entity.MyInfoEntity;
import com.draneria.newapp.http.entity.ScreenEntity;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.tools.SelectPhotosUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.WebViewAct;
import com.draneria.newapp.view.letterview.BezierAnimView;
import com.draneria.newapp.view.mainInterface.MessageListAct;
import com.draneria.newapp.view.mainInterface.NearPeopleAct;
import com.draneria.newapp.view.mainInterface.UpdateUserInfoAct;
import com.draneria.newapp.view.mainInterface.UserInfoDetailAct;
import com.draneria.newapp.view.mainInterface.adapter.HomeItemAdapter;
import com.draneria.newapp.view.mainInterface.contract.HomeContract;
import com.draneria.newapp.view.mainInterface.presenter.HomePresenter;
import com.draneria.newapp.weight.CustomBindWxAndPhonePopup;
import com.draneria.newapp.weight.CustomDialogPurchaseCurrency;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 类注释 : 首页
 */
public class HomeFragment extends MyBaseFragment implements HomeContract.View, DiscreteScrollView.OnItemChangedListener
        , HomeItemAdapter.ItemClickListener {


    /**
     * Created in initView, and every request and retry goes through it. A click or bus event that
     * arrives before initView would find it null.
     */
    private HomePresenter homePresenter;
    @BindView(R.id.item_picker)
    DiscreteScrollView itemPicker;
    @BindView(R.id.changewx_view)
    BezierAnimView changewxView;
    private HomeItemAdapter homeItemAdapter;

    /**
     * One-based page number sent with each recommendation request. It goes up by one on reaching
     * the last card and back to 1 when a new filter arrives.
     */
    private int page = 1;
    /**
     * Lets a null recommendation result open NearPeopleAct only once, until onResume sets this
     * back to 0.
     */
    private int gotoNearbyTimes = 0;
    /**
     * The one list behind the adapter. Pages are appended to it, and the positions given to the
     * click and card-change callbacks index into it.
     */
    private List<HomeRecommendationEntity> homeRecommendationEntityList = new ArrayList<>();
    private int sendUid = 0;
    /**
     * Uid of the last card whose exchange button was pressed. payMsgSuccess and
     * setExchangeWxMobileSuccess reuse it to retry apply_exchange_wx.
     */
    private int setWxUid = 0;
    /**
     * Filter values sent with every recommendation request. It starts as a new ScreenEntity and is
     * replaced by the screen bus event.
     */
    private ScreenEntity screenEntity = new ScreenEntity();
    private GetCoinMapEntity getCoinMapEntity;
    private ToolBarBuilder toolBarBuilder;
    //0 更换照片,1 点击微信按钮, 2点赞
    private String noCoinType = "0";
    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView(View view) {
        // The presenter is created first because the request at the end of this method and all
        // later callbacks depend on it.
        homePresenter = new HomePresenter(this);

        homeItemAdapter = new HomeItemAdapter(homeRecommendationEntityList);
        homeItemAdapter.setItemClickListener(this);
        // Tapping a card opens UserInfoDetailAct, passing that card's uid as a string under the
        // key "uid".
        homeItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", homeRecommendationEntityList.get(position).getUid()+"");
                startActivity(UserInfoDetailAct.class, bundle);
            }
        });
        // Binds the scroller to the same adapter, with this fragment as the card-change listener
        // that drives paging.
        itemPicker.setOrientation(DSVOrientation.HORIZONTAL);
        itemPicker.addOnItemChangedListener(this);
        itemPicker.setAdapter(homeItemAdapter);
        itemPicker.setItemTransitionTimeMillis(150);
        // Cards away from the centre are drawn at 95% of full size, so the centred card stands
        // out.
        itemPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.95f)
                .build());
        // First request, using page 1 and the default filter. Ages are sent as one "min,max"
        // string, so min 18 and max 30 gives "18,30". The fourth argument is always 0 here, as it
        // is in every other request in this class.
        homePresenter.getHomeRecommendation(SPUtils.getData("2"), screenEntity.getGender(), screenEntity.getMinAge()+","+screenEntity.getMaxAge()
                , 0, screenEntity.getApprove(),page);


    }

    @Override
    public void initTopBar() {
        // Kept in a field so that onViewClicked and newMessage can later turn the red dot on the
        // right icon on or off. The background alpha of 255 makes it fully opaque.
        toolBarBuilder = new ToolBarBuilder(mRootView)
                .setLeftImageView(R.mipmap.search_near)
                .setBackgroundColor(
                        getResources().getColor(R.color.main_color), 255)
                .setRight_image(R.drawable.homepage_message)
                .setRight_imageHeightWidth(17, 20)
                .setTitle("驱菺");
    }

    @Override
    public void getHomeRecommendationSuccess(List<HomeRecommendationEntity> homeRecommendationEntityList) {


        // A non-null page is appended and the adapter is then given the full accumulated list. An
        // empty list adds nothing and does not open NearPeopleAct; only null does.
        if (homeRecommendationEntityList != null) {
            //有数据
            this.homeRecommendationEntityList.addAll(homeRecommendationEntityList);
            homeItemAdapter.setNewData(this.homeRecommendationEntityList);
        } else {
            if (gotoNearbyTimes == 0) {
                startActivity(NearPeopleAct.class);
                gotoNearbyTimes++;

            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the limit each time the fragment resumes, so a null result after coming back can
        // open NearPeopleAct again.
        gotoNearbyTimes = 0;
    }

    @Override
    public void error(ApiException e) {
        //600	没有头像
        //900	查询图片金币
        //801	微信交换金币不足
        switch (e.getCode()){
            // The confirm button asks for storage write permission and then opens a picker for one
            // photo. The picked photo comes back through onActivityResult. Refusing the permission
            // does nothing.
            case 600:
                new XPopup.Builder(getContext())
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
                                //返回 true 表示我已经处理了返回按键逻辑，弹窗不会帮你关闭；
                                //返回 false 表示未处理，弹窗会帮你关闭；
                                return true;
                            }
                        })
                        .asConfirm("提示",e.getMsg(),
                                "取消", "上传照片",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        ToastMessageUtils.toastWarn("请编辑个人信息,上传照片",true);

                                        requestPermissions(new MyBaseActivity.OnPermissionGranted() {
                                            @Override
                                            public void onAllGranted() {

                                                SelectPhotosUtils.selectPhotos(1, getActivity());

                                            }

                                            @Override
                                            public void onGrantFail(String refuseForeverPermissions) {

                                            }

                                            @Override
                                            public void onGrantRefused(String refusePermissions) {

                                            }
                                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                                    }
                                }, null, false)
                        .bindLayout(R.layout.dialog)
                        .show();

                break;
            // On confirm, payPic is called. If it succeeds, payPicSuccess fetches the current page
            // again.
            case 900:
                new XPopup.Builder(getContext())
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
                                //返回 true 表示我已经处理了返回按键逻辑，弹窗不会帮你关闭；
                                //返回 false 表示未处理，弹窗会帮你关闭；
                                return true;
                            }
                        })
                        .asConfirm("提示",e.getMsg(),
                                "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {

                                        homePresenter.payPic(SPUtils.getData("2"));
                                    }
                                }, null, false)
                        .bindLayout(R.layout.dialog)
                        .show();

                break;
            // On confirm, WebViewAct is opened with a fixed url and a title. Nothing else changes
            // in this fragment.
            case 800:
                new XPopup.Builder(getContext())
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
                                //返回 true 表示我已经处理了返回按键逻辑，弹窗不会帮你关闭；
                                //返回 false 表示未处理，弹窗会帮你关闭；
                                return true;
                            }
                        })
                        .asConfirm("提示",e.getMsg(),
                                "取消", "线下认证",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url","https://mp.weixin.qq.com/s/5ln_FkozU9L-u33F__KmoQ");
                                        bundle.putString("title","线下认证");
                                        startActivity(WebViewAct.class, bundle);
                                    }
                                }, null, false)
                        .bindLayout(R.layout.dialog)
                        .show();


                break;
            // A toast is shown, then the coin map is fetched for the stored user's uid.
            // getCoinMapSuccess opens the purchase dialog. With no stored user info, only the
            // toast appears.
            case 801:

                ToastMessageUtils.toastSuccess("您的驱菺币不足",true);
                 MyInfoEntity myInfoEntity = (MyInfoEntity) SPUtils.getUserInfo("4");
                if (myInfoEntity!=null) {
                    homePresenter.get_coin_map(SPUtils.getData("2"), myInfoEntity.getUid()+"");
                }
                break;
            // Any other code shows the server message in a confirm popup whose confirm button does
            // nothing beyond closing it.
            default:
                new XPopup.Builder(getContext())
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
                                //返回 true 表示我已经处理了返回按键逻辑，弹窗不会帮你关闭；
                                //返回 false 表示未处理，弹窗会帮你关闭；
                                return true;
                            }
                        })
                        .asConfirm("提示",e.getMsg(),
                                "取消", "确定",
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

    /**
     * Acts only on RESULT_OK together with the photo picker's request code. Any other result is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 返回图片选择结果集
                    List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used; the picker was opened for one photo.
                    // Its compressed path is passed to UpdateUserInfoAct as "topImageUrl".
                    Intent intent = new Intent(getActivity(), UpdateUserInfoAct.class);
                    intent.putExtra("topImageUrl", mSelectList.get(0).getCompressPath());
                    startActivity(intent);

                    break;
            }

        }
    }

    @Override
    public void payPicSuccess(Object object) {

        ToastMessageUtils.toastSuccess("亲，您已成功缴纳30驱菺币，可以继续浏览照片啦~",true);
        // Asks again for the same page with the current filter. The returned cards go through
        // getHomeRecommendationSuccess and are appended to the list.
        homePresenter.getHomeRecommendation(SPUtils.getData("2"), screenEntity.getGender(), screenEntity.getMinAge()+","+screenEntity.getMaxAge()
                , 0, screenEntity.getApprove(),page);

    }

    @Override
    public void applyExchangeWxSuccess(ChangeWxEntity changeWxEntity) {
        // Shows the animation view that itemChangeWxClick filled with both pictures, then hides it
        // after 2500 ms. The Handler is created without a looper argument, so it posts to the
        // thread this callback runs on.
        changewxView.setBackgroundColor(Color.TRANSPARENT);
        changewxView.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                changewxView.setVisibility(View.GONE);
            }
        }, 2500);


    }

    @Override
    public void applyExchangeWxError(String code, String message) {
        // Codes arrive as strings. "601" opens a popup to enter a phone and an id. Its confirm
        // calls set_exchange_wx_mobile, and that call's success retries the exchange.
        if (code.equals("601")) {
            CustomBindWxAndPhonePopup customBindWxAndPhonePopup = new CustomBindWxAndPhonePopup(getContext(), "");
            customBindWxAndPhonePopup.setConfirmClickListener(new CustomBindWxAndPhonePopup.ConfirmClickListener() {
                @Override
                public void confirmClick(String phone, String wx) {
                    homePresenter.set_exchange_wx_mobile(SPUtils.getData("2"), wx, phone);

                }
            });
            new XPopup.Builder(getContext())
                    .autoOpenSoftInput(false)
                    .asCustom(customBindWxAndPhonePopup)
                    .show();
        } else if (code.equals("901")) {
            new XPopup.Builder(getContext())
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
                            //返回 true 表示我已经处理了返回按键逻辑，弹窗不会帮你关闭；
                            //返回 false 表示未处理，弹窗会帮你关闭；
                            return true;
                        }
                    })
                    .asConfirm("提示",message,
                            "取消", "确定",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {

                                    homePresenter.payMsg(SPUtils.getData("2"));
                                }
                            }, null, false)
                    .bindLayout(R.layout.dialog)
                    .show();

        } else if (code.equals("801")) {

            ToastMessageUtils.toastSuccess(message,true);
            MyInfoEntity myInfoEntity = (MyInfoEntity) SPUtils.getUserInfo("4");
            if (myInfoEntity!=null) {


                homePresenter.get_coin_map(SPUtils.getData("2"), myInfoEntity.getUid()+"");
            }
        }else
            {

            // Any other code only shows the message as an error toast.
            ToastMessageUtils.toastError(message,true);

        }
    }

    @Override
    public void setExchangeWxMobileSuccess(String msg) {

        ToastMessageUtils.toastSuccess(msg,true);

        // Once the phone and id are set, the exchange is sent again for the uid stored by
        // itemChangeWxClick.
        homePresenter.apply_exchange_wx(SPUtils.getData("2"),setWxUid+"");
    }

    @Override
    public void payMsgSuccess(String msg) {

        // Once payment is made, the exchange that failed is sent again for the same stored uid.
        homePresenter.apply_exchange_wx(SPUtils.getData("2"),setWxUid+"");
    }

    @Override
    public void getCoinMapSuccess(GetCoinMapEntity getCoinMapEntity) {
        this.getCoinMapEntity = getCoinMapEntity;
        // noCoinType holds whichever action last set it. It is "0" after paging, "1" after an
        // exchange click and "2" after a like.
        CustomDialogPurchaseCurrency customDialogPurchaseCurrency = new CustomDialogPurchaseCurrency(getContext(), this.getCoinMapEntity,noCoinType);
        new XPopup.Builder(getContext())
                .autoOpenSoftInput(false)
                .asCustom(customDialogPurchaseCurrency)
                .show();
    }

    @Override
    public void homeStarSuccess(Object object) {

    }

    /**
     * The right header icon opens the message list and clears its red dot. The left icon asks for
     * fine location permission.
     */
    @OnClick({R.id.lib_base_header_bar_right, R.id.lib_base_header_bar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lib_base_header_bar_right:

                startActivity(MessageListAct.class);
                toolBarBuilder.setRightRedDot(false);

                break;
            case R.id.lib_base_header_bar_left:

                requestPermissions(new MyBaseActivity.OnPermissionGranted() {
                    @Override
                    public void onAllGranted() {

                        // Both the granted and the refused callbacks open NearPeopleAct, so
                        // refusing only changes whether location is available. onGrantFail opens
                        // nothing.
                        startActivity(NearPeopleAct.class);

                    }

                    @Override
                    public void onGrantFail(String refuseForeverPermissions) {

                    }

                    @Override
                    public void onGrantRefused(String refusePermissions) {
                        startActivity(NearPeopleAct.class);
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION);
                break;
        }
    }


    /**
     * Bus event 100009. The string "1" shows the red dot on the message icon, and any other value
     * hides it.
     */
    @Subscribe(code = 100009)
    public void newMessage(String data) {
        if (data.equals("1")) {
            toolBarBuilder.setRightRedDot(true);
        } else {
            toolBarBuilder.setRightRedDot(false);
        }
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // Reached the last card: load the next page
        if (adapterPosition==homeRecommendationEntityList.size()-1) {
            page ++;
            noCoinType = "0";
            homePresenter.getHomeRecommendation(SPUtils.getData("2"), screenEntity.getGender(), screenEntity.getMinAge()+","+screenEntity.getMaxAge()
                    , 0, screenEntity.getApprove(),page);
        }
        Log.e("positionInDataSet", adapterPosition + "");
    }


    @Override
    public void itemLikeClick(int position,int uid) {
        // Marks the pending action as a like before the request, so a coin shortfall reported
        // afterwards tags the purchase dialog with "2".
        sendUid = uid;
        noCoinType = "2";
        homePresenter.homeStar(SPUtils.getData("2"),uid);
    }

    @Override
    public void itemChangeWxClick(int position,int uid) {
        // Stores the uid for any retry and marks the action as "1" before sending the exchange
        // request.
        setWxUid = uid;
        noCoinType = "1";
        homePresenter.apply_exchange_wx(SPUtils.getData("2"),uid+"");
        // Loads the card's picture on the right and the stored user's icon on the left.
        // applyExchangeWxSuccess shows them together. With no stored user info, the left side is
        // left as it was.
        changewxView.setRightView(homeRecommendationEntityList.get(position).getPicture());
        MyInfoEntity myInfoEntity = (MyInfoEntity) SPUtils.getUserInfo("4");
        if (myInfoEntity!=null) {
            changewxView.setLeftView(myInfoEntity.getIcon());
        }

    }

    @Subscribe(code = 1000011)
    public void screen(ScreenEntity screenEntity) {
        // The new filter replaces the old one for every later request, including paging and the
        // retry in payPicSuccess.
        this.screenEntity = screenEntity;

        // A new filter starts over: page goes back to 1 and the old cards are dropped (and the
        // adapter told) before the request, so the results are not appended after cards from the
        // previous filter.
        page = 1;
            homeRecommendationEntityList.clear();
            homeItemAdapter.notifyDataSetChanged();
            homePresenter.getHomeRecommendation(SPUtils.getData("2"), screenEntity.getGender(), screenEntity.getMinAge()+","+screenEntity.getMaxAge()
                    , 0, screenEntity.getApprove(),page);
    }

    @Override
    public void onLazyLoad() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
