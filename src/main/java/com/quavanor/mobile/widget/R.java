package com.quavanor.mobile.widget;

/**
 * Resource ids used by the widget package; the values are those of com.quavanor.mobile.fdd.R.
 */
public final class R {
    public static final class id {
        public static final int hasLoadedAll=0x7f05006e;
        public static final int loading=0x7f050062;
        public static final int lookForMore=0x7f05006c;
        public static final int tvLoading=0x7f05006d;
    }
    public static final class layout {
        public static final int click_to_load_footer=0x7f030012;
    }
    public static final class style {
        public static final int BaseFollowWeixinDialog=0x7f080003;
    }
}
