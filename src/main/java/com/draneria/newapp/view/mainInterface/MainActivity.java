package com.draneria.newapp.view.mainInterface;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cfbx.framework.adapter.MyPagerAdapter;
import com.cfbx.framework.rxbus.RxBus;
import com.cfbx.framework.rxbus.Subscribe;
import com.cfbx.framework.util.DeviceUtils;
import com.cfbx.framework.util.FileUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.http.entity.ApplyFriendsEntity;
import com.draneria.newapp.http.entity.ChatTokenEntity;
import com.draneria.newapp.http.entity.MyQuanLikeNumEntity;
import com.draneria.newapp.http.entity.NewLikeNumEntity;
import com.draneria.newapp.http.entity.NewMsgEntity;
import com.draneria.newapp.http.entity.TabEntity;
import com.draneria.newapp.tools.MyUtils;
import com.draneria.newapp.tools.OkGoUpdateHttpUtil;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.MainContract;
import com.draneria.newapp.view.mainInterface.fragment.ActivityFragment;
import com.draneria.newapp.view.mainInterface.fragment.HomeFragment;
import com.draneria.newapp.view.mainInterface.fragment.MineFragment;
import com.draneria.newapp.view.mainInterface.fragment.QuanFragment;
import com.draneria.newapp.view.mainInterface.presenter.MainPresenter;
import com.draneria.newapp.weight.NoScrollViewPager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainActivity extends MyBaseActivity implements OnTabSelectListener, MainContract.View, AMapLocationListener {
    @BindView(R.id.tab_main_viewpager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    private MyPagerAdapter mAdapter;

    private String[] mTitles = {"找朋友", "活动", "圈儿", "我的"};
    private int[] mIconUnselectIds = {
            R.drawable.homepage_nor,
            R.drawable.activity_nor,
            R.drawable.zone_nor,
            R.drawable.my_nor};
    private int[] mIconSelectIds = {
            R.drawable.homepage_pre,
            R.drawable.activity_pre,
            R.drawable.zone_pre,
            R.drawable.my_pre};
    private ArrayList<Fragment> fragments;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private MainPresenter mainPresenter;
    private double latitude = 0, longitude = 0;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private int likeNum = 0, myQuanLikeNum = 0, applyNum = 0, replyNum = 0;

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mainPresenter = new MainPresenter(this);
        try {
            initLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initFragment();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mAdapter.setFragments(fragments);//设置fragment集合
        mViewPager.setAdapter(mAdapter);//设置viewpager加载fragment集合
        mViewPager.setOffscreenPageLimit(3);
        commonTabLayout.setTabData(mTabEntities);
        commonTabLayout.setOnTabSelectListener(this);
        commonTabLayout.setCurrentTab(0);//设置默认页面
        updateApp();
        setStatusBarMode(true);
    }

    private void updateApp() {
        //设置下载app存储地址
        String targetPath = FileUtils.getRootDir();
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "1");
        params.put("join_token", SPUtils.getData("2"));
        new UpdateAppManager
                .Builder()
                //必须设置，当前Activity
                .setActivity(MainActivity.this)
                //必须设置，实现httpManager接口的对象
                .setHttpManager(new OkGoUpdateHttpUtil())
                //必须设置，更新地址
                .setUpdateUrl("https://api.app-server.example/message/app_version")
                .setPost(true)
                .setParams(params)
                .setTopPic(R.mipmap.top_3)
                //设置apk下载路径
                .setTargetPath(targetPath)
                .dismissNotificationProgress()
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            int error_code = jsonObject.optInt("error_code");
                            String data = jsonObject.optString("data");
                            if (error_code == 0) {
                                JSONObject dataObject = new JSONObject(data);
                                String new_version = dataObject.optString("new_version");
                                updateAppBean
                                        //（必须）是否更新Yes,No
                                        .setUpdate(MyUtils.isNeedUpdate(MainActivity.this, new_version) ? "Yes" : "No")
                                        //（必须）新版本号，
                                        .setNewVersion(new_version)
                                        //（必须）下载地址
                                        .setApkFileUrl(dataObject.optString("apk_file_url"))
                                        //（必须）更新内容
                                        .setUpdateLog(dataObject.optString("update_log"))
                                        //大小，不设置不显示大小，可以不设置
                                        .setTargetSize(dataObject.optString("target_size"))
                                        //是否强制更新，可以不设置
                                        .setConstraint(dataObject.optBoolean("constraint"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    /**
                     * 有新版本
                     *
                     * @param updateApp        版本数据实体
                     * @param updateAppManager UpdateAppManager
                     */
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        updateAppManager.showDialogFragment();
                    }

                    /**
                     * 网络请求之前
                     */
                    @Override
                    public void onBefore() {

                    }

                    /**
                     * 网路请求之后
                     */
                    @Override
                    public void onAfter() {

                    }

                    /**
                     * 没有新版本
                     */
                    @Override
                    public void noNewApp(String error) {

                    }

                });

    }

    private void openGPSSettings() {
        if (checkGPSIsOpen()) {
            Log.e("tag", "initLocation");
            try {
                initLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            new  XPopup.Builder(MainActivity.this)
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
            }).asConfirm("上传照片成功", "当前应用需要打开定位功能.请点击\"设置-定位服务-打开定位功能\"", "取消", "去设置", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 10000);
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {

                }
            }, false)

                    .bindLayout(R.layout.dialog)
                    .show();


        }
    }


    /**
     * 检查GPS是否打开
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    private void initLocation() throws Exception {
        /*开始定位*/
        AMapLocationClient.updatePrivacyShow(MyApplication.getContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(MyApplication.getContext(), true);
        mLocationClient = new AMapLocationClient(MyApplication.getContext());
        mLocationClient.setLocationListener(this);
        //第一步配置定位参数对象AMapLocationClientOption：选择四种定位模式（高精度，低功耗，仅设备，单次定位），其他配置可根据实际需求配置。
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式，可选的模式有高精度、仅设备、低功耗。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false.设置为单次定位时，定位结果会通过定位回调返回，
        //需要注意，当设置为单次定位后，定位结束（无论成功失败），定位会自动销毁，不能再使用重复定位接口，否则会报错
        mLocationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(false);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000000);
        //第二步将配置好的定位参数对象设置给定位的客户端对象AMapLocationClient：
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        //第三步定位类提供两种定位模式，连续定位、单次定位。
            mLocationClient.startLocation();

        try {
            sync_location();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        // The location client holds this activity as its listener.
        if (mLocationClient != null) mLocationClient.onDestroy();
        super.onDestroy();
    }

    //更新位置信息
    private void sync_location() {
        mainPresenter.syncLocation(SPUtils.getData("2"),
                longitude == 0 ? "" : longitude + "",
                latitude == 0 ? "" : latitude + "");
    }


    @Override
    public void initParams(Bundle params) {

    }


    @Override
    public void initTopBar() {

    }

    @Override
    public void doBusiness(Context mContext) {
        mainPresenter.isHaveSysMsg(SPUtils.getData("2"));
        //点赞
        mainPresenter.getLikeNum(SPUtils.getData("2"));
        mainPresenter.getMyQuanLikeNum(SPUtils.getData("2"));
        mainPresenter.getCommentReplyNum(SPUtils.getData("2"));
        mainPresenter.applyFriendNum(SPUtils.getData("2"));

    }

    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ActivityFragment());
        fragments.add(new QuanFragment());
        fragments.add(new MineFragment());
    }

    @Override
    public void onTabSelect(int position) {
        mViewPager.setCurrentItem(position);
        if (position == 0) {
            mainPresenter.isHaveSysMsg(SPUtils.getData("2"));
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void getChatTokenSuccess(ChatTokenEntity data) {

    }

    @Override
    public void isHaveSysMsgSuccess(NewMsgEntity newMsgEntity) {
        try {
            if (Integer.parseInt(newMsgEntity.getSystem()) > 0 || Integer.parseInt(newMsgEntity.getExchange_wx()) > 0) {
                RxBus.get().send(100009, "1");
                SPUtils.saveData("6","1");
            } else {
                RxBus.get().send(100009, "0");
                SPUtils.saveData("6","0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void syncLocationSuccess(Object data) {

    }

    @Override
    public void applyFriendNumSuccess(ApplyFriendsEntity data) {
        applyNum = data.getApply_num();
        if (data.getApply_num() > 0) {
            commonTabLayout.showDot(2);
            commonTabLayout.setMsgMargin(2, -10, 0);
            MsgView msgView = commonTabLayout.getMsgView(2);
            msgView.setBackgroundColor(getResources().getColor(R.color.color_F03300));
            UnreadMsgUtils.setSize(msgView, DeviceUtils.dip2px(MyApplication.getContext(), 10));
        } else if (replyNum == 0) {
            commonTabLayout.hideMsg(2);
        }
        RxBus.get().send(1000010, data.getApply_num() + "");
    }

    @Override
    public void getLikeNumSuccess(NewLikeNumEntity data) {
        try {
            likeNum = data.getLikeNum();
            if (likeNum + myQuanLikeNum > 0) {
                commonTabLayout.showDot(3);
            }
            RxBus.get().send(100013, likeNum + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getMyQuanLikeNumSuccess(MyQuanLikeNumEntity data) {
        try {
            myQuanLikeNum = data.getCount();
            if (myQuanLikeNum + likeNum > 0) {
                commonTabLayout.showDot(3);
            }
            RxBus.get().send(100014, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getCommentReplyNumSuccess(MyQuanLikeNumEntity data) {
        try {
            replyNum = data.getCount();
            if (data.getCount() > 0) {
                commonTabLayout.showDot(2);
                RxBus.get().send(100015, data);
            } else if (applyNum == 0) {
                commonTabLayout.hideMsg(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //处理申请添加好友数量
    @Subscribe(code = 1000010)
    public void newMyFriend(String newNum) {
        applyNum = Integer.parseInt(newNum);
        if (Integer.parseInt(newNum) > 0) {
            commonTabLayout.showDot(2);
            commonTabLayout.setMsgMargin(2, -10, 0);
            MsgView msgView = commonTabLayout.getMsgView(2);
            msgView.setBackgroundColor(getResources().getColor(R.color.color_F03300));
            UnreadMsgUtils.setSize(msgView, DeviceUtils.dip2px(MyApplication.getContext(), 10));
        } else if (replyNum == 0) {
            commonTabLayout.hideMsg(2);
        }
    }

    @Subscribe(code = 100013)
    public void likeNum(String likeNum) {
        try {
            this.likeNum = Integer.parseInt(likeNum);
            if (this.likeNum + myQuanLikeNum > 0) {
                commonTabLayout.showDot(3);
            } else {
                commonTabLayout.hideMsg(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(code = 100014)
    public void myQuanLikeNum(MyQuanLikeNumEntity data) {
        try {
            myQuanLikeNum = data.getCount();
            if (myQuanLikeNum + likeNum > 0) {
                commonTabLayout.showDot(3);
            } else {
                commonTabLayout.hideMsg(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(code = 100015)
    public void commentReply(MyQuanLikeNumEntity data) {
        try {
            replyNum = data.getCount();
            if (data.getCount() > 0) {
                commonTabLayout.showDot(2);
            } else if (applyNum == 0) {
                commonTabLayout.hideMsg(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation.getErrorCode() == 0) {
            latitude = aMapLocation.getLatitude();//获取纬度
            longitude = aMapLocation.getLongitude();//获取经度
            sync_location();
            mLocationClient.stopLocation();
        } else {
            int errorCode = aMapLocation.getErrorCode();

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> childFragment = getSupportFragmentManager().getFragments();
        if (childFragment != null && childFragment.size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastMessageUtils.toastWarn("再按一次退出程序", true);
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
