/**
 * Stand-in for the WeChat SDK's BaseReq: a request an app sends to WeChat (or WeChat to the app),
 * tagged with a transaction string.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {

    public String transaction;
}
