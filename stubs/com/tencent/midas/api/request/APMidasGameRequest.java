// Stand-in for Tencent Midas's APMidasGameRequest, the request that init takes.
package com.tencent.midas.api.request;

public class APMidasGameRequest extends APMidasBaseRequest {
}
