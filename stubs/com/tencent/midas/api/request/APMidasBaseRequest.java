// Stand-in for Tencent Midas's APMidasBaseRequest: who pays, and where.
package com.tencent.midas.api.request;

public class APMidasBaseRequest {
    public String offerId;
    public String openId;
    public String openKey;
    public String sessionId;
    public String sessionType;
    public String zoneId;
    public String pf;
    public String pfKey;
    public String saveValue;
    public String acctType;
}
