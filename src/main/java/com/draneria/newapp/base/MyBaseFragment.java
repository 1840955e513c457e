/*
 * Views are bound and the RxBus registration is held from onCreateView to onDestroyView, so both
 * follow the view's life rather than the fragment's. The IBaseView calls are forwarded to the host
 * activity. They are dropped when the host is missing or is not a MyBaseActivity.
 */
package com.draneria.newapp.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cfbx.framework.rxbus.RxBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every tab and page. onCreateView: inflate setLayoutResouceId() into mRootView, ButterKnife,
 * RxBus register, initData(getArguments()), initTopBar, initView(mRootView). onLazyLoad runs the
 * first time the fragment is resumed (shown). Loading, reLogin and permissions go to the host
 * MyBaseActivity.
 */
public abstract class MyBaseFragment extends Fragment implements IBaseView {

    protected View mRootView;

    private Unbinder unbinder;
    /**
     * This field lives on the fragment, not on the view, and onDestroyView doesn't reset it. So
     * onLazyLoad runs once per fragment instance, even when its view is rebuilt.
     */
    private boolean lazyLoaded;

    protected abstract int setLayoutResouceId();

    public abstract void initData(Bundle bundle);

    public abstract void initView(View rootView);

    public abstract void initTopBar();

    public void onLazyLoad() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(setLayoutResouceId(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        RxBus.get().register(this);
        initData(getArguments());
        initTopBar();
        initView(mRootView);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Under MyPagerAdapter's resume-only-current behaviour, a page is resumed only when shown,
        // so its load waits until it is first swiped to.
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        // A fragment whose view is gone, for example one on the back stack, gets no events. It
        // registers again when onCreateView rebuilds the view.
        RxBus.get().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        // The host activity serves as the Intent's context.
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void requestPermissions(MyBaseActivity.OnPermissionGranted callback, String... permissions) {
        host().requestPermissions(callback, permissions);
    }

    @Override
    public void showLoading() {
        if (host() != null) {
            host().showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (host() != null) {
            host().hideLoading();
        }
    }

    @Override
    public void reLogin(boolean tokenExpired) {
        if (host() != null) {
            host().reLogin(tokenExpired);
        }
    }

    private MyBaseActivity host() {
        FragmentActivity activity = getActivity();
        // instanceof is false for null, so a detached fragment yields null and the forwarding
        // methods above do nothing.
        return activity instanceof MyBaseActivity ? (MyBaseActivity) activity : null;
    }
}
