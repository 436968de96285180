package com.quavanor.mobile.uploadfile;

public final class R {
	public static final class drawable {
		public static final int ic_launcher = 2130837650;

		public drawable() {
		}
	}

	public static final class string {
		public static final int app_name = 2131165190;

		public string() {
		}
	}

	public static final class style {
		public static final int AppBaseTheme = 2131230720;
		public static final int AppTheme = 2131230721;

		public style() {
		}
	}

}
