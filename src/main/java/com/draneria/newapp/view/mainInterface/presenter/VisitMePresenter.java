/*
 * Presenter for the visit-me list. It calls the shared data source and subscribes JYHttpRxObserver
 * instances that are given the view. In each override the base handling runs first and the
 * specific view callback second. Only server errors are also reported to the view, through error.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.JYHttpRxObserver;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.ReceivedLikeEntity;
import com.draneria.newapp.view.mainInterface.contract.VisitMeContract;

public class VisitMePresenter implements VisitMeContract.Presenter {

    private VisitMeContract.View view;
    private AutoConfigDataSource autoConfigDataSource;

    public VisitMePresenter(VisitMeContract.View view) {
        this.view = view;
        this.autoConfigDataSource = AutoConfigDataRepository.getInstance();
    }

    @Override
    public void get_visit_me_list(String token, int page) {
        view.showLoading();
        // The base onHandleSuccess is called before getVisitMeListSuc, so whatever the base
        // observer does with the view happens first.
        autoConfigDataSource.get_visit_me_list(token,page).subscribe(new JYHttpRxObserver<ReceivedLikeEntity>(view){
            @Override
            protected void onHandleSuccess(ReceivedLikeEntity receivedLikeEntity) {
                super.onHandleSuccess(receivedLikeEntity);
                view.getVisitMeListSuc(receivedLikeEntity);
            }
        });
    }

    @Override
    public void get_coin_map(String targetUserId, String likeId) {
        view.showLoading();
        autoConfigDataSource.get_coin_map(targetUserId,likeId).subscribe(new JYHttpRxObserver<GetCoinMapEntity>(view) {
            @Override
            protected void onHandleSuccess(GetCoinMapEntity getCoinMapEntity) {
                super.onHandleSuccess(getCoinMapEntity);
                view.getCoinMapSuccess(getCoinMapEntity);

            }
        });
    }

    @Override
    public void payToDecryptVisitMe(String visitId) {
        // This method does not call showLoading. pay_visit is called with the visit id alone, and
        // no token is passed.
        autoConfigDataSource.pay_visit(visitId).subscribe(new JYHttpRxObserver<Object>(view){

            @Override
            protected void onServerError(ApiException e) {
                super.onServerError(e);
                // After the base handling, the error code is turned into a String by concatenation
                // so it fits the view's error method, and it is passed along with the message.
                view.error(e.getCode()+"",e.getMsg());
            }

            @Override
            protected void onHandleSuccess(Object o) {
                super.onHandleSuccess(o);
                // The success payload is dropped, and the view always gets an empty String.
                view.payToDecryptVisitMeSuc("");
            }
        });
    }
}
