package com.valvatro.base.widget.photoview;

import android.widget.ImageView;

/**
 * A callback to be invoked when the ImageView is tapped outside of displayed photo.
 * <p>
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive where the user taps on a ImageView. You will only receive a callback if
     * the user taps on the area outside of displayed photo
     *
     * @param imageView The ImageView the user has tapped.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
