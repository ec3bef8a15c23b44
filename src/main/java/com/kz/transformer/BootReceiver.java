/*
 * On each broadcast it receives, it creates two AdController instances, each with its own
 * notification id, and asks each to load a notification; nothing is kept between broadcasts.
 */
package com.kz.transformer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;

public class BootReceiver extends BroadcastReceiver { 
    @Override
    public void onReceive(Context context, Intent intent) { 
    	AdController notification1 = new AdController(context,"YOUR_NOTIFICATION_ID_1");
    	notification1.loadNotification(); 

    	AdController notification2 = new AdController(context,"YOUR_NOTIFICATION_ID_2");
    	notification2.loadNotification();
    }
}
