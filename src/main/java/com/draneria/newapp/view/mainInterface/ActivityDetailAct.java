/*
 * Shows one activity's details, identified by the "aid" bundle value, and lets the user join, join
 * through the invisible button, or cancel. ActivityDetailPresenter sends the requests and calls
 * back into the View methods here. getActivityDetailSuccess fills the header, the two WebViews and
 * the joined-user list, and each successful join, quit or paid lookup requests the details again
 * so the buttons and list refresh. Error codes passed to error either open a confirm dialog that
 * leads to a follow-up presenter call, or fetch coin data that getCoinMapSuccess shows in a
 * purchase dialog. Two fields carry state between calls: isGoBottom links a button click to the
 * next refresh, and noCoinType links an error code to the later coin dialog.
 */
package com.draneria.newapp.view.mainInterface;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cfbx.framework.rxbus.RxBus;
import com.cfbx.framework.util.DeviceUtils;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.customview.ToolBarBuilder;
import com.draneria.newapp.http.entity.ActivityDetailEntity;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.MyInfoEntity;
import com.draneria.newapp.tools.ImageLoaderUtil;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.adapter.ActivityDetailAdapter;
import com.draneria.newapp.view.mainInterface.contract.ActivityDetailContract;
import com.draneria.newapp.view.mainInterface.presenter.ActivityDetailPresenter;
import com.draneria.newapp.weight.CustomDialogPurchaseCurrency;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

public class ActivityDetailAct extends MyBaseActivity implements ActivityDetailContract.View {

    /**
     * Activity id read once in initParams and passed to every presenter request; Bundle.getInt
     * yields 0 when the key is absent.
     */
    private int aid;

    @BindView(R.id.iv_activity)
    ImageView iv_activity;
    @BindView(R.id.activity_title)
    TextView activity_title;
    @BindView(R.id.activity_time)
    TextView activity_time;
    @BindView(R.id.activity_address)
    TextView activity_address;
    @BindView(R.id.activity_cost)
    TextView activity_cost;

