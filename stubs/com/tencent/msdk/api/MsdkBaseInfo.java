// Stand-in for Tencent MSDK's MsdkBaseInfo: the game's keys and app ids.
package com.tencent.msdk.api;

public class MsdkBaseInfo {
    public String msdkKey;
    public String qqAppId;
    public String qqAppKey;
    public String wxAppId;
    public String offerId;
}
