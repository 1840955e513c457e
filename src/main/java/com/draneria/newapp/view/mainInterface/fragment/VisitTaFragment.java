/*
 * Shows the list that get_visit_ta_list returns for the uid in the fragment's arguments, in a
 * pull-to-refresh list, and runs the decrypt and payment requests tied to it. Each refresh,
 * whether the first automatic one or a later one, goes through VisitTaPresenter. Results come back
 * to a callback here: getVisitListSuccess fills the adapter, and error branches on a code to show
 * a confirm popup, a toast, or the coin purchase dialog. The decrypt button calls
 * decrypt_user_visit. Its success calls pay_decrypt_visit, and that success refreshes the list
 * again. isMe decides whether the response's own flags or fixed values reach the adapter.
 */
package com.draneria.newapp.view.mainInterface.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseFragment;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.MyInfoEntity;
import com.draneria.newapp.http.entity.ReceivedLikeEntity;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.adapter.ReceivedLikeAdapter;
import com.draneria.newapp.view.mainInterface.contract.VisitTaContract;
import com.draneria.newapp.view.mainInterface.presenter.VisitTaPresenter;
import com.draneria.newapp.weight.CustomDialogPurchaseCurrency;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 他的访客
 */
public class VisitTaFragment extends MyBaseFragment implements OnRefreshListener, VisitTaContract.View {

    @BindView(R.id.swipeRefresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRefreshView;
    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;
    private VisitTaPresenter visitPresenter;
    private ReceivedLikeAdapter visitAdapter;
    /**
     * Read at every refresh, so each request uses whatever initData has stored by then. isMe
     * compares it with the stored user's uid.
     */
    private String uid = "";
    /**
     * Given to the adapter as its starting list. It is empty until a response arrives, so the
     * empty view set in initAdapter shows first.
     */
    private List<ReceivedLikeEntity.ListBean> dataList = new ArrayList<>();

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_received_like;
    }

    @Override
    public void initView(View rootView) {
        // Created before initAdapter and initRefresh because autoRefresh leads to onRefresh, which
        // calls this presenter.
        visitPresenter = new VisitTaPresenter(this);
        //初始化Adapter
        initAdapter();
        initRefresh();
    }

    @Override
    public void initTopBar() {

    }

    private void initRefresh() {
        // The header moves a quarter of the finger's travel. A 240 dp pull moves it 60 dp, which
        // reaches the header height set below and triggers a refresh.
        refreshLayout.setDragRate(0.25f);
        refreshLayout.setHeaderHeight(60);//Header标准高度（显示下拉高度>=标准高度 触发刷新）
        refreshLayout.setOnRefreshListener(this);
        // Starts the first load without a user pull. It relies on the listener set just above so
        // that the refresh reaches onRefresh.
        refreshLayout.autoRefresh();
    }

