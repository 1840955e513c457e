/*
 * Builds a multipart form from the post text and its image entries, then sends the form parts
 * through the shared data source. Results reach the view through an HttpRxObserver in the same way
 * as the other presenters.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.entity.SendQuanEntity;
import com.draneria.newapp.tools.MyUtils;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.SendQuanContract;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SendQuanPresenter implements SendQuanContract.Presenter {


    private AutoConfigDataSource autoConfigDataSource;
    private SendQuanContract.View view;

    public SendQuanPresenter(SendQuanContract.View view) {
        autoConfigDataSource = AutoConfigDataRepository.getInstance();
        this.view = view;
    }

    @Override
    public void sendQuan(String text, List<SendQuanEntity> list) {
        view.showLoading();
        // The token part takes its value from SPUtils.getData("2") at send time, not from a
        // parameter. The text is passed through MyUtils.stringToUnicode before being added.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("join_token", SPUtils.getData("2"))
                .addFormDataPart("text", MyUtils.stringToUnicode(text));
        // Only entries whose field type is 1 become file parts. Each part is named after its index
        // in the whole list plus one. For a list of types 2, 1, 1 the parts are pic2 and pic3, and
        // an empty list sends only the token and text parts.
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getFieldType()==1){
                File file = new File(list.get(i).getUrl());
                // Every file is labelled image/png whatever its real format. OkHttp reads the file
                // from the path returned by getUrl when the body is written.
                RequestBody imageBody = RequestBody.create(MediaType.parse("image/png"), file);
                builder.addFormDataPart("pic"+(i+1),file.getName(),imageBody);
            }
        }
        // The form is built only to take its parts; the data source receives the part list and not
        // the whole MultipartBody.
        List<MultipartBody.Part> parts = builder.build().parts();
        autoConfigDataSource.sendQuan(parts).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
                view.hideLoading();
                view.sendQuanSuccess(o);
            }

            @Override
            protected void onServerError(ApiException e) {
                view.hideLoading();
                ToastMessageUtils.toastError(e.getMsg(),true);
            }

            @Override
            protected void onHttpError(MyException e) {
                view.hideLoading();
                ToastMessageUtils.toastError(e.getMsg(),true);
            }

            @Override
            protected void onTokenClose() {
                view.hideLoading();
                view.reLogin(true);
            }

            @Override
            protected void fail(String msg) {
                view.hideLoading();
                ToastMessageUtils.toastError(msg,true);
            }
        });
    }
}
