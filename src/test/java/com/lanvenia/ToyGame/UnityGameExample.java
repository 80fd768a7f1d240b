/*
 * Builds MainActivity under Robolectric with log output echoed to the console, then passes each
 * listed call through the string-returning bridge and prints what it returned.
 */
package com.lanvenia.ToyGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * The start: does the host's part. Android launches MainActivity, then the game makes each call
 * that the system property "calls" names (calls split by ';', a name and its parameters by ',').
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
    @Test
    public void run() {
        // Without this stream, the messages logged for the game stay captured and never reach the
        // console.
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no "calls" property, the split gives a single empty element, which the check below
        // skips.
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isEmpty()) {
                continue;
            }
            String[] parts = call.split(",");
            // For example, "GetMetaData,channel" calls GetMetaData with the parameter "channel",
            // while a name given alone passes an empty array.
            String result = activity.CallFunctionReturnString(parts[0], Arrays.copyOfRange(parts, 1, parts.length));
            System.out.println(parts[0] + " returned: " + result);
        }
    }
}
