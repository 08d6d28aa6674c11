/*
 * Base callback whose three hooks do nothing until a subclass overrides them.
 */
package com.peltabex.truck.net;

/**
 * 请求回调，T 为返回数据解析成的类型，回调在主线程
 */
public abstract class ResultCallback<T> {

    public void onResponse(T response) {
    }

    public void onError(int code, String msg) {
    }

    public void onFinish() {
    }
}
