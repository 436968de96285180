/*
 * Demo screen that fills an image-grid widget with sample URLs and offers three click handlers.
 * Each handler builds a list of sample image objects and opens a browsing activity with it. Two
 * handlers build the Intent by hand, with the list plus a position or type extra. The third goes
 * through the target activity's static toHere helper.
 */
package com.quavanor.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.quavanor.mobile.image.ImageBrowsingWithHeaderDeleteActivity;
import com.quavanor.mobile.image.ImageBrowsingWithTypeActivity;
import com.quavanor.mobile.image.ImageVo;
import com.quavanor.mobile.image.ImageWithTypeVo;
import com.quavanor.mobile.image.R;
import com.quavanor.mobile.image.widget.sudokuimage.FddSudokuImageWidget;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The widget is built over a view found in the layout, so setContentView must come first
		// or findViewById returns null.
		View sudoku_parent = findViewById(R.id.fdd_sudoku_image_widget);
		FddSudokuImageWidget fddSudokuImageWidget = new FddSudokuImageWidget(
				this, sudoku_parent);
		// 模拟假数据
		List<String> imageUrlList = new ArrayList<String>();
		imageUrlList.add("http://www.baidu.com/img/bdlogo.gif");
		imageUrlList.add("http://t2.baidu.com/it/u=51659566,1421206875&fm=23&gp=0.jpg");
		imageUrlList.add("http://t1.baidu.com/it/u=873904840,709526231&fm=23&gp=0.jpg");
		imageUrlList.add("http://t2.baidu.com/it/u=540828507,4151631554&fm=21&gp=0.jpg");
		imageUrlList.add("http://www.baidu.com/img/bdlogo.gif");
		imageUrlList.add("http://www.baidu.com/img/bdlogo.gif");
		// Six URLs are passed, and three of them are the same logo address.
		fddSudokuImageWidget.setUrls(imageUrlList);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Takes a View argument, as a click handler does. It opens the header-delete browser with five
	 * images and the index extra set to 2.
	 */
	public void toShowImage2(View v) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(),
				ImageBrowsingWithHeaderDeleteActivity.class);
		ArrayList<ImageVo> imageVos = new ArrayList<ImageVo>();
		imageVos.add(new ImageVo("http://www.baidu.com/img/bdlogo.gif"));
		imageVos.add(new ImageVo("http://t2.baidu.com/it/u=51659566,1421206875&fm=23&gp=0.jpg"));
		imageVos.add(new ImageVo("http://www.baidu.com/img/bdlogo.gif"));
		imageVos.add(new ImageVo("http://t2.baidu.com/it/u=540828507,4151631554&fm=21&gp=0.jpg"));
		imageVos.add(new ImageVo("http://www.baidu.com/img/bdlogo.gif"));
		// The ArrayList goes in through putExtra(String, Serializable), so every element must be
		// serializable when the Intent is sent. The key names must match the ones the receiving
		// activity looks up.
		intent.putExtra("imageVos", imageVos);
		intent.putExtra("index", 2);
		startActivity(intent);
	}

	public void toShowImage(View v) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(),
				ImageBrowsingWithTypeActivity.class);
		ArrayList<ImageWithTypeVo> imageVos = new ArrayList<ImageWithTypeVo>();
		// The loop yields four items of type 0, three of type 1, eight of type 2 (i from 7 to 14)
		// and five of type 3. That makes twenty in all, grouped by type in that order.
		for (int i = 0; i < 20; i++) {
			if (i < 4) {
				ImageWithTypeVo effectImageVo = new ImageWithTypeVo(
						"http://www.baidu.com/img/bdlogo.gif");
				effectImageVo.type = 0;
				effectImageVo.typeName = "效果图";
				imageVos.add(effectImageVo);
			} else if (i < 7) {
				ImageWithTypeVo sampleImageVo = new ImageWithTypeVo(
						"http://t2.baidu.com/it/u=51659566,1421206875&fm=23&gp=0.jpg");
				sampleImageVo.type = 1;
				sampleImageVo.typeName = "样板图";
				imageVos.add(sampleImageVo);
			} else if (i < 15) {
				ImageWithTypeVo planImageVo = new ImageWithTypeVo(
						"http://t1.baidu.com/it/u=873904840,709526231&fm=23&gp=0.jpg");
				planImageVo.type = 2;
				planImageVo.typeName = "规划图";
				imageVos.add(planImageVo);
			} else {
				ImageWithTypeVo panoramaImageVo = new ImageWithTypeVo(
						"http://t2.baidu.com/it/u=540828507,4151631554&fm=21&gp=0.jpg");
				panoramaImageVo.type = 3;
				panoramaImageVo.typeName = "全景图";
				imageVos.add(panoramaImageVo);
			}
		}
		intent.putExtra("imageVos", imageVos);
		// The type extra 2 matches the type value given to items 7 through 14.
		intent.putExtra("type", 2);
		startActivity(intent);
	}

	public void toShowImageBrowsingWithHeaderDeleteActivity(View v) {
		ArrayList<ImageVo> imageVos = new ArrayList<ImageVo>();
		imageVos.add(new ImageVo("http://www.baidu.com/img/bdlogo.gif"));
		imageVos.add(new ImageVo("http://t2.baidu.com/it/u=51659566,1421206875&fm=23&gp=0.jpg"));
		imageVos.add(new ImageVo("http://www.baidu.com/img/bdlogo.gif"));
		imageVos.add(new ImageVo("http://t2.baidu.com/it/u=540828507,4151631554&fm=21&gp=0.jpg"));
		imageVos.add(new ImageVo("http://www.baidu.com/img/bdlogo.gif"));
		// Uses the same five-item list as toShowImage2, but hands it to the target's static helper
		// with 1 instead of building the Intent here.
		ImageBrowsingWithHeaderDeleteActivity.toHere(this, imageVos, 1);
	}
}
