// Stand-in for Tencent MSDK's LoginRet: a login's result; flag 0 is success.
package com.tencent.msdk.api;

import java.util.List;

public class LoginRet {
    public int flag;
    public int platform;
    public String open_id;
    public String pf;
    public String pf_key;
    public List<TokenRet> token;

    public String toLogStr() {
        return "flag=" + flag + " platform=" + platform + " open_id=" + open_id + " pf=" + pf;
    }
}
