// Stand-in for Tencent MSDK's ShareRet: a result type the observer names; the stand-in sends none.
package com.tencent.msdk.api;

public class ShareRet {
}
