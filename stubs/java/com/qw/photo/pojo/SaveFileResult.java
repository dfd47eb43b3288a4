/* Stand-in for CoCo (com.qw.photo), not the real library: a result held in a file. */
package com.qw.photo.pojo;

import java.io.File;

public class SaveFileResult {

    private final File savedFile;

    public SaveFileResult(File savedFile) {
        this.savedFile = savedFile;
    }

    public File getSavedFile() {
        return savedFile;
    }
}
