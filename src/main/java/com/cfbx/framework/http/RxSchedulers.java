package com.cfbx.framework.http;

import com.cfbx.framework.ApiRespons;
import com.cfbx.framework.exception.ApiException;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Runs the request on the io scheduler and delivers on the main thread. A response whose
     * error_code is not 0 becomes an ApiException(code, msg) in the stream.
     */
    public static <T> ObservableTransformer<ApiRespons<T>, ApiRespons<T>> io_main() {
        return upstream -> upstream
                .map(respons -> {
                    if (respons.getCode() != 0) {
                        throw new ApiException(respons.getCode(), respons.getMsg());
                    }
                    return respons;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
