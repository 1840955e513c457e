/*
 * Builds a tab screen whose rows open the friends, activity, web page, nearby people and circle
 * screens, and whose two badges follow bus events. Clicks arrive through onViewClicked, which the
 * binding class wires to five row ids. Two subscriber methods keyed by bus codes update the red
 * dot and the count label. The count subscriber also keeps the latest entity in a field; the
 * circle row reads that field when clicked and then resets it by posting an empty entity on the
 * same code.
 */
package com.draneria.newapp.view.mainInterface.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cfbx.framework.rxbus.RxBus;
import com.cfbx.framework.rxbus.Subscribe;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.base.MyBaseFragment;
import com.draneria.newapp.customview.ToolBarBuilder;
import com.draneria.newapp.http.entity.MyInfoEntity;
import com.draneria.newapp.http.entity.MyQuanLikeNumEntity;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.view.WebViewAct;
import com.draneria.newapp.view.mainInterface.MyActivityAct;
import com.draneria.newapp.view.mainInterface.MyFriendAct;
import com.draneria.newapp.view.mainInterface.NearPeopleAct;
import com.draneria.newapp.view.mainInterface.QuanActivity;

public class QuanFragment extends MyBaseFragment {
    @BindView(R.id.dot_image)
    ImageView dot_image;
    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * Starts as a new entity so that a circle-row click before any bus event still has an object
     * to read.
     */
    MyQuanLikeNumEntity myQuanLikeNumEntity =new  MyQuanLikeNumEntity();
    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_quan;
    }

    @Override
    public void initTopBar() {
        new ToolBarBuilder(mRootView)
                .setLeftImageView(null).setBackgroundColor(getResources().getColor(R.color.main_color),255)
                .setTitle("圈儿");

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData(Bundle bundle) {
    }


    @OnClick({R.id.my_friends_cl, R.id.my_activity_cl, R.id.hut_cl, R.id.people_nearby_cl, R.id.quan_cl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_friends_cl:
                startActivity(MyFriendAct.class);
                break;
            case R.id.my_activity_cl:
                // The stored user info under key "4" supplies the uid, which is turned into a
                // string and handed to the activity screen.
                MyInfoEntity myInfoEntity = (MyInfoEntity) SPUtils.getUserInfo("4");
                Bundle bundle = new Bundle();
                bundle.putString("uid", myInfoEntity.getUid()+"");
                startActivity(MyActivityAct.class, bundle);
                break;
            case R.id.hut_cl:
                Bundle routeUrlBundle = new Bundle();
                routeUrlBundle.putString("title", "小屋红娘");
                routeUrlBundle.putString("url", "https://mp.weixin.qq.com/s/O3tgMO6Wx0WFeBY3PGcVtQ");
                startActivity(WebViewAct.class, routeUrlBundle);
                break;
            case R.id.people_nearby_cl:
                // Fine location is requested, and the nearby screen opens whether it is granted or
                // refused; only the failure callback opens nothing.
                requestPermissions(new MyBaseActivity.OnPermissionGranted() {
                    @Override
                    public void onAllGranted() {
                        startActivity(NearPeopleAct.class);
                    }

                    @Override
                    public void onGrantRefused(String message) {
                        startActivity(NearPeopleAct.class);
                    }

                    @Override
                    public void onGrantFail(String message) {

                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION);
                break;
            case R.id.quan_cl:
                Bundle quanBundle = new Bundle();
                // With a positive count, the last id goes to the circle screen as "mid", and a new
                // entity is posted on code 100015, the code gotCommentReply listens on, so that
                // subscriber stores it and updates the label from its count. With a count of zero
                // or less, the bundle stays empty.
                if (myQuanLikeNumEntity.getCount()>0){
                    quanBundle.putString("mid", myQuanLikeNumEntity.getLastId());
                    RxBus.get().send(100015, new MyQuanLikeNumEntity());
                }
                startActivity(QuanActivity.class, quanBundle);
                break;

        }
    }
    @Subscribe(code = 1000010)
    public void newMyFriend(String num) {
        // A positive count such as "3" shows the dot, while "0" hides it; a string that is not a
        // whole number makes parseInt throw NumberFormatException.
        if (Integer.parseInt(num)>0){
            dot_image.setVisibility(View.VISIBLE);
        }else{
            dot_image.setVisibility(View.GONE);
        }
    }
    @Subscribe(code = 100015)
    public void gotCommentReply(MyQuanLikeNumEntity quanLikeNumEntity) {
        // Stored before the label changes so the next circle-row click sees this count and last
        // id; a count of 5 makes the label read "+5", and zero or less hides it.
        myQuanLikeNumEntity=quanLikeNumEntity;
        if (quanLikeNumEntity.getCount()>0){
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText("+"+quanLikeNumEntity.getCount());
        }else{
            tv_num.setVisibility(View.GONE);

        }


    }
    }
