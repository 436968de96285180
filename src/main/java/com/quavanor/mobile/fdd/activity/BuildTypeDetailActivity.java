/*
 * Shows the detail page of one flat taken from the launching intent, together with its house.
 * initWedgets fills the title and room summary at once, then hides the description block and
 * gallery behind a loading layout. It sends the FLAT_DETAIL request built by loadData through
 * NetAsyncTask, with this activity as the callback. When the reply carries a success code,
 * onPostExecute replaces mFlatData with the server's flat, and loadNetData then shows its images
 * and optional description. mFlatData is shared by the request builder, the callback and the
 * renderer, so loadNetData draws whichever flat was stored last.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.base.pb.protocol.QuavanorProtoc;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.ResponseStatus;
import com.quavanor.base.pb.protocol.HouseOperateProtoc;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.City;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.Flat;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.House;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.adapter.ImageAdapter;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.fdd.util.YLog;
import com.quavanor.mobile.fdd.view.TitleGallery;
import com.google.protobuf.InvalidProtocolBufferException;

public class BuildTypeDetailActivity extends YunActivity implements NetCallback {
	/**
	 * Extra keys for the serialized Flat to show and for its House, whose id goes into the detail
	 * request.
	 */
	public static final String INTENT_DATA = "btd_intent_data" ;
	public static final String INTENT_DATA_H = "btd_intent_data_house" ;
	
	TextView mTitleTV ;
	TextView mAreaTV ;
	TextView mDescTV ;
	TextView mDescTitleTV ;
	View mDescLine ;
	LinearLayout mHouseImageNullProBar ;
	TitleGallery mBuildImageGrllery ;
	ImageView mNoBuildImage ;
	public HouseOperateProtoc.HouseOperate.Flat mFlatData ;
	HouseOperateProtoc.HouseOperate.House mHouseData ;
	
	@Override
	protected int getLayoutId() {
		return R.layout.build_type_detail;
	}

	@Override
	protected void initWedgets() {
		titleLayout.createTitleText(R.string.title_type_details,
				null);
		titleLayout.showBackIcon(this);
		mHouseImageNullProBar = (LinearLayout) findViewById(R.id.loading_layout);
		// 添加轮播
		mBuildImageGrllery = (TitleGallery) findViewById(R.id.build_type_details_gallery);
		mTitleTV = (TextView) findViewById(R.id.build_type_detail_title);
		mAreaTV = (TextView) findViewById(R.id.build_type_detail_area);
		mDescTV = (TextView) findViewById(R.id.build_type_detail_desc);
		mDescTitleTV = (TextView) findViewById(R.id.build_type_desc_title);
		mDescLine = findViewById(R.id.build_type_desc_line);
		
		Intent intent = getIntent() ;
		if(intent != null){
			// Protobuf messages arrive as Serializable extras and are cast back; a missing extra
			// gives null, which leads to the toast and finish below.
			mFlatData = (HouseOperateProtoc.HouseOperate.Flat) intent.getSerializableExtra(INTENT_DATA);
			mHouseData = (HouseOperateProtoc.HouseOperate.House) intent.getSerializableExtra(INTENT_DATA_H);
			if(mFlatData != null){
				mTitleTV.setText(mFlatData.getName());
				String content = getResources().getString(R.string.build_type_content, mFlatData.getShi(),
						mFlatData.getTing(), mFlatData.getWei(), mFlatData.getArea());
				// When the flat has no area, or an empty one, the formatted summary loses its last
				// character.
				if(!mFlatData.hasArea() || TextUtils.isEmpty(mFlatData.getArea())){
					content = content.substring(0, content.length() - 1) ;
				}
				mAreaTV.setText(content);
				mDescTV.setVisibility(View.GONE);
				mDescTitleTV.setVisibility(View.GONE);
				mDescLine.setVisibility(View.GONE);
				mBuildImageGrllery.setVisibility(View.GONE);
				
				mHouseImageNullProBar.setVisibility(View.VISIBLE);
				// 请求网络数据
	
				new NetAsyncTask(this, this, 0).execute(loadData());
			}else{
				Toast.makeText(this, "值为空", Toast.LENGTH_SHORT).show();
				finish() ;
			}
		}else{
			Toast.makeText(this, "值为空", Toast.LENGTH_SHORT).show();
			finish() ;
		}
	}

	@Override
	protected void initListens() {

	}
	
	/**
	 * Swaps the loading layout for the gallery and feeds it the image list of the current
	 * mFlatData. The description text, its title and its divider are shown together only when the
	 * description is non-empty; otherwise all three are hidden. Does nothing when mFlatData is
	 * null.
	 */
	private void loadNetData(){
		if(mFlatData != null){
			mBuildImageGrllery.setVisibility(View.VISIBLE);
			mHouseImageNullProBar.setVisibility(View.GONE);
			ImageAdapter adapter = new ImageAdapter(this);
			adapter.setData(mFlatData.getImagesList());
			mBuildImageGrllery.setAdapter(adapter);
			
			String desc = mFlatData.getDescribe() ;
			if(!TextUtils.isEmpty(desc)){
				mDescTV.setVisibility(View.VISIBLE);
				mDescTitleTV.setVisibility(View.VISIBLE);
				mDescLine.setVisibility(View.VISIBLE);
				mDescTV.setText(mFlatData.getDescribe());
			}else{
				mDescTV.setVisibility(View.GONE);
				mDescTitleTV.setVisibility(View.GONE);
				mDescLine.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Builds the HOUSE_OPERATE envelope for a FLAT_DETAIL query. The second setFlat call replaces
	 * the first, so the request carries a flat holding only its id, plus the city id from
	 * SharedUtil and the house id. mHouseData must be set, or reading its id fails.
	 */
	private QuavanorProtoc.Quavanor loadData() {
		Quavanor.Builder builder = Quavanor.newBuilder();
		builder.setInterfaceType(QuavanorProtoc.Quavanor.InterfaceType.HOUSE_OPERATE);
		HouseOperate.Builder hob = HouseOperate.newBuilder();
		hob.setHouseOperateType(HouseOperate.HouseOperateType.FLAT_DETAIL);
		hob.setFlat(mFlatData);

		Flat.Builder fb = Flat.newBuilder();
		fb.setId(mFlatData.getId());
		hob.setFlat(fb);
		City.Builder cb = City.newBuilder();
		cb.setId(SharedUtil.getCurrentCityId());
		hob.setCity(cb);
		House.Builder hb = House.newBuilder();
		hb.setId(mHouseData.getId());
		hob.setHouse(hb);

		builder.setHouseOperate(hob);
		QuavanorProtoc.Quavanor mode = builder.build();
		YLog.i(this, mode);
		return mode;
	}
	
	/**
	 * Copies the given flat with toBuilder and sets id 1, a logo, six images alternating between
	 * the two HouseDetailActivity.flatLogUrl entries, and a fixed description. It then pauses one
	 * second; its onPostExecute calls loadNetData, which draws mFlatData.
	 */
	private AsyncTask<Flat, Integer, Flat> testSecondTask = new AsyncTask<HouseOperateProtoc.HouseOperate.Flat, Integer, HouseOperateProtoc.HouseOperate.Flat>() {

		@Override
		protected Flat doInBackground(Flat... params) {
			Flat.Builder fBuilder = params[0].toBuilder() ;
			fBuilder.setId(1) ;
			fBuilder.setLogo(HouseDetailActivity.flatLogUrl[1]) ;
			fBuilder.addImages(HouseDetailActivity.flatLogUrl[0]) ;
			fBuilder.addImages(HouseDetailActivity.flatLogUrl[1]) ;
			fBuilder.addImages(HouseDetailActivity.flatLogUrl[0]) ;
			fBuilder.addImages(HouseDetailActivity.flatLogUrl[1]) ;
			fBuilder.addImages(HouseDetailActivity.flatLogUrl[0]) ;
			fBuilder.addImages(HouseDetailActivity.flatLogUrl[1]) ;
			fBuilder.setDescribe("蓝精灵卡上的减肥啊山东发斯蒂芬垃圾啊上课的减肥啊三打两建爱迪生法拉盛当减肥了阿什顿浪费") ;
			
			try{
				Thread.sleep(1000) ;
			}catch(Exception e){
				
			}
			
			return fBuilder.build();
		}
		@Override
        protected void onPostExecute(Flat result) {
			loadNetData() ;
        }
	};

	@Override
	public void onPreExecute() {
		
	}

	@Override
	public void onProgressUpdate(int value) {
		
	}

	/**
	 * Null data means the request gave nothing back, so only a toast is shown. Otherwise the bytes
	 * are parsed as a Quavanor message, and only a status code equal to "00000" counts as success;
	 * any other code shows the server's message.
	 */
	@Override
	public void onPostExecute(byte[] data, int requestCode) {
		if (data != null) {
			
			try{
				Quavanor mode = Quavanor.parseFrom(data);
				YLog.i(this, mode);
				ResponseStatus status = mode.getResponseStatus();
				if(status.getCode().equals("00000")){
					HouseOperate ho = mode.getHouseOperate();
					if(ho != null){
						mFlatData = ho.getFlat() ;
						loadNetData();
					}
				}else{
					toshowToast(status.getMsg());		
				}
		
			}catch(InvalidProtocolBufferException ex){
				// A malformed payload is logged with its stack trace; any other exception during
				// parsing or drawing shows the same toast without a log.
				ex.printStackTrace();
				toshowToast("解析数据错误");
			}
			catch(Exception ex){
				
				toshowToast("解析数据错误");
			}
		} else {
			toshowToast("网络错误，数据位空");	
		}
	}
	
}
