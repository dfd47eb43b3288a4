package com.valvatro.base.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base presenter: holds the view and the running requests; the requests are cancelled when the
 * screen is destroyed, so no callback reaches a dead view.
 */
public class BasePresenter<V extends BaseView> {
    protected V mView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void init(V view) {
        this.mView = view;
    }

    public V getView() {
        return mView;
    }

    /**
     * Every request added here is cancelled in onDestroy.
     */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        // clear() rather than dispose(): the container stays usable, so requests added later are
        // kept instead of being cancelled at once.
        disposables.clear();
    }
}
