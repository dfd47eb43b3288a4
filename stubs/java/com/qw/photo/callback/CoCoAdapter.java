/* Stand-in for CoCo (com.qw.photo), not the real library: a callback with empty bodies to
 * override. */
package com.qw.photo.callback;

public abstract class CoCoAdapter<T> implements CoCoCallBack<T> {

    @Override
    public void onSuccess(T data) {
    }

    @Override
    public void onFailed(Exception e) {
    }
}
