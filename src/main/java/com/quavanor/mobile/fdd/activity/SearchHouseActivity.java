/*
 * Lets the user enter a house keyword, showing saved past searches while the box is empty and, as
 * they type, houses matching the text in the local house database. Each edit copies the box into
 * mSearchText and calls startQuery. Non-empty text swaps the list to a SearchHouseAdapter over
 * getLikeHouse results. Empty text falls back to showHistory. The search button or a tapped row
 * saves the keyword in SearchRecordDb and opens SearchResultActivity with it as INTENT_DATA.
 * onResume and every listener use the views and databases set up in initWedgets.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.adapter.SearchHouseAdapter;
import com.quavanor.mobile.fdd.bean.HouseBean;
import com.quavanor.mobile.fdd.db.HouseDb;
import com.quavanor.mobile.fdd.db.SearchRecordDb;

import java.util.List;

public class SearchHouseActivity extends YunActivity {
	ImageButton mDelBtn;
	Button mCleanHistory;
	List<String> mHistoryList;
	TextView mHistoryTV;
	SearchRecordDb mSearchDb;
	HouseDb mHouseDb;
	EditText mSearchET;
	Button mSearchButton;
	ListView mListView;
	/**
	 * Copy of the search box text kept by the text watcher; it is null until the first edit, and
	 * null and empty both mean there is no query.
	 */
	String mSearchText;
	
	@Override
	protected int getLayoutId() {
		return R.layout.search_activity;
	}

	@Override
	protected void initWedgets() {
		titleLayout.showBackIcon(this);
		RelativeLayout searchLayout = (RelativeLayout) mInflater.inflate(R.layout.search_edit, null);
		titleLayout.createSearchView(searchLayout);
		
		mSearchButton = (Button) findViewById(R.id.search_right_button);
		mSearchET = (EditText) findViewById(R.id.search_edit);
		mDelBtn = (ImageButton) findViewById(R.id.search_del_btn);
		mHistoryTV = (TextView) findViewById(R.id.history_title);
		mCleanHistory = (Button) findViewById(R.id.search_clean_history);
		finishWithLeftAnim();
		
		mListView = (ListView) findViewById(R.id.search_list);
		
		mSearchDb = new SearchRecordDb(this);
		mHouseDb = new HouseDb(this);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// With no text, the clear button is hidden and history is shown. Otherwise setText puts
		// the text back in the box, which fires the watcher and runs the query again.
		if (TextUtils.isEmpty(mSearchText)) {
			mDelBtn.setVisibility(View.GONE);
			showHistory();
		} else {
			mSearchET.setText(mSearchText);
		}
	}
	
	public void goneHistory() {
		mHistoryTV.setVisibility(View.GONE);
		mCleanHistory.setVisibility(View.GONE);
	}
	
	/**
	 * The records are reloaded on each call, so keywords saved before results were opened show up
	 * on return. A null or empty list hides the heading and clear button and empties the list.
	 */
	public void showHistory() {
		mHistoryTV.setVisibility(View.VISIBLE);
		mHistoryTV.setText("您最近搜索过");
		mCleanHistory.setVisibility(View.VISIBLE);
		mHistoryList = mSearchDb.getRecord();
		if (mHistoryList != null && mHistoryList.size() > 0) {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.house_name_text, R.id.searchtext, mHistoryList);
			mListView.setAdapter(adapter);
			mCleanHistory.setVisibility(View.VISIBLE);
		} else {
			mHistoryTV.setVisibility(View.GONE);
			mCleanHistory.setVisibility(View.GONE);
			mListView.setAdapter(null);
		}
	}
	
	/**
	 * Only the heading changes here; startQuery has already set the list's adapter.
	 */
	public void showLenove() {
		mHistoryTV.setVisibility(View.VISIBLE);
		mHistoryTV.setText("您可能想找");
	}

	@Override
	protected void initListens() {
		
		mSearchButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The check reads mSearchText rather than the box; the text watcher keeps the two
				// the same.
				if (!TextUtils.isEmpty(mSearchText)) {
					mSearchDb.insert(mSearchText);
					Intent intent = new Intent(SearchHouseActivity.this, SearchResultActivity.class);
					intent.putExtra(SearchResultActivity.INTENT_DATA, mSearchText);
					startActivity(intent);
				} else {
					toshowToast("搜索文字不能为空");
				}
			}
		});
		
		mSearchET.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mSearchText = s.toString();
				
				// The clear button is shown once text is non-empty; this callback never hides it,
				// and only onResume does.
				if (!TextUtils.isEmpty(mSearchText)) {
					mDelBtn.setVisibility(View.VISIBLE);
				}
				
				startQuery();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A row is either a HouseBean, whose house name is used, or a String from the
				// history adapter; any other item leaves str null and the toast is shown.
				Object ob = parent.getAdapter().getItem(position);
				String str = null;
				if (ob instanceof HouseBean){
					str = ((HouseBean) ob).getHouseName();
				} else if (ob instanceof String){
					str = (String) ob;
				}
				
				if (!TextUtils.isEmpty(str)) {
					mSearchDb.insert(str);
					Intent intent = new Intent(SearchHouseActivity.this, SearchResultActivity.class);
					intent.putExtra(SearchResultActivity.INTENT_DATA, str);
					startActivity(intent);
				} else {
					toshowToast("请输入搜索关键字！");
				}
			}
		});
		
		mCleanHistory.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The records are wiped and the list is emptied; the heading is left as it is.
				mSearchDb.cleanAll();
				mListView.setAdapter(null);
				mCleanHistory.setVisibility(View.GONE);
			}
		});
		
		mDelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mSearchText = "";
				// setText("") also fires the watcher, which runs startQuery too, so the query runs
				// twice; both runs see empty text and show history.
				mSearchET.setText("");
				startQuery();
			}
		});
	}
	
	/**
	 * Non-empty text hides the history controls and installs a new SearchHouseAdapter, even when
	 * the result is null or empty. The suggestion heading appears only if at least one house
	 * matches.
	 */
	private void startQuery(){
		if (!TextUtils.isEmpty(mSearchText)) {
			goneHistory();
			List<HouseBean> houseList = mHouseDb.getLikeHouse(mSearchText);
			SearchHouseAdapter adapter = new SearchHouseAdapter(this);
			adapter.setSearchText(mSearchText);
			adapter.setData(houseList);
			mListView.setAdapter(adapter);
			
			if (houseList != null && houseList.size() > 0) {
				showLenove();
			}
			
		} else {
			showHistory();
		}
	}
}