    private void initAdapter() {
        visitAdapter = new ReceivedLikeAdapter(dataList);
        // Inflated against the RecyclerView's parent with attachToRoot false. The parent's layout
        // params apply, but the view is not added there; the adapter places it itself.
        visitAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_interface, (ViewGroup) mRefreshView.getParent(), false));
        visitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshView.setAdapter(visitAdapter);
        mRefreshView.setLayoutManager(manager);
    }

    @Override
    public void initData(Bundle bundle) {
        // uid keeps its initial empty value unless the arguments have one. getString returns null
        // when "uid" is absent, and TextUtils.equals in isMe accepts null.
        if (bundle != null) {
            uid = bundle.getString("uid");
        }
    }

    @Override
    public void getVisitListSuccess(ReceivedLikeEntity receivedLikeEntity) {
        // The response's need_msk drives the bottom bar only when the viewed uid matches the
        // stored user. The bar shows for exactly 1 and hides for any other value, such as 0 or 2.
        // For any other uid the bar stays hidden, and the adapter gets 0 and 1 instead of the
        // response's is_self and need_msk.
        if (isMe()) {
            if (receivedLikeEntity.getNeed_msk() != 1) {
                bottom_ll.setVisibility(View.GONE);
            } else {
                bottom_ll.setVisibility(View.VISIBLE);
            }
            visitAdapter.setNewData(receivedLikeEntity.getList(), receivedLikeEntity.getIs_self(), receivedLikeEntity.getNeed_msk());
        } else {
            bottom_ll.setVisibility(View.GONE);
            visitAdapter.setNewData(receivedLikeEntity.getList(), 0, 1);
        }
        // This ends the spinner on success; failures end it in hideLoading.
        refreshLayout.finishRefresh();
    }

    private boolean isMe() {
        // Compares as strings: a stored uid of 123 becomes "123" and matches only uid "123". The
        // result is false when no user info is stored or when uid is null.
        MyInfoEntity infoEntity = (MyInfoEntity) SPUtils.getUserInfo("4");
        if (infoEntity != null) {
            return TextUtils.equals(uid, infoEntity.getUid() + "");
        }
        return false;
    }

    @Override
    public void delVisitNumSuccess(Object o) {

    }

    @Override
    public void decryptUserVisitSuccess(String string) {
        // Chains the next step without asking the user: once decrypt_user_visit succeeds, the
        // payment request follows at once, and its success lands in payDecryptVisitSuccess.
        visitPresenter.pay_decrypt_visit(SPUtils.getData("2"));
    }

    @Override
    public void error(String code, String message) {
        // code must not be null. "902" asks for confirmation before paying, "801" opens the coin
        // purchase flow, and every other code shows its message.
        if (code.equals("902")) {
            new XPopup.Builder(getActivity())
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
                            // Returning true keeps the back key from closing this confirm popup.
                            return true;
                        }
                    })
                    .asConfirm("提示", message,
                            "取消", "确定",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Confirming sends the same payment request as the decrypt
                                    // chain, so its success also reloads the list through
                                    // payDecryptVisitSuccess.
                                    visitPresenter.pay_decrypt_visit(SPUtils.getData("2"));
                                }
                            }, null, false)
                    .bindLayout(R.layout.dialog)
                    .show();
        } else if (code.equals("801")) {
            ToastMessageUtils.toastSuccess(message, true);
            MyInfoEntity infoEntity = (MyInfoEntity) SPUtils.getUserInfo("4");
            // No purchase dialog appears when no user info is stored, since get_coin_map needs the
            // stored uid.
            if (infoEntity != null)
                visitPresenter.get_coin_map(SPUtils.getData("2"), infoEntity.getUid() + "");
        } else {
            ToastMessageUtils.toastError(message, true);
        }
    }

    @Override
    public void payDecryptVisitSuccess(String string) {
        // Reloads through onRefresh so the list reflects the payment, with the spinner drawn as
        // for a user pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getCoinMapSuccess(GetCoinMapEntity mapEntity) {
        // The dialog receives the coin map as returned, plus the literal "2".
        // autoOpenSoftInput(false) keeps the keyboard closed when the dialog appears.
        CustomDialogPurchaseCurrency dialogPurchaseCurrency = new CustomDialogPurchaseCurrency(getActivity(), mapEntity, "2");
        new XPopup.Builder(getActivity())
                .autoOpenSoftInput(false)
                .asCustom(dialogPurchaseCurrency)
                .show();
    }


    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The last argument is fixed at 0 and no load-more listener is set, so every refresh sends
        // the same request for the current uid.
        visitPresenter.get_visit_ta_list(SPUtils.getData("2"), uid, 0);
    }

    @OnClick({R.id.decryptImmediatelyBtn})
    public void onViewClicked(View view) {
        // The binding class routes only decryptImmediatelyBtn to this method, so the default
        // branch does nothing.
        switch (view.getId()) {
            case R.id.decryptImmediatelyBtn:
                visitPresenter.decrypt_user_visit(SPUtils.getData("2"));
                break;
            default:
                break;
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Failures only hide loading, so the pull indicator stops here too.
        refreshLayout.finishRefresh();
    }
}
