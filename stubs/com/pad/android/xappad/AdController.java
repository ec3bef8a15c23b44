/*
 * Stand-in for the ad network's SDK, which no registry serves: it fetches and shows no ads,
 * it only logs each request (tag "AdController") so that a run shows which ads the app asked for.
 */
package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

public class AdController {
    private static final String TAG = "AdController";

    private final String id;

    public AdController(Context context, String id) {
        this.id = id;
    }

    public void loadNotification() {
        Log.i(TAG, "loadNotification " + id);
    }

    public void loadIcon() {
        Log.i(TAG, "loadIcon " + id);
    }
}
