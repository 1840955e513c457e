/*
 * Builder collects the content view plus a button text and listener for each of the two error
 * kinds. showError and showNetworkError share show(). The first call inflates the error page next
 * to the content, at the content's index and with its layout params. After that, calls only swap
 * visibility and update the message and button. showView undoes the swap for the view it is given.
 */
package com.draneria.newapp.customview.requestError;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.draneria.newapp.R;

/**
 * Puts an error page (layout lib_base_request_error) in place of a content view, with a retry
 * button whose text and action the Builder gives; showView brings the content back.
 */
public class RequestErrorController implements RequestErrorInterface {

    private final View contentView;
    private final String errorText;
    private final OnClickListener errorListener;
    private final String networkErrorText;
    private final OnClickListener networkErrorListener;
    /**
     * This is null until the first error is shown, then reused, so the page is added to the parent
     * only once.
     */
    private View errorView;

    private RequestErrorController(Builder builder) {
        contentView = builder.contentView;
        errorText = builder.errorText;
        errorListener = builder.errorListener;
        networkErrorText = builder.networkErrorText;
        networkErrorListener = builder.networkErrorListener;
    }

    @Override
    public void showError() {
        // The message is fixed, and the button shows the text passed to
        // setOnErrorRetryClickListener.
        show("加载失败", errorText, errorListener);
    }

    @Override
    public void showNetworkError() {
        show("网络连接失败", networkErrorText, networkErrorListener);
    }

    /** Shows view (the content) again and hides the error page. */
    public void showView(View view) {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        // The view to reveal is passed in rather than taken from contentView, so a caller may show
        // a view other than the one that was replaced.
        view.setVisibility(View.VISIBLE);
    }

    private void show(String message, String buttonText, OnClickListener listener) {
        if (errorView == null) {
            // Added beside the content, in its place, the first time an error is shown.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            errorView = LayoutInflater.from(contentView.getContext()).inflate(R.layout.lib_base_request_error, parent, false);
            // Inserting at the content's index pushes the content one slot later, so in an ordered
            // parent the page appears where the content was. It shares the content's LayoutParams
            // object and so gets the same size rules.
            parent.addView(errorView, parent.indexOfChild(contentView), contentView.getLayoutParams());
        }
        ((TextView) errorView.findViewById(R.id.lib_base_request_error_text)).setText(message);
        Button retry = errorView.findViewById(R.id.lib_base_request_error_retry);
        retry.setText(buttonText);
        // With no listener the button is GONE and so takes no taps. For example, a network error
        // with no retry listener shows only the message.
        retry.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        // The click handler is replaced on every call, so the button follows the error kind shown
        // last. A network error after a generic one retries with the network listener.
        retry.setOnClickListener(v -> listener.onClick());
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    public static class Builder {

        private final View contentView;
        private String errorText;
        private OnClickListener errorListener;
        private String networkErrorText;
        private OnClickListener networkErrorListener;

        public Builder(View contentView) {
            this.contentView = contentView;
        }

        /**
         * A text or listener that is never set stays null, which leaves that error kind without a
         * retry button.
         */
        public Builder setOnNetworkErrorRetryClickListener(String text, OnClickListener listener) {
            networkErrorText = text;
            networkErrorListener = listener;
            return this;
        }

        public Builder setOnErrorRetryClickListener(String text, OnClickListener listener) {
            errorText = text;
            errorListener = listener;
            return this;
        }

        public RequestErrorController build() {
            return new RequestErrorController(this);
        }
    }
}
