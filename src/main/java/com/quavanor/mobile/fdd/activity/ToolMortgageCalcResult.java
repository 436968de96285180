/*
 * Shows a mortgage calculation result whose values all arrive precomputed as strings in the
 * launching intent's extras. initWedgets binds each label and value view, attaches the
 * monthly-detail adapter and then calls init. init copies the extras into the views, loads the
 * detail list, and switches rows on or off using three inputs: the isInterest flag, the isltv
 * flag, and the loan type matched against the tool_mortgage_loan_type string array. The detail
 * ListView sits inside a ScrollView, so setListHeight sets its height to the summed height of its
 * rows, letting every row appear inside the scrolling page.
 */
package com.quavanor.mobile.fdd.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.adapter.ToolMortgageCalcPayDetailAdapter;

import java.util.List;

/**
 * 房贷计算结果Activity
 *
 */
public class ToolMortgageCalcResult extends YunActivity {

    private ScrollView scrollview;
    // 还款方式
    private TextView repaymentText;
    // 贷款类型
    private TextView loanTypeText;
    // 计算类型
    private TextView caclTypeTextL;
    /**
     * Fields ending in L are left-hand labels and those ending in R the matching value views;
     * wherever init changes visibility it changes both views of a pair together.
     */
    private TextView caclTypeTextR;
    // 房价
    private TextView housePriceTextL;
    private TextView housePriceTextR;
    // ltv
    private TextView ltvTextL;
    private TextView ltvTextR;
    private TextView firstPayTextL;
    private TextView firstPayTextR;
    // 年限
    private TextView yearText;
    // 公积金利率
    private TextView pfundRateTextL;
    private TextView pfundRateTextR;
    // 商业贷款利率
    private TextView businessRateTextL;
    private TextView businessRateTextR;
    // 贷款总额
    private TextView loanTotalText;
    private TextView payTotalText;
    // 支付利息
    private TextView payInterestText;
    // 期限
    private TextView monthsText;
    // 月均还款
    private TextView monthPayTextL;
    private TextView monthPayTextR;
    // 首月还款
    private TextView firstMonthPayTextL;
    private TextView firstMonthPayTextR;
    // 尾月还款
    private TextView lastMonthPayTextL;
    private TextView lastMonthPayTextR;
    // 月还款明细标题
    private RelativeLayout detailLayout;
    private ListView detailListView;
    
