/* Stand-in for CoCo (com.qw.photo), not the real library: the result callback, called on
 * the main thread. */
package com.qw.photo.callback;

public interface CoCoCallBack<T> {

    void onSuccess(T data);

    void onFailed(Exception e);
}
