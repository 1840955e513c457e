/*
 * Runs the Mine tab with MinePresenter. initView wires eight click targets to onViewClicked and
 * requests the user's info; getMyInfoSuccess then saves the info, fills the header and shows the
 * balance. myInfoEntity gates the screen: onResume refreshes the balance only after it is set, and
 * any click before then re-requests the info instead of acting. likeNum and quanTips are fed by
 * RxBus and passed on when LikeAct or UserQuanActivity opens.
 */
package com.draneria.newapp.view.mainInterface.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cfbx.framework.rxbus.RxBus;
import com.cfbx.framework.rxbus.Subscribe;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseFragment;
import com.draneria.newapp.customview.ToolBarBuilder;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.MyInfoEntity;
import com.draneria.newapp.http.entity.MyQuanLikeNumEntity;
import com.draneria.newapp.tools.ImageLoaderUtil;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.view.mainInterface.BlackListActivity;
import com.draneria.newapp.view.mainInterface.LikeAct;
import com.draneria.newapp.view.mainInterface.MyActivityAct;
import com.draneria.newapp.view.mainInterface.SetingAct;
import com.draneria.newapp.view.mainInterface.UpdateUserInfoAct;
import com.draneria.newapp.view.mainInterface.UserInfoDetailAct;
import com.draneria.newapp.view.mainInterface.UserQuanActivity;
import com.draneria.newapp.view.mainInterface.contract.MineContract;
import com.draneria.newapp.view.mainInterface.presenter.MinePresenter;
import com.draneria.newapp.weight.CustomDialogPurchaseCurrency;
import com.lxj.xpopup.XPopup;

/**
 * 我的: the current user's info and coin balance, the coin packs, and the entries to the user's
 * own screens. Loading the info stores it for every other screen: SP "4" (the MyInfoEntity),
 * "5" (uid), "7" (mobile) and "8" (WeChat account). Reloads when the profile was saved (RxBus
 * 100005); the like and post-tip counts come from MainActivity (100013, 100014).
 */
public class MineFragment extends MyBaseFragment implements MineContract.View {
    ImageView mine_avatar;
    TextView mine_name;
    TextView mine_desc;
    TextView mine_coin;
    TextView mine_like;
    TextView mine_quan;
    private MinePresenter minePresenter;
    /**
     * Null until the first getMyInfoSuccess; onResume and onViewClicked both check it.
     */
    private MyInfoEntity myInfoEntity;
    /**
     * The unread like count from 100013; it starts at 0 and is handed to LikeAct as "likeNum".
     */
    private int likeNum = 0;
    /**
     * Starts as a fresh entity rather than null, so the mine_quan click can read it before any
     * 100014 event.
     */
    private MyQuanLikeNumEntity quanTips = new MyQuanLikeNumEntity();

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initTopBar() {
        new ToolBarBuilder(mRootView)
                .setLeftImageView(null).setBackgroundColor(getResources().getColor(R.color.main_color), 255)
                .setTitle("我的");
    }

