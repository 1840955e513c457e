/*
 * Lists the users who liked the user named by the "uid" argument, using ReceivedLikePresenter and
 * the shared ReceivedLikeAdapter. initData reads uid before initView auto-refreshes, and onRefresh
 * always asks for page 0. getLikeListSuccess compares uid with the stored user info: it passes the
 * server's is_self and need_msk flags through, or the fixed values 0 and 1. The unlock button
 * calls decrypt_user_like, whose success goes straight on to pay_decrypt_like; a 902 error asks
 * for confirmation first, and an 801 error opens the coin packs.
 */
package com.draneria.newapp.view.mainInterface.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseFragment;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.MyInfoEntity;
import com.draneria.newapp.http.entity.ReceivedLikeEntity;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.adapter.ReceivedLikeAdapter;
import com.draneria.newapp.view.mainInterface.contract.ReceivedLikeContract;
import com.draneria.newapp.view.mainInterface.presenter.ReceivedLikePresenter;
import com.draneria.newapp.weight.CustomDialogPurchaseCurrency;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜欢TA: the people who liked the user of the "uid" argument, in the manner of VisitTaFragment.
 * Only the user's own list honours the server's masking and offers the unlock bar.
 */
public class LikeTaFragment extends MyBaseFragment implements OnRefreshListener, ReceivedLikeContract.View {
    SmartRefreshLayout refreshLayout;
    RecyclerView mRefreshView;
    View bottom_ll;
    private ReceivedLikePresenter likePresenter;
    private ReceivedLikeAdapter likeAdapter;
    /**
     * Set from the arguments; Bundle.getString returns null if "uid" is absent, and isMe is then
     * false.
     */
    private String uid = "";
    private List<ReceivedLikeEntity.ListBean> dataList = new ArrayList<>();

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_received_like;
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            uid = bundle.getString("uid");
        }
    }

    @Override
    public void initTopBar() {
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.swipeRefresh);
        mRefreshView = view.findViewById(R.id.recyclerView);
        bottom_ll = view.findViewById(R.id.bottom_ll);
        // The lambda reads likePresenter when clicked, so assigning it on the next line is early
        // enough.
        view.findViewById(R.id.decryptImmediatelyBtn).setOnClickListener(v -> likePresenter.decrypt_user_like(SPUtils.getData("2")));
        likePresenter = new ReceivedLikePresenter(this);
        likeAdapter = new ReceivedLikeAdapter(dataList);
        likeAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_interface, (ViewGroup) mRefreshView.getParent(), false));
        mRefreshView.setLayoutManager(new LinearLayoutManager(MyApplication.getContext()));
        mRefreshView.setAdapter(likeAdapter);
        refreshLayout.setDragRate(0.25f);
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Always page 0 for the argument's uid; there is no load more.
        likePresenter.get_like_ta_list(SPUtils.getData("2"), uid, 0);
    }

    /**
     * True only if user info is stored and its uid, as a string, equals the argument: uid "123"
     * with a stored uid of 123 gives true.
     */
    private boolean isMe() {
        MyInfoEntity infoEntity = (MyInfoEntity) SPUtils.getUserInfo("4");
        return infoEntity != null && TextUtils.equals(uid, infoEntity.getUid() + "");
    }

    @Override
    public void getLikeListSuccess(ReceivedLikeEntity entity) {
        if (isMe()) {
            bottom_ll.setVisibility(entity.getNeed_msk() == 1 ? View.VISIBLE : View.GONE);
            likeAdapter.setNewData(entity.getList(), entity.getIs_self(), entity.getNeed_msk());
        } else {
            bottom_ll.setVisibility(View.GONE);
            // Another user's list: 0 in the is_self position and 1 in need_msk, whatever the
            // server sent.
            likeAdapter.setNewData(entity.getList(), 0, 1);
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public void decryptUserLikeSuccess(String msg) {
        // msg is not checked: a successful decrypt request leads straight to the payment request,
        // with no 902 confirm step.
        likePresenter.pay_decrypt_like(SPUtils.getData("2"));
    }

    @Override
    public void error(String code, String msg) {
        // 902 asks before paying to unlock; 801 (not enough coins) opens the coin packs.
        if (code.equals("902")) {
            // Payment runs only from the confirm button; the cancel action is null. Other codes
            // are ignored.
            new XPopup.Builder(getActivity())
                    .asConfirm("提示", msg, "取消", "确定",
                            () -> likePresenter.pay_decrypt_like(SPUtils.getData("2")), null, false)
                    .bindLayout(R.layout.dialog)
                    .show();
        } else if (code.equals("801")) {
            ToastMessageUtils.toastSuccess(msg, true);
            MyInfoEntity infoEntity = (MyInfoEntity) SPUtils.getUserInfo("4");
            if (infoEntity != null) {
                likePresenter.get_coin_map(SPUtils.getData("2"), infoEntity.getUid() + "");
            }
        }
    }

    @Override
    public void payDecryptLikeSuccess(String msg) {
        // Reloads so the list reflects the paid unlock.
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
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Failures only hide loading, so the pull indicator stops here too.
        refreshLayout.finishRefresh();
    }
}
