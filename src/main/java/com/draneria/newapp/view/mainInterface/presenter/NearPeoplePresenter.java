/*
 * Fetches nearby people for its view in two forms: a plain search by page and keyword, and an
 * overload that also carries filter settings. Both return a list of NearPeopleEntity and handle
 * the outcome the same way. Every outcome hides the loading indicator, and success hands the list
 * to getNearPeopleSuccess. Server, network and generic failures report the message to
 * getNearPeopleFail and also toast it, while an expired token calls reLogin(true) without a
 * failure callback. Neither overload calls showLoading itself.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.entity.NearPeopleEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.NearPeopleContract;

import java.util.List;

public class NearPeoplePresenter implements NearPeopleContract.Presenter {
    /**
     * Set once by the constructor and read by every callback in both overloads.
     */
    private NearPeopleContract.View view;

    public NearPeoplePresenter(NearPeopleContract.View view) {
        this.view = view;
    }

    /**
     * Although declared after the constructor, this initializer runs before the constructor body
     * because Java runs field initializers ahead of it, so the source is ready for either
     * overload.
     */
    private AutoConfigDataSource autoConfigDataSource = AutoConfigDataRepository.getInstance();

    @Override
    public void getNearPeople(String token, int page, String keyword) {
        // keyword is forwarded as given; what an empty or null keyword means is left to the data
        // source.
        autoConfigDataSource.getNearPeople(token, page, keyword).subscribe(new HttpRxObserver<List<NearPeopleEntity>>() {
            @Override
            protected void onHandleSuccess(List<NearPeopleEntity> entities) {
                view.hideLoading();
                view.getNearPeopleSuccess(entities);
            }

            @Override
            protected void onServerError(ApiException e) {
                view.hideLoading();
                // The view callback comes first, then the toast, and both carry the same message
                // text.
                view.getNearPeopleFail(e.getMsg());
                ToastMessageUtils.toastError(e.getMsg(), true);
            }

            @Override
            protected void onHttpError(MyException e) {
                view.hideLoading();
                view.getNearPeopleFail(e.getMsg());
                ToastMessageUtils.toastError(e.getMsg(), true);
            }

            @Override
            protected void onTokenClose() {
                // Token expiry does not call getNearPeopleFail, so in this case the view receives
                // only the reLogin(true) request.
                view.hideLoading();
                view.reLogin(true);
            }

            @Override
            protected void fail(String s) {
                view.hideLoading();
                view.getNearPeopleFail(s);
                ToastMessageUtils.toastError(s, true);
            }
        });

    }

    @Override
    public void getNearPeople(String token, int page, String keyword, int filterOn, String ageRange, String timesRange,
                              String scoreRange, int gender, String constellation, int single, int hasPic) {
        // The filtered variant forwards every filter and paging argument unchanged. filterOn,
        // gender, single and hasPic stay ints; ageRange, timesRange, scoreRange and constellation
        // stay strings.
        autoConfigDataSource.getNearPeople(token, page, keyword, filterOn, ageRange, timesRange, scoreRange, gender, constellation, single, hasPic)
                .subscribe(new HttpRxObserver<List<NearPeopleEntity>>() {
                    // These callbacks mirror the plain overload line for line, so a change to
                    // success or failure handling has to be made in both places.
                    @Override
                    protected void onHandleSuccess(List<NearPeopleEntity> nearPeopleEntities) {
                        view.hideLoading();
                        view.getNearPeopleSuccess(nearPeopleEntities);
                    }

                    @Override
                    protected void onServerError(ApiException e) {
                        view.hideLoading();
                        view.getNearPeopleFail(e.getMsg());
                        ToastMessageUtils.toastError(e.getMsg(), true);
                    }

                    @Override
                    protected void onHttpError(MyException e) {
                        view.hideLoading();
                        view.getNearPeopleFail(e.getMsg());
                        ToastMessageUtils.toastError(e.getMsg(), true);
                    }

                    @Override
                    protected void onTokenClose() {
                        view.hideLoading();
                        view.reLogin(true);
                    }

                    @Override
                    protected void fail(String s) {
                        view.hideLoading();
                        view.getNearPeopleFail(s);
                        ToastMessageUtils.toastError(s, true);
                    }
                });
    }


}
