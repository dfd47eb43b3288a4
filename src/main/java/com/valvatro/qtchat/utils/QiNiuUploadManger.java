/*
 * Uploads local images and videos to Qiniu cloud storage and hands back their public URLs. A
 * single shared UploadManager serves every upload; the private constructor builds it once, either
 * for the fixed Qiniu zone over HTTPS or for a local host over HTTP. Each upload first builds a
 * remote file name from the logged-in user id, the mode string and the current time. It then
 * fetches an upload token from the app's API, and calls put only inside that token callback.
 * Results reach the caller through SingleUploadCallback, while uploadImageList fans a batch out to
 * uploadImageSingle and gathers the URLs into one ListUploadCallback call.
 */
package com.valvatro.qtchat.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.HttpUtils;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.response.QiNiuResponse;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 七牛处理类
 */
public class QiNiuUploadManger {
    /**
     * Built in the constructor and used from the token callbacks of every upload; the null check
     * there runs on a fresh instance, so it always creates the manager.
     */
    private UploadManager uploadManager;



    /** host:port of a local upload server (the setting qtchat.qiniuHost); null for the given hosts. */
    private static final String LOCAL_HOST=System.getProperty("qtchat.qiniuHost");

    public static final String QINIU_HOST=LOCAL_HOST==null?"https://files.example/":"http://"+LOCAL_HOST+"/";

    /**
     * Runs once, on first getInstance(). The user id for file names is read at each upload, so
     * uploads after another login carry that user's id.
     */
    private QiNiuUploadManger(){
        Configuration conf = new Configuration.Builder()
                .connectTimeout(10)
                .zone(LOCAL_HOST==null?FixedZone.zone2:new FixedZone(new String[]{LOCAL_HOST}))      // 设置上传区域七牛云空间，若不指定，SDK 将自动检测
                .useHttps(LOCAL_HOST==null)
                .responseTimeout(60)        // 服务器响应超时
                .build();
        if (uploadManager==null) {
            uploadManager = new UploadManager(conf);
        }
    }

    /**
     * Holder idiom: the JVM creates the instance lazily and once, on the first access from
     * getInstance().
     */
    private static class SingletonClassInstance {
        private static final QiNiuUploadManger instance = new QiNiuUploadManger();
    }
    public static QiNiuUploadManger getInstance() {
        return QiNiuUploadManger.SingletonClassInstance.instance;
    }

    /**
     * Mode strings placed between the user id and the timestamp of each remote name; among images
     * only the avatar mode changes the naming rule.
     */
    public final static String UPLOAD_IMG_CHAT="_chat_";
    public final static String UPLOAD_IMG_AVATAR="_avatar_";
    public final static String UPLOAD_IMG_CERTIFY="_certify_";
    public final static String UPLOAD_IMG_DYNAMIC="_dynamic_";
    public final static String UPLOAD_IMG_WALL="_wall_";


    /**
     * The video modes share their strings with the image certify and dynamic modes; for videos
     * only the dynamic mode is written into the name.
     */
    public final static String UPLOAD_VIDEO_CERTIFY="_certify_";
    public final static String UPLOAD_VIDEO_DYNAMIC="_dynamic_";


