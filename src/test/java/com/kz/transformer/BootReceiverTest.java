/*
 * Checks that a boot-completed broadcast makes the app ask for both notification ads, exactly once
 * each and in that order, by reading back what the AdController stub logged under its tag.
 */
package com.kz.transformer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    @Test
    public void bootCompletedRequestsBothNotificationAds() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the queued broadcast to its receiver; without it the log
        // would still be empty when it is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> requests = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdController")) {
            requests.add(item.msg);
        }
        // Comparing whole lists also fails on any extra request, such as an icon, or on the two
        // requests arriving swapped.
        assertEquals(List.of("loadNotification YOUR_NOTIFICATION_ID_1",
                "loadNotification YOUR_NOTIFICATION_ID_2"), requests);
    }
}
