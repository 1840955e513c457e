/*
 * Loads a visit list through VisitMePresenter into a pull-to-refresh RecyclerView and handles the
 * paid unlock of masked entries. A pull, or the automatic refresh started in initView, asks the
 * presenter for the list, and the presenter answers through getVisitMeListSuc, error,
 * getCoinMapSuccess and payToDecryptVisitMeSuc. When the answer is masked, a bottom bar offers
 * unlocking. Its button and server code 902 both open a confirm dialog whose confirm pays and then
 * refreshes, while code 801 leads to a currency purchase dialog.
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

import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseFragment;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.MyInfoEntity;
import com.draneria.newapp.http.entity.ReceivedLikeEntity;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.adapter.ReceivedLikeAdapter;
import com.draneria.newapp.view.mainInterface.contract.VisitMeContract;
import com.draneria.newapp.view.mainInterface.presenter.VisitMePresenter;
import com.draneria.newapp.weight.CustomDialogPurchaseCurrency;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class VisitMeFragment extends MyBaseFragment implements OnRefreshListener, VisitMeContract.View {
    @BindView(R.id.swipeRefresh)
    SmartRefreshLayout refreshLayout;
    private VisitMePresenter visitPresenter;
    @BindView(R.id.recyclerView)
    RecyclerView mRefreshView;
    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;
    private String uid = "";
    /**
     * Passed to the adapter at creation; later data arrives through setNewData.
     */
    private List<ReceivedLikeEntity.ListBean> dataList = new ArrayList<>();
    private ReceivedLikeAdapter visitAdapter;
    @Override
    public void initTopBar() {

    }
    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_received_like;
    }
    @Override
    public void onLazyLoad() {

    }
    @Override
    public void initView(View view) {
        // The presenter must exist before initRefresh runs, because the refresh started there
        // calls onRefresh, which uses it.
        visitPresenter = new VisitMePresenter(this);
        initAdapter();
        initRefresh();
    }
    private void initRefresh() {
        // A drag rate of 0.25 moves the header a quarter of the finger travel, so a 200 px pull
        // moves it 50 px.
        refreshLayout.setDragRate(0.25f);
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.autoRefresh();
    }
    private void initAdapter() {
        visitAdapter = new ReceivedLikeAdapter(dataList);
        // The parent is passed only for layout parameters; with attachToRoot false, the empty view
        // is not added to it.
        visitAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_interface, (ViewGroup) mRefreshView.getParent(), false));
        visitAdapter.setOnItemClickListener((adapter, view, position) ->{

        });
        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshView.setAdapter(visitAdapter);
        mRefreshView.setLayoutManager(manager);
    }
    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            // uid stays "" when no bundle is passed; getString gives null if the bundle lacks the
            // key.
            uid = bundle.getString("uid");
        }
    }
    @Override
    public void getVisitMeListSuc(ReceivedLikeEntity receivedLikeEntity) {
        // An empty or null list only stops the refresh indicator, and the rows and bottom bar from
        // the previous load stay as they were.
        if (receivedLikeEntity.getList() == null || receivedLikeEntity.getList().size() == 0) {
            refreshLayout.finishRefresh();
            return;
        }
        // A need_msk of 1 shows the bar holding the unlock button, and any other value hides it;
        // the same flag also goes to the adapter.
        if(receivedLikeEntity.getNeed_msk()==1){
            bottom_ll.setVisibility(View.VISIBLE);
        }else{
            bottom_ll.setVisibility(View.GONE);
        }
        visitAdapter.setNewData(receivedLikeEntity.getList(),1,receivedLikeEntity.getNeed_msk());
        refreshLayout.finishRefresh();
    }
    private boolean isMe() {
        MyInfoEntity myInfoEntity = (MyInfoEntity) SPUtils.getUserInfo("4");
        if (myInfoEntity != null) {
            // The stored uid is a number turned into a string, so uid "123" matches a stored 123;
            // without stored info the result is false.
            return TextUtils.equals(uid, "" + myInfoEntity.getUid());
        }
        return false;
    }
    /**
     * Used by the unlock button to open the same confirm dialog that server code 902 opens.
     */
    private  final String comfirmMsg ="解锁需要支付10骄莺币";

    @Override
    public void error(String errCode, String errMsg) {
        // Code 902 asks for confirmation before paying to unlock. Code 801 shows the message and
        // then loads the coin map for a purchase dialog. Any other code was toasted already.
        if (errCode.equals("902")) {
            new XPopup.Builder(getActivity()).setPopupCallback(
                    new SimpleCallback() {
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
                    }
            ).asConfirm("提示", errMsg, "取消",
                    "确定", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Pays with the stored value under key "2", and on success
                            // payToDecryptVisitMeSuc refreshes the list.
                            visitPresenter.payToDecryptVisitMe(SPUtils.getData("2"));
                        }
                    }, null, false).bindLayout(R.layout.dialog).show();
        } else if (errCode.equals("801")) {
            ToastMessageUtils.toastSuccess(errMsg, true);
            MyInfoEntity myInfoEntity = (MyInfoEntity) SPUtils.getUserInfo("4");
            if (myInfoEntity != null) {
                // The coin map is requested only when user info is stored; its result opens the
                // purchase dialog in getCoinMapSuccess.
                visitPresenter.get_coin_map(SPUtils.getData("2"), myInfoEntity.getUid() + "");
            }
        }
    }
    @Override
    public void getCoinMapSuccess(GetCoinMapEntity getCoinMapEntity) {
        CustomDialogPurchaseCurrency dialogPurchaseCurrency = new CustomDialogPurchaseCurrency(getActivity(), getCoinMapEntity,"2");
        XPopup.Builder dialog = new XPopup.Builder(getActivity());
        // The keyboard stays closed when the purchase dialog opens.
        dialog.autoOpenSoftInput(false).asCustom(dialogPurchaseCurrency).show();
    }
    @Override
    public void payToDecryptVisitMeSuc(Object o) {
        // autoRefresh runs onRefresh again, so the list reloads after a successful payment.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Every refresh asks with the stored value under key "2" and 0, whether a pull or
        // autoRefresh started it.
        visitPresenter.get_visit_me_list(SPUtils.getData("2"),0);
    }
    @OnClick(R.id.decryptImmediatelyBtn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.decryptImmediatelyBtn:
                // The button reuses the 902 path with a local message, so it opens the same
                // confirm dialog as the server response does.
                error("902",comfirmMsg);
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
