package com.quavanor.mobile.image;

public final class R {

    public static final class color {
        public static final int btn_radio_off = 2131296256;
        public static final int btn_radio_off_pressed = 2131296259;
        public static final int btn_radio_off_selected = 2131296261;
        public static final int btn_radio_on = 2131296257;
        public static final int btn_radio_on_pressed = 2131296258;
        public static final int btn_radio_on_selected = 2131296260;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099653;
        public static final int activity_vertical_margin = 2131099654;
        public static final int imageBrowsingHeaderHeight = 2131099656;
        public static final int padding_normal = 2131099655;
    }

    public static final class drawable {
        public static final int btn_radio = 2130837575;
        public static final int house = 2130837642;
        public static final int ic_launcher = 2130837650;
        public static final int noimages = 2130837704;
    }

    public static final class id {
        public static final int action_settings = 2131034602;
        public static final int btnLeft = 2131034326;
        public static final int btnRight = 2131034331;
        public static final int fdd_sudoku_image_widget = 2131034231;
        public static final int flContainer = 2131034323;
        public static final int hsvBar = 2131034335;
        public static final int image = 2131034247;
        public static final int ivBottomLine = 2131034332;
        public static final int ivImage = 2131034333;
        public static final int llCenter = 2131034328;
        public static final int llImagePagerContainer = 2131034324;
        public static final int llLeft = 2131034327;
        public static final int llRight = 2131034330;
        public static final int loading = 2131034210;
        public static final int photo1 = 2131034235;
        public static final int photo2 = 2131034236;
        public static final int photo3 = 2131034237;
        public static final int photo4 = 2131034239;
        public static final int photo5 = 2131034240;
        public static final int photo6 = 2131034241;
        public static final int photo7 = 2131034243;
        public static final int photo8 = 2131034244;
        public static final int photo9 = 2131034245;
        public static final int photosContainer = 2131034233;
        public static final int rgTypeBar = 2131034336;
        public static final int row1 = 2131034234;
        public static final int row2 = 2131034238;
        public static final int row3 = 2131034242;
        public static final int singlePhoto = 2131034232;
        public static final int textView1 = 2131034199;
        public static final int tvPagination = 2131034334;
        public static final int tvTitle = 2131034329;
        public static final int vpImage = 2131034325;
    }

    public static final class layout {
        public static final int activity_main = 2130903041;
        public static final int fdd_sudoku_image_layout = 2130903065;
        public static final int image_browsing_activity = 2130903071;
        public static final int image_browsing_header = 2130903072;
        public static final int image_browsing_header_with_delete = 2130903073;
        public static final int image_browsing_page_item = 2130903075;
        public static final int image_browsing_pagination = 2130903076;
        public static final int image_browsing_type_bar = 2130903077;
        public static final int image_browsing_type_bar_item = 2130903078;
        public static final int item_pager_image = 2130903079;
    }

    public static final class menu {
        public static final int main = 2131492864;
    }

    public static final class string {
        public static final int action_settings = 2131165191;
        public static final int app_name = 2131165190;
        public static final int hello_world = 2131165192;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
    }
}
