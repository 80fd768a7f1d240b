/*
 * Sends method calls, JSON payloads and log messages to a named Unity game object, and turns
 * throwables into stack-trace text. Each send checks at run time whether MainActivity subclasses
 * UnityPlayerActivity; if so it uses UnitySendMessage, otherwise it writes to the Android error
 * log. The target object name is shared static state that SetGameObject replaces for every later
 * send. ToString uses render to split printStackTrace output into lines, then joins them with the
 * platform line separator.
 */
package com.lorsavan.util;

import android.util.Log;

import com.lanvenia.ToyGame.MainActivity;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;

public class LanveniaUtil {
    private static String GameObject = "__PluginNotify";

    public final static void SetGameObject(String name) {
        GameObject = name;
    }

    public final static String GetGameObject() {
        return GameObject;
    }

    public final static void Call(String method, String message) {
        // Method and message are packed into one string for the "Call" receiver, so method "Jump"
        // with message "3" is sent as "Jump:3".
        if (UnityPlayerActivity.class.isAssignableFrom(MainActivity.class)) {
            UnityPlayer.UnitySendMessage(GameObject, "Call", method + ":" + message);
        } else {
            Log.e("Unity", "Unity Call method : " + method + "   message : " + message);
        }
    }

    public final static void CallJson(String method, Object message) {
        if (UnityPlayerActivity.class.isAssignableFrom(MainActivity.class)) {
            UnityPlayer.UnitySendMessage(GameObject, "Call", method + ":" + JsonUtil.ObjectToJson(message));
        } else {
            // This fallback logs the object's toString form, not its JSON.
            Log.e("Unity", "Unity Call method : " + method + "   message : " + message);
        }
    }

    public final static void Log(String message) {
        if (UnityPlayerActivity.class.isAssignableFrom(MainActivity.class)) {
            UnityPlayer.UnitySendMessage(GameObject, "Log", message);
        } else {
            Log.e("Unity", "Unity Log : " + message);
        }
    }

    private static final String LINE_SEP = System.getProperty("line.separator");
    public final static String ToString(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        String[] lines = render(ex);
        if(lines != null) {
            for (String line : lines) {
                sb.append(line).append(LINE_SEP);
            }
            return sb.toString();
        } else {
            return "";
        }
    }

    private final static String[] render(Throwable throwable){
        StringWriter error = new StringWriter();
        PrintWriter pw = new PrintWriter(error);
        try {
            // A RuntimeException while printing is swallowed, so whatever was written before it is
            // still returned.
            throwable.printStackTrace(pw);
        } catch (RuntimeException re) {
        }
        pw.flush();
        LineNumberReader reader = new LineNumberReader(new StringReader(error.toString()));
        ArrayList<String> lines = new ArrayList<>();
        try {
            for(String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
        } catch(IOException exception) {
            // Restores the thread's interrupt flag so callers can still see the interruption; the
            // exception text is added as a last line.
            if(exception instanceof InterruptedIOException) {
                Thread.currentThread().interrupt();
            }
            lines.add(exception.toString());
        }
        String[] tempRep = new String[lines.size()];
        lines.toArray(tempRep);
        return tempRep;
    }

}
