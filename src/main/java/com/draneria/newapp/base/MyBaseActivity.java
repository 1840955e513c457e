/*
 * Besides the creation order, this class owns three pieces of state. The first is one loading
 * dialog, built on first use and reused. The second is the logout path, which clears the saved
 * login and restarts the task at LoginAct. The third is one pending permission request, whose
 * callback is stored by requestPermissions and consumed by onRequestPermissionsResult.
 */
package com.draneria.newapp.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

import com.cfbx.framework.rxbus.RxBus;
import com.draneria.newapp.R;
import com.draneria.newapp.customview.requestError.RequestErrorController;
import com.draneria.newapp.dialog.CustomProgressDialog;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.startInterface.LoginAct;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen. onCreate runs: initParams(extras, may be null), setContentView(bindLayout()),
 * ButterKnife, RxBus register, initTopBar, initView, doBusiness. onDestroy undoes the binding
 * and the registration.
 */
public abstract class MyBaseActivity extends AppCompatActivity implements IBaseView {

    /**
     * Every permission request of this activity uses this code, and results that carry another
     * code are ignored.
     */
    private static final int REQUEST_PERMISSIONS = 1001;

    /**
     * Subclasses set this from initRequestError(...).build(). This class never reads it.
     */
    protected RequestErrorController requestErrorController;

    private Unbinder unbinder;
    private CustomProgressDialog loadingDialog;
    /**
     * Only one pending callback is held, so calling requestPermissions again before the answer
     * replaces the first callback.
     */
    private OnPermissionGranted permissionCallback;

    public abstract int bindLayout();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initParams(Bundle params);

    public abstract void doBusiness(Context mContext);

    public abstract void initTopBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are handed over before bindLayout runs, so a subclass may choose its layout from
        // them.
        initParams(getIntent().getExtras());
        setContentView(bindLayout());
        // Binding has to follow setContentView, because ButterKnife looks up views that exist only
        // once the layout is set.
        unbinder = ButterKnife.bind(this);
        RxBus.get().register(this);
        initTopBar();
        initView(savedInstanceState);
        doBusiness(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it doesn't outlive the activity's
        // window.
        hideLoading();
        // Once unregistered, events that were already posted skip this activity too, because RxBus
        // checks registration again at delivery.
        RxBus.get().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /** true: dark status-bar icons on a light background. */
    public void setStatusBarMode(boolean darkText) {
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(darkText);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // Calls don't nest: any number of showLoading calls show one dialog, and a single
        // hideLoading hides it.
        if (loadingDialog == null) {
            loadingDialog = new CustomProgressDialog(this, "加载中", R.drawable.lib_base_loading);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Several requests may answer 700 at once: only the first opens the login screen. */
    @Override
    public void reLogin(boolean tokenExpired) {
        // finish() at the end of this method marks the activity as finishing, and that is what
        // makes every later call return here.
        if (isFinishing()) {
            return;
        }
        // Both saved values are cleared, under keys "2" and "4".
        SPUtils.saveData("2", "");
        SPUtils.saveUserInfo("4", null);
        if (tokenExpired) {
            ToastMessageUtils.toastWarn("登录已失效，请重新登录", true);
        }
        Intent intent = new Intent(this, LoginAct.class);
        // NEW_TASK together with CLEAR_TASK removes every activity of the task, so Back from the
        // login screen can't return to a logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /** An error page for contentView; build() gives the controller kept in requestErrorController. */
    protected RequestErrorController.Builder initRequestError(View contentView) {
        return new RequestErrorController.Builder(contentView);
    }

    /**
     * Asks for the permissions not yet granted, then calls back once: onAllGranted, or for the
     * first one denied onGrantRefused (denied this time) or onGrantFail (denied for good).
     */
    public void requestPermissions(OnPermissionGranted callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are asked for. When every permission is already
            // granted, the callback runs at once and permissionCallback stays untouched.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onAllGranted();
            return;
        }
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty grantResults means the request was interrupted, so the pending callback is kept
        // rather than answered.
        if (requestCode != REQUEST_PERMISSIONS || permissionCallback == null || grantResults.length == 0) {
            return;
        }
        // The callback is cleared before it is called, so the callback itself may start a new
        // request without that request being wiped.
        OnPermissionGranted callback = permissionCallback;
        permissionCallback = null;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // For a denied permission, rationale true means it may still be asked again, and
                // false means "don't ask again". Example: for [CAMERA, STORAGE] answered [granted,
                // denied], only STORAGE is reported, and the method returns.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    callback.onGrantRefused(permissions[i]);
                } else {
                    callback.onGrantFail(permissions[i]);
                }
                return;
            }
        }
        callback.onAllGranted();
    }

    public interface OnPermissionGranted {
        void onAllGranted();

        /** Denied for good ("don't ask again"). */
        void onGrantFail(String permission);

        /** Denied this time. */
        void onGrantRefused(String permission);
    }
}
