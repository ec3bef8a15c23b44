package com.kz.transformer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;

/**
 * Each broadcast requests two notification ads, one AdController per ID.
 */
public class BootReceiver extends BroadcastReceiver { 
    @Override
    public void onReceive(Context context, Intent intent) { 
    	AdController mycontroller = new AdController(context,"YOUR_NOTIFICATION_ID_1");
    	mycontroller.loadNotification(); 

    	AdController mController = new AdController(context,"YOUR_NOTIFICATION_ID_2");
    	mController.loadNotification();
    }
}
