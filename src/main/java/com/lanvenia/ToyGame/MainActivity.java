package com.lanvenia.ToyGame;

/**
 * LanveniaUtil checks whether this class extends UnityPlayerActivity before messaging Unity.
 */
public class MainActivity extends CommonActivity {

    @Override
    protected void onCreate_impl() {

    }

}
