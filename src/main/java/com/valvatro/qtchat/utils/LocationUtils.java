/*
 * Obtains the device position and can upload it to the server. Each lookup first requests four
 * permissions through PermissionX, then takes one AMap fix through getLocationValue. Denied
 * permissions are reported through onFailed in getLocation, while getLocationNoSetting substitutes
 * the fallback coordinates instead. A failed fix or an exception from the location client also
 * yields the fallback coordinates. getLocationThenUpload chains getLocationNoSetting into
 * uploadLocation and reports only the upload's outcome.
 */
package com.valvatro.qtchat.utils;

import android.Manifest;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.valvatro.qtchat.app.MyApplication;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.HttpUtils;
import com.valvatro.qtchat.model.request.SaveLocationRequest;
import com.permissionx.guolindev.PermissionX;

public class LocationUtils {

    /**
     * Fallback coordinates, used when getLocationNoSetting is denied permissions, when the fix
     * returns an error code, or when the client throws.
     */
    public static final double DEFAULT_LONGITUDE = 114.066277;

    public static final double DEFAULT_LATITUDE = 22.547388;

    /***
     * 获取定位
     */
    public static void getLocation(FragmentActivity fragmentActivity, GetLocationCallback callback){
        // All four permissions must be granted for a fix. Denied ones first get an explanation
        // dialog, and permanently denied ones get a dialog pointing to the app settings.
        PermissionX.init(fragmentActivity)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_NETWORK_STATE,Manifest.permission.READ_PHONE_STATE)
                .onExplainRequestReason((scope, deniedList, beforeRequest) ->
                        scope.showRequestReasonDialog(deniedList, "获取位置信息需要申请权限", "确定"))
                .onForwardToSettings((scope, deniedList) ->
                        scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "确定", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    // Denial here is reported through onFailed.
                    if (allGranted) {
                        getLocationValue(callback);
                    } else if (callback != null) {
                        callback.onFailed();
                    }
                });
    }

    /***
     * 获取定位
     */
    public static void getLocationNoSetting(FragmentActivity fragmentActivity, GetLocationCallback callback){
        // There is no settings dialog here. Denial still ends in onSuccess, with the fallback
        // coordinates.
        PermissionX.init(fragmentActivity)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_NETWORK_STATE,Manifest.permission.READ_PHONE_STATE)
                .onExplainRequestReason((scope, deniedList, beforeRequest) ->
                        scope.showRequestReasonDialog(deniedList, "需要申请权限", "确定"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        getLocationValue(callback);
                    } else if(callback != null){
                        //拒绝了就使用默认坐标
                        callback.onSuccess(DEFAULT_LONGITUDE, DEFAULT_LATITUDE);
                    }
                });
    }

    /**
     * A new client is built on the application context for every call. Its listener stops and
     * destroys the client after the first non-null result, whether it succeeded or not.
     */
    private static void getLocationValue(GetLocationCallback callback){
        try {
            //声明AMapLocationClient类对象
            AMapLocationClient locationClient = new AMapLocationClient(MyApplication.getInstance().getApplicationContext());
            //声明定位回调监听器
            locationClient.setLocationListener(amapLocation -> {
                if (amapLocation != null) {
                    // Error code 0 means success. Either way the client is stopped and destroyed
                    // after this single fix, since each call makes a new one.
                    if (amapLocation.getErrorCode() == 0) {
                        Log.e("location", amapLocation.getLatitude() + "," + amapLocation.getLongitude());
                        if(callback != null){
                            // The callback takes longitude first, the reverse of the log line
                            // above.
                            callback.onSuccess(amapLocation.getLongitude(), amapLocation.getLatitude());
                        }
                        locationClient.stopLocation();
                        locationClient.onDestroy();
                    } else {
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        if(callback != null){
                            callback.onSuccess(DEFAULT_LONGITUDE, DEFAULT_LATITUDE);
                        }
                        locationClient.stopLocation();
                        locationClient.onDestroy();
                    }
                }
            });
            //声明定位参数
            AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();

            //设置定位场景为签到
            aMapLocationClientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            // The same option object is set again below, after high-accuracy mode and the
            // single-fix flags are added, and startLocation follows that second call.
            locationClient.setLocationOption(aMapLocationClientOption);
            locationClient.stopLocation();

            //设置Option为高精度定位模式
            aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置为单次定位
            aMapLocationClientOption.setOnceLocation(true);
            //设置单次定位优先返回最近的结果
            aMapLocationClientOption.setOnceLocationLatest(true);

            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(aMapLocationClientOption);
            //启动定位
            locationClient.startLocation();
        } catch (Exception e){
            // The callback still fires, with the fallback coordinates, if building or starting the
            // client throws.
            e.printStackTrace();
            if(callback != null){
                callback.onSuccess(DEFAULT_LONGITUDE, DEFAULT_LATITUDE);
            }
        }
    }

    /**
     * Receives a position as longitude then latitude.
     */
    public interface GetLocationCallback{
        void onSuccess(double longitude, double latitude);

        /**
         * Called by getLocation when the permissions are denied.
         */
        void onFailed();
    }


    /**
     * Sends the coordinates as lng and lat and maps the request's success or failure to the
     * callback. A null callback is allowed and simply gets nothing.
     */
    public static void uploadLocation(double longitude, double latitude, UploadLocationCallBack callBack) {
        SaveLocationRequest saveLocationRequest = new SaveLocationRequest();
        saveLocationRequest.setLng(longitude);
        saveLocationRequest.setLat(latitude);
        HttpUtils.onlyRequest(ApiManager.getApiService().saveLocation(saveLocationRequest),
                new HttpUtils.RequestListener<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        if (callBack != null) {
                            callBack.onUploadSuccess();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (callBack != null) {
                            callBack.onUploadFailed();
                        }
                    }
                });
    }


    /**
     * Location always arrives through onSuccess here, either a real fix or the fallbacks, so the
     * caller hears only whether the upload succeeded.
     */
    public static void getLocationThenUpload(FragmentActivity fragmentActivity, final UploadLocationCallBack callBack) {
        getLocationNoSetting(fragmentActivity, new GetLocationCallback() {
            @Override
            public void onSuccess(double longitude, double latitude) {
                uploadLocation(longitude, latitude, callBack);
            }

            // getLocationNoSetting and getLocationValue never call onFailed, so nothing reaches
            // this method.
            @Override
            public void onFailed() {

            }
        });
    }


    /**
     * Outcome of uploadLocation; exactly one of the two methods is called per upload when a
     * callback is given.
     */
    public interface UploadLocationCallBack {
        void onUploadSuccess();
        void onUploadFailed();
    }
}