    @BindView(R.id.webview_activity_desc)
    WebView webview_activity_desc;
    @BindView(R.id.webview_activity_content)
    WebView webview_activity_content;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_join)
    Button btn_join;
    @BindView(R.id.btn_join_invisible)
    Button btn_join_invisible;
    @BindView(R.id.btn_join_cancel)
    Button btn_join_cancel;
    @BindView(R.id.ll_btns)
    View  ll_btns;
    @BindView(R.id.baoMingNumTv)
    TextView baoMingNumTv;
    @BindView(R.id.mScroll)
    NestedScrollView mScroll;

    private ActivityDetailAdapter activityDetailAdapter = null;
    /**
     * Backing list handed to the adapter when it is built; later refreshes go through setNewData
     * instead.
     */
    private List<ActivityDetailEntity.JoinUsers> list=new ArrayList<>();
    private ActivityDetailPresenter activityDetailPresenter;
    /**
     * Set by each of the three action buttons and used by the next getActivityDetailSuccess, which
     * scrolls to the user list and then clears the flag.
     */
    private boolean isGoBottom=false;
    /**
     * Chosen by the last "801" or "801-2" error and read when the coin map arrives; starts as "4".
     */
    private String noCoinType="4";


    @Override
    public void initParams(Bundle bundle) {

        aid = bundle.getInt("aid");
    }

    @Override
    public int bindLayout() {
        return R.layout.act_activity_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The presenter must exist before the request below and before any click handler runs,
        // since all of them call through it.
        activityDetailPresenter = new ActivityDetailPresenter(this);

        // The first load passes true as the last argument, while the reloads after join, quit or
        // paid lookup pass false.
        activityDetailPresenter.getActivityDetail(SPUtils.getData("2"),aid,true);

        setWebView();

        activityDetailAdapter = new ActivityDetailAdapter(list);
        // Tapping a hidden entry in the list reuses the "906" branch of error, so the same confirm
        // dialog leads to pay_look_invisible_join_activity and, on success, to a reload.
        activityDetailAdapter.setmOnInvisibleItemClickedListener(new ActivityDetailAdapter.OnInvisibleItemClickedListener() {
            @Override
            public void OnInvisibleItemClicked(ActivityDetailEntity.JoinUsers join_users) {
                error("906","您确认花费10骄莺币，查看本活动隐报名用户吗？");

            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MyApplication.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(activityDetailAdapter);
        recyclerView.setLayoutManager(mLayoutManager);


    }

    /**
     * Both WebViews get the same settings, and LOAD_NO_CACHE makes each load ignore cached
     * content.
     */
    private void setWebView() {
        WebSettings settings = webview_activity_content.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptEnabled(true);
        webview_activity_content.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);


        WebSettings settings2 = webview_activity_desc.getSettings();
        settings2.setDomStorageEnabled(true);
        settings2.setAllowFileAccess(true);
        settings2.setGeolocationEnabled(true);
        settings2.setJavaScriptEnabled(true);
        webview_activity_desc.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }


    @Override
    public void initTopBar() {
        setStatusBarMode(true);
        // The back arrow's listener goes to onViewClicked, the same handler that @OnClick binds.
        new ToolBarBuilder(this)
                .setLeftImageView(R.drawable.ic_back)
                .setLeftOnClickListener(this::onViewClicked)
                .setTitle("活动详情")
                .setBackgroundColor(getResources().getColor(R.color.main_color), 0xFF);
    }

    @Override
    public void doBusiness(Context mContext) {



    }

    /**
     * Fills every view from one response; it runs for the first load and again for each reload, so
     * visibility is set anew each time.
     */
    @Override
    public void getActivityDetailSuccess(ActivityDetailEntity entity) {

        ImageLoaderUtil.getInstance().loadRoundImage(MyApplication.getContext(),entity.getImage(),iv_activity, DeviceUtils.dip2px(MyApplication.getContext(),5));
        activity_title.setText(entity.getTitle());
        // Start and end are joined with a dash, e.g. "10:00" and "12:00" give "10:00-12:00".
        activity_time.setText(entity.getStart_time()+"-"+entity.getEnd_time());
        activity_address.setText(entity.getAddress());
        activity_cost.setText(entity.getCost());

        // Any status other than 1 hides the three buttons and their container.
        if(entity.getStatus()!=1){ //状态不为1时隐藏全部报名按钮
            btn_join.setVisibility(View.GONE);
            btn_join_invisible.setVisibility(View.GONE);
            btn_join_cancel.setVisibility(View.GONE);
            ll_btns.setVisibility(View.GONE);
        }else{
            // has_apply of 0 shows both join buttons; any other value shows only the cancel
            // button.
            if(entity.getHas_apply()==0){
                btn_join.setVisibility(View.VISIBLE);
                btn_join_invisible.setVisibility(View.VISIBLE);
                btn_join_cancel.setVisibility(View.GONE);
            }else{
                btn_join.setVisibility(View.GONE);
                btn_join_invisible.setVisibility(View.GONE);
                btn_join_cancel.setVisibility(View.VISIBLE);
            }
        }

        // Removes default margin and padding and sizes html and body to the full view; only the
        // content WebView gets this prefix, and the description is loaded as it is.
        String s="<style type=\"text/css\"> html, body {width:100%; height: 100%;margin: 0px;padding: 0px;}</style>";
        // Loaded with a base URL so that a "#" or "%" in the HTML stays text, not a URL fragment or escape.
        webview_activity_content.loadDataWithBaseURL(null, s+entity.getContent(), "text/html", "utf-8", null);
        webview_activity_desc.loadDataWithBaseURL(null, entity.getDesc(), "text/html", "utf-8", null);

        activityDetailAdapter.setNewData(entity.getJoinUsers());
        // A null or empty user list hides the count line; with 3 users it reads "报名会员3人".
        if(entity.getJoinUsers()!=null && entity.getJoinUsers().size()>0){
            baoMingNumTv.setVisibility(View.VISIBLE);
            baoMingNumTv.setText("报名会员"+ entity.getJoinUsers().size() +"人");
            // Only after a button click: the scroll is posted so it runs after the list is laid
            // out with the new data, so recyclerView.getBottom reflects the new height.
            if(isGoBottom){
                if(activityDetailAdapter.getItemCount()>0){
                    mScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            mScroll.scrollTo(0,recyclerView.getBottom());
                        }
                    });
                }
            }
        }else{
            baoMingNumTv.setVisibility(View.GONE);
        }
        // Cleared on every success, even when the list was empty, so one click causes at most one
        // scroll and plain reloads never scroll.
        isGoBottom=false;
    }

    @Override
    public void join_actSuccess(Object object) {
        activityDetailPresenter.getActivityDetail(SPUtils.getData("2"),aid,false);
    }

    @Override
    public void pay_look_invisiblesuc(Object object) {
        activityDetailPresenter.getActivityDetail(SPUtils.getData("2"),aid,false);
    }

    /**
     * After a quit, a toast is shown and event 100003 is sent on RxBus for any subscribers, then
     * the details are reloaded.
     */
    @Override
    public void quit_actSuccess(Object object) {
        ToastMessageUtils.toastSuccess("亲，您已取消成功",true);
        RxBus.get().send(100003);
        activityDetailPresenter.getActivityDetail(SPUtils.getData("2"),aid,false);

    }

    /**
     * Dispatches on the exact code string; a null code throws, and codes other than the four below
     * do nothing here.
     */
    @Override
    public void error(String code, String msg) {
        // "905" asks for confirmation and on confirm calls pay_invisible_join_activity; the cancel
        // button has no listener, so it only closes the dialog.
        if(code.equals("905")){

            new XPopup.Builder(ActivityDetailAct.this)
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

                        // Returning true makes the callback claim the back press for this dialog.
                        @Override
                        public boolean onBackPressed() {
                            return true;
                        }
                    })
                    .asConfirm("提示", msg ,
                            "取消", "确定",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    activityDetailPresenter.pay_invisible_join_activity(SPUtils.getData("2"),aid);
                                }
                            }, null, false).bindLayout(R.layout.dialog).show();

        }else if(code.equals("906")){
            // "906" follows the same pattern, but on confirm calls
            // pay_look_invisible_join_activity, whose success reloads the details.
            new XPopup.Builder(ActivityDetailAct.this)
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
                    .asConfirm("提示", msg ,
                            "取消", "确定",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    activityDetailPresenter.pay_look_invisible_join_activity(SPUtils.getData("2"),aid);
                                }
                            }, null, false).bindLayout(R.layout.dialog).show();
        }else if(code.equals("801")){
            // Records which purchase type the coin dialog should open with, then requests the coin
            // map for the stored user; if no user info is stored, nothing further happens.
            noCoinType="4";
            MyInfoEntity myInfoEntity = (MyInfoEntity) SPUtils.getUserInfo("4");
            if(myInfoEntity!=null){
                activityDetailPresenter.get_coin_map(SPUtils.getData("2"),myInfoEntity.getUid()+"");
            }
        }else if(code.equals("801-2")){
            // Same as "801", but with type "5".
            noCoinType="5";
            MyInfoEntity myInfoEntity = (MyInfoEntity) SPUtils.getUserInfo("4");
            if(myInfoEntity!=null){
                activityDetailPresenter.get_coin_map(SPUtils.getData("2"),myInfoEntity.getUid()+"");
            }

        }

    }

    /**
     * Uses noCoinType as left by the most recent "801" or "801-2" error; the soft keyboard is not
     * opened automatically.
     */
    @Override
    public void getCoinMapSuccess(GetCoinMapEntity obj) {
       CustomDialogPurchaseCurrency customDialogPurchaseCurrency =new CustomDialogPurchaseCurrency(this,obj,noCoinType);
        new XPopup.Builder(this)
                .autoOpenSoftInput(false)
                .asCustom(customDialogPurchaseCurrency)
                .show();
    }

    /**
     * Each action button sets isGoBottom before its request, so the refresh that follows a success
     * scrolls to the user list.
     */
    @OnClick({R.id.lib_base_header_bar_left,R.id.btn_join, R.id.btn_join_invisible, R.id.btn_join_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lib_base_header_bar_left:
                finish();
                break;
            case R.id.btn_join:
                isGoBottom=true;
                // The third argument, 0 or 1, is the only difference between the two join buttons.
                activityDetailPresenter.join_act(SPUtils.getData("2"),aid,0,true);
                break;
            case R.id.btn_join_invisible:
                isGoBottom=true;
                activityDetailPresenter.join_act(SPUtils.getData("2"),aid,1,true);
                break;
            case R.id.btn_join_cancel:
                isGoBottom=true;
                // Quit success goes to quit_actSuccess and join success to join_actSuccess, and
                // both reload the details.
                activityDetailPresenter.quit_act(SPUtils.getData("2"),aid);
                break;
        }
    }
}
