// Stand-in for Tencent MSDK's WGPlatformObserver: what the sign-in service reports back.
package com.tencent.msdk.api;

public interface WGPlatformObserver {
    void OnLoginNotify(LoginRet loginRet);

    void OnWakeupNotify(WakeupRet wakeupRet);

    void OnAddWXCardNotify(CardRet cardRet);
}
