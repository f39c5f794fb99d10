/*
 * Handles messages whose obj is a Context. For what 1 it broadcasts a push-info intent with
 * pushtype 1, and for what 2 it runs the AlarmTaskManager range tasks. Other codes do nothing. Any
 * exception, such as a failed Context cast, is printed, and the message is still passed to
 * Handler.handleMessage.
 */
package com.beltetec.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.beltetec.task.AlarmTaskManager;

final class ServiceHandler extends Handler {
    final PowerUpReceiver receiver;

    ServiceHandler(PowerUpReceiver listener) {
        this.receiver = listener;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            switch (message.what) {
                default:
                    break;
                case 1:
                    Intent intent = new Intent();
                    intent.setAction("action.beltetec.pushnoti.getpushinfo");
                    intent.putExtra("pushtype", 1);
                    ((Context)message.obj).sendBroadcast(intent);
                    break;
                case 2:
                    // getInstance receives the Context first and its return value is dropped;
                    // runRangeTasks is then called statically.
                    AlarmTaskManager.getInstance((Context)message.obj);
                    AlarmTaskManager.runRangeTasks();
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        super.handleMessage(message);
    }
}
