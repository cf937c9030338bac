/*
 * Abstract callback pair through which each request delivers either a result or an exception.
 */
package com.ellazo.lib.fhr.dts;

public abstract class ResultCallBack<T> {

    public abstract void onSuccess(T t);
    public abstract void onFail(Exception e);
}
