/* Stand-in for CoCo (com.qw.photo), not the real library: the cropped picture. */
package com.qw.photo.pojo;

import java.io.File;

public class CropResult extends SaveFileResult {

    public CropResult(File savedFile) {
        super(savedFile);
    }
}