    /**
     * 单张图片  获取网络路径
     * @param imagePath
     */
    public void uploadImageSingle(String imagePath,
                                  String upMode,
                                  SingleUploadCallback callback){
        // Empty path or empty mode returns at once and never calls the callback; a missing file
        // reports a failed upload.
        if (!TextUtils.isEmpty(imagePath)&&!TextUtils.isEmpty(upMode)){
            File uploadFile = new File(imagePath);
            if(!uploadFile.exists()) {
                Log.e("uploadImage","file not found!");
                if (callback!=null)
                    callback.onUploadFailed();
                return;
            }
            // The user id is read at call time, and the name is fixed before the token request so
            // that exactly this name is passed to put later.
            String userId = LoginUserInfo.getLoginInfo().getUser().getUserId();
            String finalNetFileName;
            // Avatar names have no size suffix, e.g. u1_avatar_<millis>.jpg; every other mode adds
            // width and height, so a 640 by 480 chat image gives u1_chat_<millis>_640_480.jpg.
            if (UPLOAD_IMG_AVATAR.equals(upMode)){
                finalNetFileName = userId+upMode+System.currentTimeMillis() + ".jpg";
            }else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Reads only the image header to fill outWidth and outHeight without allocating
                // pixels; the name ends in .jpg whatever the file's format.
                options.inJustDecodeBounds=true;
                BitmapFactory.decodeFile(imagePath,options );
                int height = options.outHeight;
                int width = options.outWidth;
                finalNetFileName=userId+upMode+System.currentTimeMillis()+"_"+width+"_"+height+".jpg";
            }
            // A fresh token is fetched for each file; if the token request fails, failure is
            // reported and put never runs.
            HttpUtils.onlyRequest(ApiManager.getApiService().getQiNiuToken(), new HttpUtils.RequestListener<QiNiuResponse>() {
                @Override
                public void onSuccess(QiNiuResponse qiNiuResponse) {
                    // put uses the remote name as key with no extra options; the lambda gets the
                    // SDK's response info and the JSON body.
                    uploadManager.put(uploadFile, finalNetFileName, qiNiuResponse.getQiniuToken(),
                            (key, info, res) -> {
                                //res包含hash、key等信息，具体字段取决于上传策略的设置。
                                if(info.isOK()) {
                                    try {
                                        // The URL is built from the key the server returns, not
                                        // from finalNetFileName; a body lacking key or hash counts
                                        // as a failure.
                                        String storeKey = res.getString("key");
                                        String hash = res.getString("hash");
                                        if (callback!=null){
                                            // The local file is deleted only after a successful
                                            // upload and only when a callback was supplied; after
                                            // a failure it stays on disk.
                                            uploadFile.delete();
                                            callback.onUploadSuccess(QINIU_HOST+storeKey);
                                        }
                                    } catch (JSONException e) {
                                        if (callback!=null)
                                           callback.onUploadFailed();
                                    }
                                }
                                else {
                                    Log.e("uploadImage", String.valueOf(res) +" ");
                                    if (callback!=null)
                                    callback.onUploadFailed();
                                }
                            }, null);
                }

                @Override
                public void onFailed(String msg) {
                    if (callback!=null)
                        callback.onUploadFailed();
                }
            });
        }
    }

    /**
     * 单个视频 获取网络路径
     * @param videoPath
     * @param callback
     */
    public void uploadVideoSingle(String videoPath,
                                  String upMode,
                                  SingleUploadCallback callback){
        if (!TextUtils.isEmpty(videoPath)&&!TextUtils.isEmpty(upMode)){
            File uploadFile = new File(videoPath);
            if(!uploadFile.exists()) {
                Log.e("uploadImage","file not found!");
                if (callback!=null)
                    callback.onUploadFailed();
                return;
            }
            String userId = LoginUserInfo.getLoginInfo().getUser().getUserId();
            String finalNetFileName;
            // Dynamic videos keep the mode in the name, e.g. u1_dynamic_<millis>.mp4; any other
            // mode, certify included, gives u1<millis>.mp4 with no separator.
            if (UPLOAD_VIDEO_DYNAMIC.equals(upMode)){
                finalNetFileName = userId+upMode+System.currentTimeMillis() + ".mp4";
            }else {
                finalNetFileName=userId+System.currentTimeMillis()+".mp4";
            }
            HttpUtils.onlyRequest(ApiManager.getApiService().getQiNiuToken(), new HttpUtils.RequestListener<QiNiuResponse>() {
                @Override
                public void onSuccess(QiNiuResponse qiNiuResponse) {
                    // Same token-then-put flow as the image upload, except that the local video
                    // file is kept after success.
                    uploadManager.put(uploadFile, finalNetFileName, qiNiuResponse.getQiniuToken(),
                            (key, info, res) -> {
                                //res包含hash、key等信息，具体字段取决于上传策略的设置。
                                if(info.isOK()) {
                                    try {
                                        String storeKey = res.getString("key");
                                        String hash = res.getString("hash");
                                        if (callback!=null){
                                            callback.onUploadSuccess(QINIU_HOST+storeKey);
                                        }
                                    } catch (JSONException e) {
                                        if (callback!=null)
                                            callback.onUploadFailed();
                                    }
                                }
                                else {
                                    Log.e("uploadImage", res.toString() );
                                    if (callback!=null)
                                        callback.onUploadFailed();
                                }
                            }, null);
                }

                @Override
                public void onFailed(String msg) {
                    if (callback!=null)
                        callback.onUploadFailed();
                }
            });
        }
    }


    /**
     * 多张图片获取网络路径
     * @param imagePathList
     */
    public void uploadImageList(List<String> imagePathList,
                                String upMode,
                                ListUploadCallback callback){
        // A null or empty list, or an empty mode, returns without calling the callback.
        if (imagePathList==null||imagePathList.size()==0||TextUtils.isEmpty(upMode)){
            return;
        }
        // Paths starting with http count as already uploaded and go straight into result. So
        // result holds those URLs first, then uploaded URLs in completion order, not input order.
        List<String> result=new ArrayList<>();//上传成功路径集合
        List<String> tempList=new ArrayList<>();//需要上传路径集合
        for (String s : imagePathList) {
            if (s.startsWith("http")){
                result.add(s);
            }else {
                tempList.add(s);
            }
        }
        // When every path is already remote, success is reported at once and the loop below has
        // nothing to upload.
        if (tempList.size()==0&&callback!=null){
            callback.onUploadSuccess(result);
        }
        for (String path : tempList) {
          // All uploads start together and each success appends its URL. Example: three inputs
          // with one http URL start result at size 1, and the second upload success brings it to 3
          // and fires the callback once.
          uploadImageSingle(path, upMode, new SingleUploadCallback() {
                @Override
                public void onUploadSuccess(String netPath) {
                    result.add(netPath);
                    if (result.size()==imagePathList.size()){
                        if (callback!=null)
                        callback.onUploadSuccess(result);
                    }
                }

                @Override
                public void onUploadFailed() {
                    // Each failed file calls onUploadFailed, so two failures give two calls; the
                    // success callback then never fires because result cannot reach the input
                    // size.
                    if (callback!=null)
                    callback.onUploadFailed();
                }
            });
        }



    }




    public interface SingleUploadCallback{//上传一个文件的回调

        /**
         * netPath is QINIU_HOST followed by the key the server stored.
         */
        void onUploadSuccess(String netPath);

        void onUploadFailed();

    }

    public interface ListUploadCallback{//一次上传若干文件的回调

        /**
         * netPaths holds one entry per input path, either the given remote URL or the URL it was
         * uploaded to.
         */
        void onUploadSuccess(List<String> netPaths);

        void onUploadFailed();

    }


}
