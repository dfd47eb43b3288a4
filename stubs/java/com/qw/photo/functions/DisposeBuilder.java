/* Stand-in for CoCo (com.qw.photo), not the real library: scale the picture down (longest
 * side at most 1280 px) and save it as JPEG, into the given file or a new one in the app's cache dir. */
package com.qw.photo.functions;

import com.qw.photo.callback.CoCoCallBack;
import com.qw.photo.pojo.DisposeResult;
import com.qw.photo.work.FunctionManager;

import java.io.File;

public class DisposeBuilder extends BaseFunctionBuilder {

    private File fileToSaveResult;

    public DisposeBuilder(FunctionManager manager) {
        super(manager);
    }

    public DisposeBuilder fileToSaveResult(File file) {
        fileToSaveResult = file;
        return this;
    }

    public File getFileToSaveResult() {
        return fileToSaveResult;
    }

    public void start(CoCoCallBack<DisposeResult> callback) {
        manager.start(new FunctionManager.Result() {
            @Override
            public void onSaved(File file) {
                callback.onSuccess(new DisposeResult(file));
            }

            @Override
            public void onFailed(Exception e) {
                callback.onFailed(e);
            }
        });
    }
}
