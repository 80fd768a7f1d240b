// Stand-in for Tencent MSDK's CardRet: a result type the observer names; the stand-in sends none.
package com.tencent.msdk.api;

public class CardRet {
}
