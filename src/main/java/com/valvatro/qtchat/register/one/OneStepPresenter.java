/*
 * Serves the first registration step. It requests a random nickname and a nickname check from the
 * API, and builds the province and city lists from a bundled province.json. The JSON is read and
 * parsed on an io thread, then flattened on the main thread into one list of city names per
 * province, in province order, before being handed to the view. Failures of the two API calls are
 * dropped without a view callback.
 */
package com.valvatro.qtchat.register.one;

import android.util.Log;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.app.MyApplication;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.entity.JsonBean;
import com.valvatro.qtchat.model.request.ExistNickNameRequest;
import com.valvatro.qtchat.utils.GetJsonDataUtil;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * @ClassName: OneStepPresenter
 */
public class OneStepPresenter extends BasePresenter<OneStepContacts.View> implements OneStepContacts.Presenter {
    private String TAG = "OneStepPresenter";

    @Override
    public void randomNickName(int sex) {
        ApiManager.getApiService().randomNickName(sex)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onSuccess(String s) {
                        // The reply string is passed on unchanged, replacing the nickname shown in
                        // the fragment.
                        mView.randomNickNameSuccess(s);
                    }

                    @Override
                    protected void onFailed(ErrorBean t) {
                    }
                });
    }

    @Override
    public void existNickName(String nickName) {
        ExistNickNameRequest request = new ExistNickNameRequest();
        request.setNickName(nickName);
        ApiManager.getApiService().existNickName(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(Object s) {
                        // Any successful response counts as the name being free; the body is not
                        // read.
                        mView.nickNameNotExist();
                    }

                    @Override
                    protected void onFailed(ErrorBean t) {
                    }
                });
    }

    @Override
    public void getAddressData() {
        // Reading and parsing happen inside the emitter, so subscribeOn(Schedulers.io()) keeps
        // them off the main thread. observeOn then delivers onNext on the main thread, where the
        // view is touched. The order of the two scheduler calls does not change this.
        Observable.create((ObservableOnSubscribe<List<JsonBean>>) emitter -> {
            ArrayList<JsonBean> data = parseData(new GetJsonDataUtil().getJson(MyApplication.getInstance().getApplicationContext(), "province.json"));
            emitter.onNext(data);
            emitter.onComplete();
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<JsonBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(List<JsonBean> jsonBean) {
                        Log.d(TAG, "result = " + jsonBean.size());
                        // options2Items.get(i) holds the city names of province i. For example,
                        // two provinces with three and one cities give [[c1,c2,c3],[c4]].
                        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
                        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
                            ArrayList<String> CityList = new ArrayList<>();
                            // Every province must carry a non-null city list, or this loop throws.
                            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                                CityList.add(CityName);//添加城市
                            }
                            //添加城市数据
                            options2Items.add(CityList);
                        }
                        mView.getAddressDataSuccess(jsonBean, options2Items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error here never reaches the view, so the address dialog is not
                        // built.
                        Log.d(TAG, "onError = " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete");
                    }
                });
    }

    /**
     * Gson decodes each array element separately. An exception ends the loop but keeps the entries
     * already decoded, and null or non-array input yields an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }


}