    @Override
    public void initView(View view) {
        mine_avatar = view.findViewById(R.id.mine_avatar);
        mine_name = view.findViewById(R.id.mine_name);
        mine_desc = view.findViewById(R.id.mine_desc);
        mine_coin = view.findViewById(R.id.mine_coin);
        mine_like = view.findViewById(R.id.mine_like);
        mine_quan = view.findViewById(R.id.mine_quan);
        // Every clickable row goes to one handler, which switches on the view id.
        int[] ids = {R.id.mine_info_ll, R.id.mine_buy_coin, R.id.mine_home, R.id.mine_like, R.id.mine_quan,
                R.id.mine_activity, R.id.mine_black, R.id.mine_seting};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this::onViewClicked);
        }
        minePresenter = new MinePresenter(this);
        minePresenter.getMyInfo(SPUtils.getData("2"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a purchase: refresh the balance.
        if (myInfoEntity != null) {
            minePresenter.getCoin(SPUtils.getData("2"));
        }
    }

    @Override
    public void getMyInfoSuccess(MyInfoEntity entity) {
        myInfoEntity = entity;
        SPUtils.saveUserInfo("4", entity);
        SPUtils.saveData("5", entity.getUid() + "");
        // A null mobile or WeChat account is stored as "", so readers of keys 7 and 8 always get a
        // string.
        SPUtils.saveData("7", entity.getMobile() == null ? "" : entity.getMobile());
        SPUtils.saveData("8", entity.getWx_account() == null ? "" : entity.getWx_account());
        ImageLoaderUtil.getInstance().loadCircleImage(MyApplication.getContext(), entity.getIcon(), mine_avatar);
        mine_name.setText(entity.getUsername());
        // Age 25 with a constellation shows "25岁 " followed by it; a null constellation leaves
        // just "25岁 ".
        mine_desc.setText(entity.getAge() + "岁 " + (entity.getConstellation() == null ? "" : entity.getConstellation()));
        // Reuses the balance setter, because the info entity also carries the integral it reads.
        getCoinSuccess(entity);
    }

    @Override
    public void getCoinSuccess(MyInfoEntity entity) {
        mine_coin.setText("骄莺币余额：" + entity.getIntegral());
    }

    @Override
    public void getCoinMapSuccess(GetCoinMapEntity entity) {
        // "0" is the purchase dialog argument used from this screen, where the like screens pass
        // "3".
        new XPopup.Builder(getActivity()).autoOpenSoftInput(false)
                .asCustom(new CustomDialogPurchaseCurrency(getActivity(), entity, "0")).show();
    }

    @Override
    public void delMutualTipsSuc(Object o) {
        // The post tips are read: MainActivity and this screen drop their badges.
        RxBus.get().send(100014, new MyQuanLikeNumEntity());
    }

    public void onViewClicked(View view) {
        if (myInfoEntity == null) {
            // Nothing here works before the user's info has arrived.
            minePresenter.getMyInfo(SPUtils.getData("2"));
            return;
        }
        // One bundle serves every case; only the chosen case fills it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.mine_info_ll:
                startActivity(UpdateUserInfoAct.class);
                break;
            case R.id.mine_buy_coin:
                // The packs come back in getCoinMapSuccess, which opens the purchase dialog.
                minePresenter.get_coin_map(SPUtils.getData("2"), myInfoEntity.getUid() + "");
                break;
            case R.id.mine_home:
                bundle.putString("uid", myInfoEntity.getUid() + "");
                startActivity(UserInfoDetailAct.class, bundle);
                break;
            case R.id.mine_like:
                bundle.putString("uid", myInfoEntity.getUid() + "");
                bundle.putInt("likeNum", likeNum);
                startActivity(LikeAct.class, bundle);
                break;
            case R.id.mine_quan:
                // The post screen gets uid as an int, while the other screens get it as a String.
                bundle.putInt("uid", myInfoEntity.getUid());
                // With new likes or comments on the user's posts, the latest one opens directly.
                if (quanTips.getCount() > 0) {
                    bundle.putString("mid", quanTips.getLastId());
                    // The tips are cleared on the server as the screen opens; the success callback
                    // then broadcasts an empty count to drop the badges.
                    minePresenter.del_mutual_tips(SPUtils.getData("2"));
                }
                startActivity(UserQuanActivity.class, bundle);
                break;
            case R.id.mine_activity:
                bundle.putString("uid", myInfoEntity.getUid() + "");
                startActivity(MyActivityAct.class, bundle);
                break;
            case R.id.mine_black:
                startActivity(BlackListActivity.class);
                break;
            case R.id.mine_seting:
                startActivity(SetingAct.class);
                break;
        }
    }

    @Subscribe(code = 100005)
    public void userInfoChanged() {
        // Reloads the info so the header and the stored SP values match the saved profile.
        minePresenter.getMyInfo(SPUtils.getData("2"));
    }

    @Subscribe(code = 100013)
    public void likeNum(String num) {
        // The count arrives as a decimal string: "3" shows "我收到的喜欢 +3", and "0", which
        // LikeMeFragment sends, restores the plain label.
        likeNum = Integer.parseInt(num);
        mine_like.setText(likeNum > 0 ? "我收到的喜欢 +" + likeNum : "我收到的喜欢");
    }

    @Subscribe(code = 100014)
    public void quanTips(MyQuanLikeNumEntity entity) {
        // The entity is kept whole because the post click needs its lastId as well as its count.
        quanTips = entity;
        mine_quan.setText(entity.getCount() > 0 ? "我的骄莺圈 +" + entity.getCount() : "我的骄莺圈");
    }
}
