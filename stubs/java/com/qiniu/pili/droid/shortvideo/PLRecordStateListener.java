/* Stand-in for PLDroid ShortVideo (com.qiniu.pili.droid.shortvideo), not the real library: recorder state callbacks. */
package com.qiniu.pili.droid.shortvideo;

public interface PLRecordStateListener {

    void onReady();

    void onError(int errorCode);

    void onDurationTooShort();

    void onRecordStarted();

    void onSectionRecording(long sectionDurationMs, long videoDurationMs, int sectionCount);

    void onRecordStopped();

    void onSectionIncreased(long incDuration, long totalDuration, int sectionCount);

    void onSectionDecreased(long decDuration, long totalDuration, int sectionCount);

    void onRecordCompleted();
}
