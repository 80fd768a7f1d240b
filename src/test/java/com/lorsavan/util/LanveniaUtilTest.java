package com.lorsavan.util;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LanveniaUtilTest {
    @After
    public void tearDown() {
        LanveniaUtil.SetGameObject("__PluginNotify");
    }

    private static String game() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void messagesGoToTheGameObject() {
        LanveniaUtil.Call("Pay", "ok");
        LanveniaUtil.SetGameObject("Bridge");
        LanveniaUtil.CallJson("Goods", Collections.singletonMap("id", 7));
        LanveniaUtil.Log("hello");
        assertEquals("__PluginNotify.Call: Pay:ok\nBridge.Call: Goods:{\"id\":7}\nBridge.Log: hello\n", game());
    }

    @Test
    public void toStringEndsEveryStackTraceLineAndKeepsWhatWasWritten() {
        Exception ex = new Exception("boom");
        StringWriter printed = new StringWriter();
        ex.printStackTrace(new PrintWriter(printed));
        String sep = System.getProperty("line.separator");
        assertEquals(printed.toString(), LanveniaUtil.ToString(ex));
        assertEquals(true, LanveniaUtil.ToString(ex).endsWith(sep));

        Throwable failing = new Throwable() {
            @Override
            public void printStackTrace(PrintWriter pw) {
                pw.print("first line");
                throw new IllegalStateException("broken");
            }
        };
        assertEquals("first line" + sep, LanveniaUtil.ToString(failing));
    }
}
