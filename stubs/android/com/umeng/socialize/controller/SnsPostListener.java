/**
 * Stand-in for the Umeng share SDK's listener of a post: told when it starts and when it ends,
 * with a status code (STATUS_OK on success).
 */
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface SnsPostListener {

    int STATUS_OK = 200;

    void onStart();

    void onComplete(SHARE_MEDIA platform, int eCode);
}
