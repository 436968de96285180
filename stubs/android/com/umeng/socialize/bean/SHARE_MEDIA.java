/**
 * Stand-in for the Umeng share SDK's SHARE_MEDIA: the platforms a share goes to. The app shares
 * directly only to Sina Weibo.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA
}
