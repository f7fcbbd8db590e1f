package com.seltetix.clear.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qualalia.filemanager.event.RefreshEvent;
import com.qualalia.filemanager.util.RxBus.RxBus;

/**
 * Listens to the media scanner. When a scan has finished it posts a RefreshEvent on RxBus, so the
 * file categories are read again. The scan request itself (SCAN_FILE) posts nothing: the page
 * that receives the refresh may send that request again.
 */
public class ScannerReceiver extends BroadcastReceiver {
    private boolean isReceive = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Set on any broadcast, before the action is checked.
        isReceive = true;
        if (Intent.ACTION_MEDIA_SCANNER_FINISHED.equals(intent.getAction())) {
            RxBus.getDefault().post(new RefreshEvent());
        }
    }

    public boolean isReceive() {
        return isReceive;
    }
}
