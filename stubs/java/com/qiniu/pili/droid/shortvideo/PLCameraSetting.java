/* Stand-in for PLDroid ShortVideo (com.qiniu.pili.droid.shortvideo), not the real library: camera choice; the stand-in opens
 * no camera, the values are only kept. */
package com.qiniu.pili.droid.shortvideo;

public class PLCameraSetting {

    public enum CAMERA_FACING_ID { CAMERA_FACING_BACK, CAMERA_FACING_FRONT }

    public enum CAMERA_PREVIEW_SIZE_RATIO { RATIO_4_3 }

    public enum CAMERA_PREVIEW_SIZE_LEVEL { PREVIEW_SIZE_LEVEL_480P }

    private CAMERA_FACING_ID cameraId = CAMERA_FACING_ID.CAMERA_FACING_BACK;
    private CAMERA_PREVIEW_SIZE_RATIO previewSizeRatio = CAMERA_PREVIEW_SIZE_RATIO.RATIO_4_3;
    private CAMERA_PREVIEW_SIZE_LEVEL previewSizeLevel = CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_480P;

    public PLCameraSetting setCameraId(CAMERA_FACING_ID cameraId) {
        this.cameraId = cameraId;
        return this;
    }

    public PLCameraSetting setCameraPreviewSizeRatio(CAMERA_PREVIEW_SIZE_RATIO ratio) {
        previewSizeRatio = ratio;
        return this;
    }

    public PLCameraSetting setCameraPreviewSizeLevel(CAMERA_PREVIEW_SIZE_LEVEL level) {
        previewSizeLevel = level;
        return this;
    }
}
