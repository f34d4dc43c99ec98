/*
 * Delayed task posted once the record permission is granted. It starts floating recording and then
 * finishes the requesting activity.
 */
package com.dallevex.soundzone.module.floatwindow.permission;

import com.dallevex.soundzone.module.floatwindow.layout.AudioRecordHelper;

class StartRecordTask implements Runnable {
    final RecordRequestActivity activity;

    StartRecordTask(RecordRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AudioRecordHelper.startFloatRecording();
        activity.finish();
    }
}
