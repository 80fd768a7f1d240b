// Stand-in for Tencent MSDK's TokenRet: QQ access 1, QQ pay 2, WeChat access 3, WeChat refresh 5.
package com.tencent.msdk.api;

public class TokenRet {
    public int type;
    public String value;

    public TokenRet(int type, String value) {
        this.type = type;
        this.value = value;
    }
}
