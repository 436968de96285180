/*
 * Shows the splash layout fading from 30% to full opacity over two seconds, then polls
 * GrayReleaseManager in the background for an app IP address list, up to five times a second
 * apart, before leaving for the next screen. While the activity is started it also runs
 * GrayReleaseService and listens for its broadcasts, logging out when the service reports a
 * changed network environment. Leaving starts the city sync service and opens MainActivity when
 * the stored current city id is not negative, otherwise ChangeCityActivity, then finishes itself
 * so Back does not return here.
 */
package com.quavanor.mobile.fdd.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.YunApplication;
import com.quavanor.mobile.fdd.util.LocateUtil;
import com.quavanor.mobile.fdd.util.PhoneUtils;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.manager.gray.GrayReleaseManager;
import com.quavanor.mobile.model.gray.IpAddress;
import com.quavanor.mobile.service.SynCityService;
import com.quavanor.mobile.service.gray.GrayReleaseService;

import java.util.List;

/**
 * 欢迎界面
 * 
 */
public class Welcome extends Activity
{
	private static final String TAG = "Welcome";
	/**
	 * Holds the stored current city id read in redirectTo; a negative value sends the user to
	 * ChangeCityActivity.
	 */
	private int cityID = 0;
	private LocateUtil locUtil;
	private GrayReleaseReceiver grayReleaseReceiver;

	@Override
	protected void onStart() {
		super.onStart();

		// A new receiver is registered on every start and unregistered in onStop, so the two calls
		// stay paired across each visible period.
		grayReleaseReceiver = new GrayReleaseReceiver();
		registerReceiver(grayReleaseReceiver, GrayReleaseService.addAction(new IntentFilter()));

		startService(GrayReleaseService.getIntent(getApplicationContext(), "quavanor", String.valueOf(PhoneUtils.getVersion())));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		View view = View.inflate(this, R.layout.welcome, null);
		setContentView(view);
		AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
		aa.setDuration(2000);
		view.startAnimation(aa);
		// The end of the fade is the only trigger for toMain, so the background polling starts
		// only after the two-second animation.
		aa.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation arg0) {
				toMain();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
	}

	private void redirectTo()
	{
		toDownCity();

		Intent intent = new Intent(this, ChangeCityActivity.class);
		// Example: a stored id of 3 opens MainActivity, while -1 opens ChangeCityActivity.
		cityID = SharedUtil.getCurrentCityId(); 
		if(cityID<0){
			intent = new Intent(this, ChangeCityActivity.class);
		} else {
			intent = new Intent(this, MainActivity.class);
		}
		startActivity(intent);
		finish();
	}
	
    /**
     * 同步城市
     */
    public void toDownCity() {
        Intent intent = new Intent();
        intent.setClass(this.getApplicationContext(), SynCityService.class);
        startService(intent);
    }

	private void toMain()
	{
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected void onPreExecute()
			{
			}

			@Override
			protected void onPostExecute(Boolean result)
			{
				// Runs on the main thread once polling ends, whether or not an address was found.
				redirectTo();
			}

			@Override
			protected Boolean doInBackground(Void... params)
			{
				boolean result = false;
				// Worst case is five empty results, each followed by a one-second sleep, which
				// delays the redirect by about five seconds plus the lookup time.
				for (int i = 0; i < 5; i++) {
					List<IpAddress> ipAddress = GrayReleaseManager.getInstance(Welcome.this).findAppIpAddress();
					if (ipAddress.size() > 0) {
						result = true;
						break;
					}
					SystemClock.sleep(1000);
				}
				return result;
			}
		}.execute();
	}

	@Override
	protected void onStop() {
		super.onStop();

		unregisterReceiver(grayReleaseReceiver);
	}

	private class GrayReleaseReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (GrayReleaseService.ACTION_GET_IP_SUCCESS.equals(action)) {
				System.out.println("获得ip成功");
			} else if (GrayReleaseService.ACTION_CHANGE_ENVIRONMENT.equals(action)) {
				System.out.println("更新了网络环境");
				// Only the environment-change broadcast has an effect beyond printing a message.
				YunApplication.loginOut(Welcome.this);
			}
		}
	}
}
