/*
 * A callback for one async result: onSuccess must be implemented, and onError does nothing unless
 * overridden.
 */
package com.calrito.others;

 public abstract class CallBack<T> {

     public abstract void onSuccess(T result);

     public void onError(String errorMsg) { }

}
