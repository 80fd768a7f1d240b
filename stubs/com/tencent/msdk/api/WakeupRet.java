// Stand-in for Tencent MSDK's WakeupRet: the platform that woke the game up.
package com.tencent.msdk.api;

public class WakeupRet {
    public int platform;

    @Override
    public String toString() {
        return "WakeupRet platform=" + platform;
    }
}
