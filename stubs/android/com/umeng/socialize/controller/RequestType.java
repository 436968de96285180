/**
 * Stand-in for the Umeng share SDK's RequestType: what a UMSocialService is created for.
 */
package com.umeng.socialize.controller;

public enum RequestType {
    SOCIAL
}
