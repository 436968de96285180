/**
 * Stand-in for the Umeng share SDK's UMSsoHandler: takes the activity result of a platform's
 * single-sign-on screen.
 */
package com.umeng.socialize.controller;

import android.content.Intent;

public abstract class UMSsoHandler {

    public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
