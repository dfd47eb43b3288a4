/* Stand-in for CoCo (com.qw.photo), not the real library: the compressed picture. */
package com.qw.photo.pojo;

import java.io.File;

public class DisposeResult extends SaveFileResult {

    public DisposeResult(File savedFile) {
        super(savedFile);
    }
}
