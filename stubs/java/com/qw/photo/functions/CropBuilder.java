/* Stand-in for CoCo (com.qw.photo), not the real library: crop the middle of the picture to
 * the asked width:height and scale it to that size, saved as JPEG (file from CoCoConfigs, or a new one in the app's
 * cache dir). */
package com.qw.photo.functions;

import com.qw.photo.callback.CoCoCallBack;
import com.qw.photo.pojo.CropResult;
import com.qw.photo.work.FunctionManager;

import java.io.File;

public class CropBuilder extends BaseFunctionBuilder {

    private int cropWidth;
    private int cropHeight;

    public CropBuilder(FunctionManager manager) {
        super(manager);
    }

    public CropBuilder cropSize(int width, int height) {
        cropWidth = width;
        cropHeight = height;
        return this;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public void start(CoCoCallBack<CropResult> callback) {
        manager.start(new FunctionManager.Result() {
            @Override
            public void onSaved(File file) {
                callback.onSuccess(new CropResult(file));
            }

            @Override
            public void onFailed(Exception e) {
                callback.onFailed(e);
            }
        });
    }
}
