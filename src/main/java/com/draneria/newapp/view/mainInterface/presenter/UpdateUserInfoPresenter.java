/*
 * Sends the user's edited profile fields, and optionally a new picture and icon image, to the data
 * source as one multipart form, then reports the outcome to the view. uploadImages builds every
 * form part up front and turns them into a part list. It then subscribes an HttpRxObserver whose
 * callbacks each hide the loading indicator that was shown at the start.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.UpdateUserInfoContract;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateUserInfoPresenter implements UpdateUserInfoContract.Presenter{

    private AutoConfigDataSource autoConfigDataSource;
    /**
     * Receives the loading, success and re-login calls, and is set once in the constructor.
     */
    private UpdateUserInfoContract.View view;

    public UpdateUserInfoPresenter(UpdateUserInfoContract.View view) {
        autoConfigDataSource = AutoConfigDataRepository.getInstance();
        this.view = view;
    }

    @Override
    public void uploadImages(File picFile, File avatarFile, String token,
                             String gender, String birthday, String profile,
                             String job, String address, String is_single, String tags, String huati) {
        // This runs before anything else, and only the observer callbacks below hide the indicator
        // again.
        view.showLoading();

        // token is sent as join_token. OkHttp builds each text part from its string, so a null
        // value fails here before any request is made.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("join_token", token)
                .addFormDataPart("gender", gender)
                .addFormDataPart("birthday", birthday)
                .addFormDataPart("profile", profile)
                .addFormDataPart("job", job)
                .addFormDataPart("address", address)
                .addFormDataPart("is_single", is_single)
                .addFormDataPart("tags", tags)
                .addFormDataPart("huati", huati);

        //是否修改照片
        if(picFile != null && !picFile.equals("")){
            // Each file is wrapped with the fixed image/png media type whatever its real format.
            // OkHttp reads the file contents when the request body is written, not at this point.
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), picFile);
            // The part named picture carries the file's own name as its filename, and the icon
            // part below has the same shape.
            builder.addFormDataPart("picture", picFile.getName(), body);
        }
        //是否修改头像
        if(avatarFile != null && !avatarFile.equals("")){
            RequestBody avatarBody = RequestBody.create(MediaType.parse("image/png"), avatarFile);
            builder.addFormDataPart("icon", avatarFile.getName(), avatarBody);
        }

        // The MultipartBody is built only to read its parts back, which gives uploadImages the
        // nine text parts in order followed by any picture and icon parts. Because the nine text
        // parts are always added, the builder is never empty at build time.
        List<MultipartBody.Part> parts = builder.build().parts();

        autoConfigDataSource.uploadImages(parts)
                .subscribe(new HttpRxObserver<Object>() {
                    @Override
                    protected void onHandleSuccess(Object data) {
                        view.hideLoading();
                        // The untyped response object is passed to the view as is.
                        view.uploadImagesSuccess(data);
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
                        // A closed token sends the view to re-login instead of showing a toast.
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
