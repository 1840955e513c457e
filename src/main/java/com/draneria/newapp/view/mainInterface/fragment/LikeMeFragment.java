/*
 * Shows the likes the current user received, as one pull-to-refresh page from LikeMePresenter.
 * initView starts the list load and separately asks the server to clear the unread count. Coin
 * outcomes come back through error by code: 902 leads, after confirmation, to pay_like_me and then
 * a reload through payLikeMeSuc, and 801 leads to get_coin_map and the purchase dialog. The unlock
 * button feeds the same 902 path locally, with a fixed message.
 */
package com.draneria.newapp.view.mainInterface.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cfbx.framework.rxbus.RxBus;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseFragment;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.MyInfoEntity;
import com.draneria.newapp.http.entity.ReceivedLikeEntity;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.adapter.ReceivedLikeAdapter;
import com.draneria.newapp.view.mainInterface.contract.LikeMeContract;
import com.draneria.newapp.view.mainInterface.presenter.LikeMePresenter;
import com.draneria.newapp.weight.CustomDialogPurchaseCurrency;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜欢我: the people who liked the current user (LikeAct's tab when viewing oneself). Masked
 * rows are unlocked by paying through the 902 confirm; 801 opens the coin packs. Opening the
 * list clears the unread like count.
 */
public class LikeMeFragment extends MyBaseFragment implements OnRefreshListener, LikeMeContract.View {
    SmartRefreshLayout refreshLayout;
    RecyclerView mRefreshView;
    /**
     * Unlock bar, visible only while the server's need_msk is 1.
     */
    View bottom_ll;
    private LikeMePresenter likeMePresenter;
    private ReceivedLikeAdapter likeAdapter;
    private List<ReceivedLikeEntity.ListBean> dataList = new ArrayList<>();
    /**
     * Confirm text for the unlock button: passing it to error with code 902 makes a tap ask before
     * paying, just like a 902 from the server.
     */
    private final String comfirmMsg = "解锁需要支付10骄莺币";

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_received_like;
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initTopBar() {
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.swipeRefresh);
        mRefreshView = view.findViewById(R.id.recyclerView);
        bottom_ll = view.findViewById(R.id.bottom_ll);
        view.findViewById(R.id.decryptImmediatelyBtn).setOnClickListener(v -> error("902", comfirmMsg));
        likeMePresenter = new LikeMePresenter(this);
        likeAdapter = new ReceivedLikeAdapter(dataList);
        likeAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_interface, (ViewGroup) mRefreshView.getParent(), false));
        mRefreshView.setLayoutManager(new LinearLayoutManager(MyApplication.getContext()));
        mRefreshView.setAdapter(likeAdapter);
        refreshLayout.setDragRate(0.25f);
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.autoRefresh();
        // Sent once per view creation, not on each refresh; its success broadcasts the badge
        // reset.
        likeMePresenter.delLikeNum(SPUtils.getData("2"));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Always requests page 0; no load-more listener is installed, so only the first page is
        // ever shown.
        likeMePresenter.get_like_me_list(SPUtils.getData("2"), 0);
    }

    @Override
    public void getLikeMeListSuc(ReceivedLikeEntity entity) {
        bottom_ll.setVisibility(entity.getNeed_msk() == 1 ? View.VISIBLE : View.GONE);
        // The user's own list: 1 is passed in the is_self position and the server's need_msk flag
        // is passed through, so the server decides the masking.
        likeAdapter.setNewData(entity.getList(), 1, entity.getNeed_msk());
        refreshLayout.finishRefresh();
    }

    @Override
    public void error(String code, String msg) {
        // 902 asks before paying to unlock; 801 (not enough coins) opens the coin packs.
        if (code.equals("902")) {
            // Payment starts only from the confirm button; the cancel action is null, so
            // cancelling just closes the dialog. Codes other than 902 and 801 are ignored here.
            new XPopup.Builder(getActivity())
                    .asConfirm("提示", msg, "取消", "确定",
                            () -> likeMePresenter.pay_like_me(SPUtils.getData("2")), null, false)
                    .bindLayout(R.layout.dialog)
                    .show();
        } else if (code.equals("801")) {
            ToastMessageUtils.toastSuccess(msg, true);
            MyInfoEntity myInfoEntity = (MyInfoEntity) SPUtils.getUserInfo("4");
            // Without stored user info there is no uid to send, so the user sees only the toast.
            if (myInfoEntity != null) {
                likeMePresenter.get_coin_map(SPUtils.getData("2"), myInfoEntity.getUid() + "");
            }
        }
    }

    @Override
    public void payLikeMeSuc(String msg) {
        // Reloads after payment so that the rows come back with the server's new need_msk.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getCoinMapSuccess(GetCoinMapEntity entity) {
        // "3": 查看喜欢你的人
        new XPopup.Builder(getActivity()).autoOpenSoftInput(false)
                .asCustom(new CustomDialogPurchaseCurrency(getActivity(), entity, "3")).show();
    }

    @Override
    public void delLikeNumSuccess(Object o) {
        // The unread likes are read now: MainActivity and MineFragment drop their badges.
        RxBus.get().send(100013, "0");
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Failures only hide loading, so the pull indicator stops here too.
        refreshLayout.finishRefresh();
    }
}
