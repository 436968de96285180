package com.quavanor.mobile;

import android.app.Application;

/**
 * 所有Application的父类
 */
public class BaseApplication extends Application {
}
