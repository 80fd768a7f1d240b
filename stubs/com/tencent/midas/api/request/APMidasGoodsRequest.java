// Stand-in for Tencent Midas's APMidasGoodsRequest: a payment for goods.
package com.tencent.midas.api.request;

public class APMidasGoodsRequest extends APMidasBaseRequest {
    public int tokenType;
    public String prodcutId;
}
