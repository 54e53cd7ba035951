/*
 * Like CallBack but delivers two results, and onError does nothing unless overridden.
 */
package com.calrito.others;

public abstract class DoubleCallback<T, S> {

    public abstract void onSuccess(T result, S result2);

    public void onError(String errorMsg) {
    }
}
