package com.draneria.newapp.tools;

import android.widget.Toast;

import com.draneria.newapp.MyApplication;

/**
 * Toasts on the application context. The flag chooses a short (true) or long (false) toast.
 */
public class ToastMessageUtils {

    public static void toastError(String msg, boolean isShort) {
        show(msg, isShort);
    }

    public static void toastSuccess(String msg, boolean isShort) {
        show(msg, isShort);
    }

    public static void toastWarn(String msg, boolean isShort) {
        show(msg, isShort);
    }

    private static void show(String msg, boolean isShort) {
        Toast.makeText(MyApplication.getContext(), msg, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
