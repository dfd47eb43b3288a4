/* Stand-in for CoCo (com.qw.photo), not the real library: take a photo with the camera app
 * (MediaStore.ACTION_IMAGE_CAPTURE) into the given file; cameraFace 1 asks for the front camera. */
package com.qw.photo.functions;

import com.qw.photo.work.FunctionManager;

import java.io.File;

public class TakeBuilder extends BaseFunctionBuilder {

    private final File fileToSave;
    private int cameraFace;

    public TakeBuilder(FunctionManager manager, File fileToSave) {
        super(manager);
        this.fileToSave = fileToSave;
    }

    public TakeBuilder cameraFace(int face) {
        cameraFace = face;
        return this;
    }

    public File getFileToSave() {
        return fileToSave;
    }

    public int getCameraFace() {
        return cameraFace;
    }
}