    /**
     * Filled once in init from the "details" string list in the extras.
     */
    private ToolMortgageCalcPayDetailAdapter detailsAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tool_interest_result;
    }

    @Override
    protected void initListens() {
    }

    @Override
    protected void initWedgets() {
    	String Title=this.getString(R.string.tool_mortgage_m_result);
        titleLayout.createTitleText(Title, null);
        titleLayout.showBackIcon(this);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        repaymentText = (TextView) findViewById(R.id.repayment_textr);
        loanTypeText = (TextView) findViewById(R.id.loan_type_textr);
        caclTypeTextL = (TextView) findViewById(R.id.calculated_textl);
        caclTypeTextR = (TextView) findViewById(R.id.calculated_textr);
        housePriceTextL = (TextView) findViewById(R.id.house_price_textl);
        housePriceTextR = (TextView) findViewById(R.id.house_price_textr);
        ltvTextL = (TextView) findViewById(R.id.ltv_textl);
        ltvTextR = (TextView) findViewById(R.id.ltv_textr);
        yearText = (TextView) findViewById(R.id.years_textr);
        pfundRateTextL = (TextView) findViewById(R.id.pfund_rate_valuel);
        pfundRateTextR = (TextView) findViewById(R.id.pfund_rate_valuer);
        businessRateTextL = (TextView) findViewById(R.id.business_rate_valuel);
        businessRateTextR = (TextView) findViewById(R.id.business_rate_valuer);
        loanTotalText = (TextView) findViewById(R.id.loan_total_textr);
        payTotalText = (TextView) findViewById(R.id.pay_total_textr);
        firstPayTextL = (TextView) findViewById(R.id.first_pay_textl);
        firstPayTextR = (TextView) findViewById(R.id.first_pay_textr);
        payInterestText = (TextView) findViewById(R.id.pay_interest_textr);
        monthsText = (TextView) findViewById(R.id.months_textr);
        monthPayTextL = (TextView) findViewById(R.id.month_pay_textl);
        monthPayTextR = (TextView) findViewById(R.id.month_pay_textr);
        firstMonthPayTextL = (TextView) findViewById(R.id.first_month_pay_textl);
        firstMonthPayTextR = (TextView) findViewById(R.id.first_month_pay_textr);
        lastMonthPayTextL = (TextView) findViewById(R.id.last_month_pay_textl);
        lastMonthPayTextR = (TextView) findViewById(R.id.last_month_pay_textr);
        detailLayout = (RelativeLayout) findViewById(R.id.month_pay_detail);
        detailListView = (ListView) findViewById(R.id.month_pay_detai_list);
        detailsAdapter = new ToolMortgageCalcPayDetailAdapter(this);
        detailListView.setAdapter(detailsAdapter);
        init();
    }
    
    /**
     * Displays values exactly as passed, doing no arithmetic itself. It needs an extras bundle to
     * be present, since getExtras() is used without a null check.
     */
    private void init() {
        Bundle bun = getIntent().getExtras();
        // Both flags default to false when missing, which picks the else branches below.
        boolean isInterest = bun.getBoolean("isInterest");
        boolean isltv = bun.getBoolean("isltv");
        String loanType = bun.getString("loanType");
        repaymentText.setText(bun.getString("repayType"));
        loanTypeText.setText(bun.getString("loanType"));
        caclTypeTextR.setText(bun.getString("caclType"));
        housePriceTextR.setText(bun.getString("loansInput"));
        ltvTextR.setText(bun.getString("ltv"));
        yearText.setText(bun.getString("years"));
        pfundRateTextR.setText(bun.getString("providentFundValue"));
        businessRateTextR.setText(bun.getString("businessValue"));
        loanTotalText.setText(bun.getString("loanTotal"));
        payTotalText.setText(bun.getString("payTotal"));
        firstPayTextR.setText(bun.getString("firstPay"));
        payInterestText.setText(bun.getString("payInterest"));
        monthsText.setText(bun.getString("months"));
        monthPayTextR.setText(bun.getString("monthPay"));
        firstMonthPayTextR.setText(bun.getString("firstMonthPay"));
        lastMonthPayTextR.setText(bun.getString("lastMonthPay"));
        // The adapter is loaded before setListHeight runs, so the measured height covers every
        // row.
        List<String> details = bun.getStringArrayList("details");
        detailsAdapter.loadMore(details);
        setListHeight(detailListView, detailsAdapter);
        // Scrolls back to the top after the content is filled, so the page opens at its first row
        // even though the list height has just changed.
        scrollview.smoothScrollTo(0, 0);
        // When isInterest is true only the single monthly-payment pair shows; otherwise the
        // first-month and last-month pairs and the detail section show instead.
        if (isInterest) {
            monthPayTextL.setVisibility(View.VISIBLE);
            monthPayTextR.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);
            firstMonthPayTextL.setVisibility(View.GONE);
            firstMonthPayTextR.setVisibility(View.GONE);
            lastMonthPayTextL.setVisibility(View.GONE);
            lastMonthPayTextR.setVisibility(View.GONE);
        } else {
            monthPayTextL.setVisibility(View.GONE);
            monthPayTextR.setVisibility(View.GONE);
            detailLayout.setVisibility(View.VISIBLE);
            firstMonthPayTextL.setVisibility(View.VISIBLE);
            firstMonthPayTextR.setVisibility(View.VISIBLE);
            lastMonthPayTextL.setVisibility(View.VISIBLE);
            lastMonthPayTextR.setVisibility(View.VISIBLE);
        }
        // isltv switches the first label between house price and loan amount and shows or hides
        // the LTV and down-payment pairs.
        if (isltv) {
            housePriceTextL.setText(getResources().getString(R.string.tool_mortgage_house_price));
            ltvTextL.setVisibility(View.VISIBLE);
            ltvTextR.setVisibility(View.VISIBLE);
            firstPayTextL.setVisibility(View.VISIBLE);
            firstPayTextR.setVisibility(View.VISIBLE);
        } else {
            housePriceTextL.setText(getResources().getString(R.string.tool_mortgage_loans));
            ltvTextL.setVisibility(View.GONE);
            ltvTextR.setVisibility(View.GONE);
            firstPayTextL.setVisibility(View.GONE);
            firstPayTextR.setVisibility(View.GONE);
        }
        String[] loanTypes = getResources().getStringArray(R.array.tool_mortgage_loan_type);
        // The first array entry shows only the provident-fund rate pair, the second only the
        // business rate pair, and any other value, including a missing loanType, shows both;
        // matching is by exact string equality.
        if (loanTypes[0].equals(loanType)) {
            pfundRateTextL.setVisibility(View.VISIBLE);
            pfundRateTextR.setVisibility(View.VISIBLE);
            businessRateTextL.setVisibility(View.GONE);
            businessRateTextR.setVisibility(View.GONE);
        } else if (loanTypes[1].equals(loanType)) {
            pfundRateTextL.setVisibility(View.GONE);
            pfundRateTextR.setVisibility(View.GONE);
            businessRateTextL.setVisibility(View.VISIBLE);
            businessRateTextR.setVisibility(View.VISIBLE);
        } else {
            pfundRateTextL.setVisibility(View.VISIBLE);
            pfundRateTextR.setVisibility(View.VISIBLE);
            businessRateTextL.setVisibility(View.VISIBLE);
            businessRateTextR.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Sums the measured height of every row, adds one divider between each pair of rows plus 10
     * pixels, and sets that as the ListView height. Example: three rows of 50 px with a 1 px
     * divider give 150 + 2 + 10 = 162. Returns without change when either argument is null.
     */
    private void setListHeight(ListView lv, ToolMortgageCalcPayDetailAdapter adapter) {
        if (adapter == null || lv == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, lv);
            // A row returned as null adds nothing to the total.
            if (listItem == null) continue;
            // measure(0, 0) passes an UNSPECIFIED measure spec on both axes, so each row reports
            // its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lv.getLayoutParams();
        // With zero rows the divider term is divider × (0 − 1), so the height becomes 10 minus one
        // divider height.
        params.height = totalHeight + (lv.getDividerHeight() * (adapter.getCount() - 1)) + 10;
        lv.setLayoutParams(params);
    }
}
