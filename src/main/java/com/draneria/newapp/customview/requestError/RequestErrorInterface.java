/*
 * Declares two error-display callbacks for views, plus a nested no-argument click callback.
 */
package com.draneria.newapp.customview.requestError;

public interface RequestErrorInterface {

    // 显示数据加载错误
    void showError();

    // 显示网络加载错误
    void showNetworkError();

    interface OnClickListener {
        void onClick();
    }
}
