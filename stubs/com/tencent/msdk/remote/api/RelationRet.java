// Stand-in for Tencent MSDK's RelationRet: a result type the observer names; the stand-in sends none.
package com.tencent.msdk.remote.api;

public class RelationRet {
}
