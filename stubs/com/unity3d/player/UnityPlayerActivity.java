// Stand-in for the Unity engine's UnityPlayerActivity: a plain Activity, no engine behind it.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty here; Unity's hosts the engine.
 */
public class UnityPlayerActivity extends Activity {
}
