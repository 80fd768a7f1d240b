// Stand-in for Tencent MSDK's EPlatform: each platform's id, token types and app package.
package com.tencent.msdk.consts;

import com.tencent.msdk.WeGame;

public enum EPlatform {
    ePlatform_Weixin(WeGame.WXPLATID, 3, 5, "com.tencent.mm"),
    ePlatform_QQ(WeGame.QQPLATID, 1, 2, "com.tencent.mobileqq");

    public final int id;
    public final int accessTokenType;
    public final int otherTokenType;
    public final String packageName;

    EPlatform(int id, int accessTokenType, int otherTokenType, String packageName) {
        this.id = id;
        this.accessTokenType = accessTokenType;
        this.otherTokenType = otherTokenType;
        this.packageName = packageName;
    }
}
