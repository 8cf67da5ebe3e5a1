/*
 * Stand-in for JPush's common service: the SDK's background service, which has nothing to run
 * without a push server.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
