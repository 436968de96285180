/*
 * Lists the flats of a house passed through the intent, using an adapter that mixes title rows
 * with flat rows. Tapping a flat row opens BuildTypeDetailActivity with that flat and the whole
 * house. A missing intent or house shows a toast and closes the page.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.quavanor.base.pb.protocol.HouseOperateProtoc;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.adapter.BuildTypeAdapter;

public class BuildTypeListActivity extends YunActivity {
	public static final String INTENT_DATA = "bt_intent_data" ;
	BuildTypeAdapter mAdapter ;
	HouseOperateProtoc.HouseOperate.House mHouseData ;
	
	@Override
	protected int getLayoutId() {
		return R.layout.build_type_list;
	}

	@Override
	protected void initWedgets() {
		titleLayout.createTitleText(R.string.title_house_type_list,
				null);
		titleLayout.showBackIcon(this);
		Intent intent = getIntent() ;
		if(intent == null){
			Toast.makeText(this, "值为空", Toast.LENGTH_SHORT).show();
			finish() ;
			// Returning here stops setup, since everything below reads mHouseData.
			return ;
		}else{
			mHouseData = (HouseOperateProtoc.HouseOperate.House) intent.getSerializableExtra(INTENT_DATA);
			if(mHouseData == null){
				Toast.makeText(this, "值为空", Toast.LENGTH_SHORT).show();
				finish() ;
				return ;
			}
		}

		mAdapter = new BuildTypeAdapter(this);
		// With titles enabled, list positions no longer match indexes in getFlatsList, so clicks
		// go through the adapter's view type and getItem.
		mAdapter.setAdapterHasTitle(true) ;
		mAdapter.setData(mHouseData.getFlatsList());
		ListView mBuildTypeLV = (ListView) findViewById(R.id.build_type_list);
		mBuildTypeLV.setAdapter(mAdapter);
		mBuildTypeLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				int type = mAdapter.getItemViewType(position);
				// only flat rows open the detail page, title rows are skipped
				if ( type == BuildTypeAdapter.CONTENT) {
					Intent intent = new Intent(BuildTypeListActivity.this, BuildTypeDetailActivity.class) ;
					intent.putExtra(BuildTypeDetailActivity.INTENT_DATA, mAdapter.getItem(position)) ;
					// The house travels along because the detail page puts its id into its
					// request.
					intent.putExtra(BuildTypeDetailActivity.INTENT_DATA_H, mHouseData) ;
					startActivity(intent) ;
				}
			}
		});
	}

	@Override
	protected void initListens() {

	}

}
