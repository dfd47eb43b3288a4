package com.valvatro.qtchat.register.two;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.FindAllTagRequest;
import com.valvatro.qtchat.model.response.FindHobbiesResponse;
import com.valvatro.qtchat.model.response.FindTagResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads tags and hobbies for the registration step. Each method builds a request with the given
 * type as its sex filter. It then runs the call through RxUtils.applySchedulers and passes the
 * result to the view's matching success callback.
 */
public class TwoStepPresenter extends BasePresenter<TwoStepContacts.View> implements TwoStepContacts.Presenter {
    @Override
    public void findAllTag(int type) {
        // The tag and hobby requests share the FindAllTagRequest type and differ only in the
        // endpoint they call.
        FindAllTagRequest request = new FindAllTagRequest();
        request.setSex(type);
        ApiManager.getApiService().findAllTag(request).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<FindTagResponse>>(this) {
                    @Override
                    protected void onSuccess(List<FindTagResponse> tags) {
                        // The server list is copied into a new ArrayList before the view receives
                        // it.
                        List<FindTagResponse> datas=new ArrayList<>();
                        datas.addAll(tags);
                        mView.findAllTagSuccess(datas);

                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {

                    }
                });
    }

    @Override
    public void findAllHobbies(int type) {
        FindAllTagRequest request = new FindAllTagRequest();
        request.setSex(type);
        ApiManager.getApiService().findAllHobbies(request).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<FindHobbiesResponse>>(this) {
                    @Override
                    protected void onSuccess(List<FindHobbiesResponse> tags) {
                        List<FindHobbiesResponse> datas=new ArrayList<>();
                        datas.addAll(tags);
                        // Passes a fresh copy of the hobbies list to the view, in the same way as
                        // findAllTag.
                        mView.findAllHobbiesSuccess(datas);

                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {

                    }
                });
    }
}
