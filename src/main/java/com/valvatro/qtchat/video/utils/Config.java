package com.valvatro.qtchat.video.utils;

import android.os.Environment;

/**
 * Where the short-video recorder keeps its sections and the recorded file.
 */
public class Config {
    public static final String VIDEO_STORAGE_DIR = Environment.getExternalStorageDirectory() + "/QTChat/";
    /**
     * The trailing slash of VIDEO_STORAGE_DIR lets the file name be appended directly.
     */
    public static final String RECORD_FILE_PATH = VIDEO_STORAGE_DIR + "record.mp4";
}
