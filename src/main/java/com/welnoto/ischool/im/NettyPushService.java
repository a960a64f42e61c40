/*
 * Android service. The static stop asks the system to stop it through an explicit intent. onBind
 * returns null, so clients cannot bind to it.
 */
package com.welnoto.ischool.im;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Push service, run in the ":pushservice" process.
 */
public class NettyPushService extends Service {

    public static void stop(Context context) {
        context.stopService(new Intent(context, NettyPushService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
