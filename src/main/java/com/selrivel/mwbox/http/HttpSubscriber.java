/*
 * Unwraps BaseResponse so callers override only the underscore hooks: _onNext gets the data of a
 * code-200 answer, and _onError gets a message and code for anything else.
 */
package com.selrivel.mwbox.http;

import io.reactivex.observers.DisposableObserver;

import util.LogUtils;

/**
 * Unwraps the server's answer: data goes to _onNext, a server or network error to _onError.
 */
public abstract class HttpSubscriber<T> extends DisposableObserver<BaseResponse<T>> {
    public static final int NETWORK_ERROR = -1;

    @Override
    protected void onStart() {
        _onStart();
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // Any other code goes to _onError with the server's msg and code, and data is not read;
        // for example, code 500 gives _onError(msg, 500).
        if (response.code == BaseResponse.OK) {
            _onNext(response.data);
        } else {
            _onError(response.msg, response.code);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A transport or parse failure has no server code, so NETWORK_ERROR (-1) and a fixed
        // message are passed instead, and the throwable is only logged.
        _onError("网络异常，请稍后重试", NETWORK_ERROR);
        LogUtils.e("HttpSubscriber", String.valueOf(e));
    }

    @Override
    public void onComplete() {
    }

    public void _onStart() {
    }

    public void _onNext(T t) {
    }

    /**
     * The default only logs, so a subscriber that wants to show errors must override this.
     */
    public void _onError(String message, int code) {
        LogUtils.e("HttpSubscriber", code + " " + message);
    }
}
