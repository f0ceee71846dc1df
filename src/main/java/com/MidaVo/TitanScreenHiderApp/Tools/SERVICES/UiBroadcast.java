/*
 * Receives broadcasts but ignores them, since onReceive has an empty body.
 */
package com.MidaVo.TitanScreenHiderApp.Tools.SERVICES;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UiBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
