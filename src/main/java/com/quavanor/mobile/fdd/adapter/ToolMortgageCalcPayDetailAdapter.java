/*
 * Shows a growing list of monthly payment strings, one row per month. Each row is labelled by its
 * position, not by any text inside the string. loadMore appends and refreshes; nothing resets the
 * list, so every call extends it.
 */
package com.quavanor.mobile.fdd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavanor.mobile.fdd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 等额本金逐月还款明细：每行“第N月”和当月还款额。
 */
public class ToolMortgageCalcPayDetailAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<String> mDetails = new ArrayList<String>();

	public ToolMortgageCalcPayDetailAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	/** 追加明细，每项为 "X 元" 或 "第N月 X 元" */
	public void loadMore(List<String> details) {
		if (details != null) {
			mDetails.addAll(details);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDetails.size();
	}

	@Override
	public String getItem(int position) {
		return mDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// There is no holder, so both TextViews are looked up again on every bind.
			convertView = mInflater.inflate(R.layout.tool_interest_result_pay_detail, parent, false);
		}
		// For example '第3月 1200.50 元' becomes '1200.50 元'. When the string has no 月, indexOf gives
		// -1, so substring(0) keeps the whole string.
		String detail = getItem(position);
		// 组合贷款的明细自带“第N月”前缀，去掉后只留金额
		String amount = detail.substring(detail.indexOf("月") + 1).trim();
		((TextView) convertView.findViewById(R.id.month)).setText("第" + (position + 1) + "月");
		((TextView) convertView.findViewById(R.id.month_detail)).setText(amount);
		return convertView;
	}
}
