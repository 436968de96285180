/**
 * Stand-in for the Umeng share SDK's UMSocialService: holds the text and image to share and posts
 * them. There is no platform to post to, so a direct share always succeeds: it is kept in posted
 * ("PLATFORM: text"), and the listener, if one is given, gets onStart at once and onComplete with
 * STATUS_OK later on the main thread.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {

    /** What was shared directly, in order. */
    public static final List<String> posted = new ArrayList<String>();

    private final String descriptor;
    private final SocializeConfig config = new SocializeConfig();
    private String shareContent;
    private UMImage shareMedia;

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareMedia(UMImage media) {
        shareMedia = media;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void directShare(Context context, final SHARE_MEDIA platform,
            final SnsPostListener listener) {
        // The entry holds only the platform and the text, so the image from setShareMedia is never
        // posted, unlike the SDK, which shares it with the text.
        posted.add(platform + ": " + shareContent);
        if (listener == null) {
            return;
        }
        listener.onStart();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, SnsPostListener.STATUS_OK);
            }
        });
    }
}
