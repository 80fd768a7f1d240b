// Stand-in for Tencent Midas's APMidasResponse: a payment's answer; resultCode 0 is paid.
package com.tencent.midas.api;

public class APMidasResponse {
    public int resultCode;
    public String resultMsg;
    public int realSaveNum;
    public int payChannel;
    public int payState;
    public int provideState;
    public String extendInfo;
    public String payReserve1;
    public String payReserve2;
    public String payReserve3;
    public String mAPPurchase;
}
