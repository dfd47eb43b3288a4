/*
 * Static Glide helpers that load a path into an ImageView with a fixed placeholder and error
 * drawable. Most of them append the resource key from MyApplication to the path. The avatar
 * helpers add no transform, a circle crop or a blur, and another helper shows a video's first
 * frame. Every helper except loadImageOverride returns early when the view is null.
 */
package com.valvatro.qtchat.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.app.MyApplication;
import com.valvatro.qtchat.widget.MyBlurTransformation;

public class ImageLoaderUtil {

    /**
     * The key is appended only to paths starting with "http", so local paths load unchanged. The
     * path must be non-null because startsWith is called on it.
     */
    public static void loadImage(Context context, String path, ImageView iv){
        if(iv == null){
            return;
        }
        if(path.startsWith("http")){
            path += MyApplication.getInstance().getResUrlKey();
        }
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.img_default)
                .error(R.drawable.img_default)
                .into(iv);
    }

    /***
     * 加载视频第一帧
     */
    public static void loadVideoFirstFrame(Context context, String path, ImageView iv){
        if(iv == null){
            return;
        }
        // Only ".mp4" paths get the frame query plus the key taken from the stored login
        // background info. That info must already be set, as SplashActivity does after its picture
        // request. Other paths load as given.
        if(path.endsWith(".mp4")){
            path += "?vframe/jpg/offset/1&key=" + MyApplication.getInstance().getLoginBgInfo().getKey();
        }
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.img_default)
                .error(R.drawable.img_default)
                .into(iv);
    }

    public static void loadAvatar(Context context, String path, ImageView iv){
        if(iv == null){
            return;
        }
        // The key is appended to every path, with no check for an http prefix.
        path += MyApplication.getInstance().getResUrlKey();
        Glide.with(context)
                .load(path)
                .placeholder(R.mipmap.my_touxiang_que)
                .error(R.mipmap.my_touxiang_que)
                .into(iv);
    }

    public static void loadCircleAvatar(Context context, String path, ImageView iv){
        if(iv == null){
            return;
        }

        path += MyApplication.getInstance().getResUrlKey();
        Glide.with(context)
                .load(path)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.my_touxiang_que)
                .error(R.mipmap.my_touxiang_que)
                .into(iv);
    }

    public static void loadBlurAvatar(Context context, String path, ImageView iv){
        if(iv == null){
            return;
        }
        // Uses blur arguments 25 and 3; loadBlurAvatarCard passes 50 and 5 to the same
        // transformation.
        path += MyApplication.getInstance().getResUrlKey();
        Glide.with(context)
                .load(path)
                .placeholder(R.mipmap.my_touxiang_que)
                .error(R.mipmap.my_touxiang_que)
                .apply(RequestOptions.bitmapTransform(new MyBlurTransformation(context,25, 3)))
                .into(iv);
    }

    public static void loadBlurAvatarCard(Context context, String path, ImageView iv){
        if(iv == null){
            return;
        }
        path += MyApplication.getInstance().getResUrlKey();
        Glide.with(context)
                .load(path)
                .placeholder(R.mipmap.my_touxiang_que)
                .error(R.mipmap.my_touxiang_que)
                .apply(RequestOptions.bitmapTransform(new MyBlurTransformation(context,50, 5)))
                .into(iv);
    }

    public static void loadImageOverride(Context context, String path, ImageView iv){
        // The image is decoded at 80 by 80 pixels. Unlike the other helpers, this one has no null
        // check on the view.
        path += MyApplication.getInstance().getResUrlKey();
        Glide.with(context)
                .load(path)
                .override(80, 80)
                .into(iv);
    }

}
