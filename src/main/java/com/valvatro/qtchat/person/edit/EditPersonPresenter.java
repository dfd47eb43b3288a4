/*
 * Serves the profile edit screen with three independent requests: saving the profile, loading the
 * province and city picker data from province.json, and loading the occupation picker data from
 * the server. Each result reaches the view through its own success callback. Both picker loaders
 * split a two-level list into the first column plus one second-column list per first-column row.
 */
package com.valvatro.qtchat.person.edit;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.app.MyApplication;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.entity.JsonBean;
import com.valvatro.qtchat.model.request.SavePersonInfoRequest;
import com.valvatro.qtchat.model.response.OccupationResponse;
import com.valvatro.qtchat.register.one.OneStepPresenter;
import com.valvatro.qtchat.utils.GetJsonDataUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the edited profile and loads the address and occupation picker data.
 */
public class EditPersonPresenter extends BasePresenter<EditPersonContacts.View> implements EditPersonContacts.Presenter {

    @Override
    public void saveUserInfo(SavePersonInfoRequest savePersonInfoRequest) {
        // On success the response body is ignored and the view only gets a completion signal; a
        // failure goes to showErrorMsg.
        ApiManager.getApiService().saveUserInfo(savePersonInfoRequest)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(Object o) {
                        mView.saveUserInfoSuccess();
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.showErrorMsg(errorBean);
                    }
                });
    }

    @Override
    public void getAddressData() {
        // Same province.json parsing as registration step one.
        Observable.fromCallable(() -> new OneStepPresenter().parseData(new GetJsonDataUtil().getJson(MyApplication.getInstance().getApplicationContext(), "province.json")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonBean -> {
                    // Builds the second picker column: one list of city names per province, in
                    // province order, so options2Items.get(i) belongs to jsonBean.get(i). For
                    // example, provinces with 3 and 2 cities give [[c1,c2,c3],[c4,c5]].
                    ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
                    for (JsonBean province : jsonBean) {
                        ArrayList<String> cityList = new ArrayList<>();
                        for (JsonBean.CityBean city : province.getCityList()) {
                            cityList.add(city.getName());
                        }
                        options2Items.add(cityList);
                    }
                    // Runs on the main thread because of observeOn. A read or parse error only
                    // prints a stack trace, and the view gets no callback.
                    mView.getAddressDataSuccess(jsonBean, options2Items);
                }, Throwable::printStackTrace);
    }

    @Override
    public void findAllOccupation() {
        ApiManager.getApiService().findAllOccupation()
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<OccupationResponse>>(this) {
                    @Override
                    protected void onSuccess(List<OccupationResponse> occupations) {
                        // The same column split as the address data, built from the server's
                        // occupation groups.
                        ArrayList<ArrayList<OccupationResponse.ChildrenDTO>> options2Items = new ArrayList<>();
                        for (OccupationResponse occupation : occupations) {
                            ArrayList<OccupationResponse.ChildrenDTO> children = new ArrayList<>();
                            // A group with null children still adds an empty list, which keeps the
                            // second column the same length as the first.
                            if (occupation.getChildren() != null) {
                                children.addAll(occupation.getChildren());
                            }
                            options2Items.add(children);
                        }
                        mView.findAllOccupationSuccess(occupations, options2Items);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.showErrorMsg(errorBean);
                    }
                });
    }
}
