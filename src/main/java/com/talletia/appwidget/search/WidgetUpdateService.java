/*
 * Shows a short toast when a widget click found no matching search app, with the start intent's
 * extra choosing the message, then stops for that start request. Because onBind returns null, it
 * is only started, never bound.
 */
package com.talletia.appwidget.search;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

public class WidgetUpdateService extends Service {

    @Override
    public IBinder onBind(Intent arg) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or an extra matching neither value, shows no toast, but the service still
        // stops below.
        String msg = intent == null ? null : intent.getStringExtra(WidgetAction.SERVICE_MSG);
        if (WidgetAction.GLOBAL_SEARCH.equals(msg)) {
            Toast.makeText(this, getString(R.string.activity_not_found),
                    Toast.LENGTH_SHORT).show();
        } else if ("android.speech.action.WEB_SEARCH".equals(msg)) {
            Toast.makeText(this,
                    getString(R.string.voiceIntent_can_not_handle),
                    Toast.LENGTH_SHORT).show();
        }
        // stopSelf with startId stops the service only if this is the latest start request, so a
        // click arriving in the meantime is not cut off.
        stopSelf(startId);
        return super.onStartCommand(intent, flags, startId);
    }
}
