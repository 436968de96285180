/**
 * Stand-in for the Umeng share SDK's configuration object (UMSocialService.getConfig()). No
 * single-sign-on handler is set up here, so getSinaSsoHandler() gives null, as it does when none
 * was configured.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.controller.UMSsoHandler;

public class SocializeConfig {

    public UMSsoHandler getSinaSsoHandler() {
        return null;
    }
}
