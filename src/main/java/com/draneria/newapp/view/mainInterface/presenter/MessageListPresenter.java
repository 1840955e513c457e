/*
 * Message-list presenter: each method shows the loading indicator before its request, and each
 * observer callback hides it again. The requests load system messages, confirm an exchange choice,
 * set the exchange values and delete a message. A success is passed to a view method. Most
 * failures become toasts, but confirm_exchange_wx reports server and HTTP errors through
 * view.error with their code, and a closed token always asks the view to log in again.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.entity.ChangeWxEntity;
import com.draneria.newapp.http.entity.MessageListEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.MessageListContract;

import java.util.List;

public class MessageListPresenter implements MessageListContract.Presenter {

    /**
     * Taken from AutoConfigDataRepository.getInstance() when the presenter is built; all four
     * requests use it.
     */
    private AutoConfigDataSource autoConfigDataSource = AutoConfigDataRepository.getInstance();

    /**
     * Set only by the constructor and called from callbacks without a null check, so it has to
     * stay usable until responses arrive.
     */
    private MessageListContract.View view;
    public MessageListPresenter(MessageListContract.View view){
        this.view=view;
    }
    @Override
    public void get_system_msg_list(String token) {
        view.showLoading();
        autoConfigDataSource.get_system_msg_list(token).subscribe(new HttpRxObserver<List<MessageListEntity>>() {
            @Override
            protected void onHandleSuccess(List<MessageListEntity> messageListEntities) {
                view.hideLoading();
                view.getMessageListSuccess(messageListEntities);
            }

            @Override
            protected void onServerError(ApiException exception) {
                view.hideLoading();
                ToastMessageUtils.toastError(exception.getMsg(),true);
            }

            @Override
            protected void onHttpError(MyException httpThrowable) {
                view.hideLoading();
                ToastMessageUtils.toastError(httpThrowable.getMsg(),true);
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

    @Override
    public void confirm_exchange_wx(String token, String msgId, int type) {
        view.showLoading();
        autoConfigDataSource.confirm_exchange_wx(token,msgId,type).subscribe(new HttpRxObserver<ChangeWxEntity>() {
            @Override
            protected void onHandleSuccess(ChangeWxEntity changeWxEntity) {
                view.hideLoading();
                view.confirmExchangeWxSuccess(changeWxEntity,""+type);
            }

            @Override
            protected void onServerError(ApiException exception) {
                view.hideLoading();
                // Server and HTTP errors are reported through view.error rather than a toast. The
                // numeric code becomes a string by concatenation, so code 500 arrives as "500".
                // The plain fail path below still toasts.
                view.error(""+exception.getCode(),exception.getMsg());
            }

            @Override
            protected void onHttpError(MyException httpThrowable) {
                view.hideLoading();
                view.error(""+httpThrowable.getCode(),httpThrowable.getMsg());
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

    @Override
    public void set_exchange_wx_mobile(String token, String wx, String mobile) {
        view.showLoading();
        autoConfigDataSource.set_exchange_wx_mobile(token,wx,mobile).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
                view.hideLoading();
                view.setExchangeWxMobileSuccess("设置成功");
            }

            @Override
            protected void onServerError(ApiException exception) {
                view.hideLoading();
                ToastMessageUtils.toastError(exception.getMsg(),true);
            }

            @Override
            protected void onHttpError(MyException httpThrowable) {
                view.hideLoading();
                ToastMessageUtils.toastError(httpThrowable.getMsg(),true);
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

    @Override
    public void delMsg(String msgId, String token) {
        view.showLoading();
        autoConfigDataSource.delete_system_msg(token,msgId).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
                view.hideLoading();
                // The response object is discarded and an empty string is passed as the success
                // payload.
                view.delMsgSuccess("");
            }

            @Override
            protected void onServerError(ApiException exception) {
                view.hideLoading();
                ToastMessageUtils.toastError(exception.getMsg(),true);
            }

            @Override
            protected void onHttpError(MyException httpThrowable) {
                view.hideLoading();
                ToastMessageUtils.toastError(httpThrowable.getMsg(),true);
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
