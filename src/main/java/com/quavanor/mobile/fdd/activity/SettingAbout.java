/*
 * Shows the about screen, with a title, a back icon and the installed app's version name read
 * through PackageManager.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.quavanor.mobile.fdd.R;

public class SettingAbout extends YunActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.setting_about;
	}

	@Override
	protected void initWedgets() {
		String Title = getString(R.string.more_title);
		titleLayout.createTitleText(Title, null);
		titleLayout.showBackIcon(this);
		TextView versionTxtView = (TextView) findViewById(R.id.more_about_version);
		try {
			// Flags 0 fetch only basic package data, which includes versionName; if the lookup
			// fails, the text view is left as the layout set it.
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionTxtView.setText("当前版本号：v" + info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initListens() {
	}
	
	
}
