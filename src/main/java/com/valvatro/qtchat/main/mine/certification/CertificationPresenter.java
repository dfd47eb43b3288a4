/*
 * Loads the user's mine index from the API on the schedulers set by RxUtils and passes the
 * real-name and real-person statuses to the view. It then copies VIP status, auth status, avatar
 * and nickname into the cached login user. Failures are ignored, so the view keeps whatever
 * statuses it last had.
 */
package com.valvatro.qtchat.main.mine.certification;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.response.MineIndexResponse;
import com.valvatro.qtchat.model.response.VerifyCodeResponse;

public class CertificationPresenter extends BasePresenter<CertificationContacts.View> implements CertificationContacts.Presenter {

    @Override
    public void getAuthStatus() {
        ApiManager.getApiService().mineIndex()
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<MineIndexResponse>(this) {
                    @Override
                    protected void onSuccess(MineIndexResponse response) {
                        // The view is updated first. The cached user object is then changed in
                        // place and passed back to updateUserInfo so other screens see the new
                        // values.
                        mView.getAuthStatusSuccess(response.getAuthStatus(), response.getRealStatus());

                        VerifyCodeResponse.UserDTO userDTO = LoginUserInfo.getLoginInfo().getUser();
                        userDTO.setVipStatus(response.getVipStatus());
                        userDTO.setAuthStatus(response.getAuthStatus());
                        userDTO.setAvatar(response.getAvatar());
                        userDTO.setNickName(response.getNickName());
                        LoginUserInfo.updateUserInfo(userDTO);
                    }

                    // Nothing happens on failure. On a first load the screen keeps both statuses
                    // at 0.
                    @Override
                    protected void onFailed(ErrorBean t) {

                    }
                });
    }
}
