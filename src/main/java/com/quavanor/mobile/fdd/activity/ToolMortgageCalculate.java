/*
 * Mortgage calculator screen: six dropdown popups pick the repayment method, the loan type, the
 * calculation basis, the loan-to-value share, the term and the business-rate adjustment, and each
 * pick switches which input rows and rate rows are visible. The term and the rate adjustment set
 * the two annual rates shown on screen. doCalculate later parses those rates back from the text
 * views, so the displayed rates are the ones used. doCalculate checks the amounts, which are
 * entered in units of ten thousand (万元), works out equal-installment or equal-principal figures
 * for each loan part, and sends them as strings in a Bundle to ToolMortgageCalcResult. initWedgets
 * binds the views, initSpinnerEvent wires the listeners, and reset then applies the defaults.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.util.CommonUtil;
import com.quavanor.mobile.fdd.util.MyPop;

import java.util.ArrayList;

/**
 * Each selector has a matching group of fields: a parent layout that anchors the popup, a label
 * showing the current pick, the MyPop popup and its adapter. The labels act as the selection state
 * that the other methods read.
 */
public class ToolMortgageCalculate extends YunActivity {
    private RelativeLayout rePayre;
    private TextView rePayText;
    private MyPop rePaySpinner;
    private ArrayAdapter adapter_rePaySpinner;
    private RelativeLayout loanTypere;
    private TextView loanTypeText;
    private MyPop loanTypeSpinner;
    private ArrayAdapter adapter_loanTypeSpinner;
    private RelativeLayout calculatedTypere;
    private TextView calculatedTypeText;
    private MyPop calculatedTypeSpinner;
    private ArrayAdapter adapter_calculatedTypeSpinner;
    private RelativeLayout ltvre;
    private TextView ltvText;
    private MyPop ltvSpinner;
    private ArrayAdapter adapter_ltvSpinner;
    private RelativeLayout yearsre;
    private TextView yearsText;
    private MyPop yearsSpinner;
    private ArrayAdapter adapter_yearsSpinner;
    private RelativeLayout interestRatere;
    private TextView interestRateText;
    private MyPop interestRateSpinner;
    private ArrayAdapter adapter_interestRateSpinner;
    private EditText loansEditText, providentFundEditText, businessEditText;
    private TextView loansTextView, providentFundTextView, businessTextView;
    private Button calculateBtn, resetBtn;
    private ArrayAdapter adapter_interestRate;
    /**
     * Shared by all six popups and reassigned whenever any popup builds its view, so it only
     * refers to the list of the popup built most recently.
     */
    private ListView listview_pop;
    private TextView tool_mortgage_business_interest_text;
    
    /**
     * 五年及以下公积金贷款年利率
     */
    public static final double PROVIDENT_FUND_RATE_SMALL = 0.04;
    /**
     * 五年以上公积金贷款年利率
     */
    public static final double PROVIDENT_FUND_RATE_BIG = 0.045;
    /**
     * 五年及以下商业贷款年利率
     */
    public static final double BUSINESS_RATE_SMALL = 0.064;
    /**
     * 五年以上商业贷款年利率
     */
    public static final double BUSINESS_RATE_BIG = 0.0655;
    
    /**
     * interestRateLayoutrl and interestRatere are looked up from the same view id,
     * parent_tool_mortgage_interest_rate.
     */
    private RelativeLayout interestRateLayout, 
                            providentFundLayout, 
                            businessLayout,
                            interestRateLayoutrl,
                            calculatedTypeLayout,
                            loansLayout,
                            combinedLayout,
                            ltvLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tool_mortgage_calculation;
    }

    @Override
    protected void initListens() {
    }

    /**
     * Looks up every view and adapter. It must run before initSpinnerEvent and reset, which
     * dereference these fields.
     */
    @Override
    protected void initWedgets() {
        String Title = getString(R.string.tool_mortgage_m);
        titleLayout.createTitleText(Title, null);
        titleLayout.showBackIcon(this);
        
        // Each popup is paired with an ArrayAdapter built from a string-array resource. The item
        // order in those arrays matters, because other methods compare labels against items 0, 1
        // and 2 or branch on the clicked position.
        rePaySpinner = (MyPop) findViewById(R.id.tool_mortgage_repayment_spn);
        adapter_rePaySpinner = ArrayAdapter.createFromResource(this, R.array.tool_mortgage_repayment, R.layout.spinner);
        loanTypeSpinner = (MyPop) findViewById(R.id.tool_mortgage_loan_spn);
        adapter_loanTypeSpinner = ArrayAdapter.createFromResource(this, R.array.tool_mortgage_loan_type, R.layout.spinner);
        calculatedTypeSpinner = (MyPop) findViewById(R.id.tool_mortgage_calculated_spn);
        adapter_calculatedTypeSpinner = ArrayAdapter.createFromResource(this, R.array.tool_mortgage_calculated, R.layout.spinner);
        ltvSpinner = (MyPop) findViewById(R.id.tool_mortgage_ltv_spn);
        adapter_ltvSpinner = ArrayAdapter.createFromResource(this, R.array.tool_mortgage_ltv, R.layout.spinner);
        yearsSpinner = (MyPop) findViewById(R.id.tool_mortgage_years_spn);
        adapter_yearsSpinner = ArrayAdapter.createFromResource(this, R.array.tool_mortgage_years, R.layout.spinner);
        interestRateSpinner = (MyPop) findViewById(R.id.tool_mortgage_interest_rate_spn);
        // The interest-rate options are stored in adapter_interestRate. Its position numbers are
        // passed straight to setBusinessTextView, so item order 0, 1, 2 means discount, base,
        // premium.
        adapter_interestRate = ArrayAdapter.createFromResource(this, R.array.interestRateArray, R.layout.spinner);
        
        adapter_rePaySpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter_loanTypeSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter_calculatedTypeSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter_ltvSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter_yearsSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter_interestRate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
        rePayText=(TextView) findViewById(R.id.tool_mortgage_repayment_textview);  
        loanTypeText=(TextView) findViewById(R.id.tool_mortgage_loan_textview); 
        calculatedTypeText=(TextView) findViewById(R.id.tool_mortgage_calculated_textview); 
        ltvText=(TextView) findViewById(R.id.tool_mortgage_ltv_textview); 
        yearsText=(TextView) findViewById(R.id.tool_mortgage_years_textview);
        interestRateText=(TextView) findViewById(R.id.tool_mortgage_interest_rate_textview); 
        
        rePayre=(RelativeLayout) findViewById(R.id.parent_tool_mortgage_repayment);
        loanTypere=(RelativeLayout) findViewById(R.id.parent_tool_mortgage_loan);
        calculatedTypere=(RelativeLayout) findViewById(R.id.parent_tool_mortgage_calculated);
        ltvre=(RelativeLayout) findViewById(R.id.parent_tool_mortgage_ltv);
        yearsre=(RelativeLayout) findViewById(R.id.parent_tool_mortgage_years);
        interestRatere=(RelativeLayout) findViewById(R.id.parent_tool_mortgage_interest_rate);
        
        loansTextView = (TextView)findViewById(R.id.tool_mortgage_loans_text);
        
        loansEditText = (EditText)findViewById(R.id.tool_mortgage_loans_edit);
        providentFundEditText = (EditText)findViewById(R.id.tool_mortgage_provident_fund_edit);
        businessEditText = (EditText)findViewById(R.id.tool_mortgage_business_edit);
        providentFundTextView = (TextView)findViewById(R.id.tool_mortgage_provident_fund_interest_value_text);
        
        businessTextView = (TextView)findViewById(R.id.tool_mortgage_business_interest_value_text);
        calculateBtn = (Button)findViewById(R.id.tool_mortgage_calculate_btn);
        resetBtn = (Button)findViewById(R.id.tool_mortgage_reset_btn);
        
        calculatedTypeLayout = (RelativeLayout)findViewById(R.id.tool_mortgage_calculated_layout);
        loansLayout = (RelativeLayout)findViewById(R.id.tool_mortgage_loans_layout);
        combinedLayout = (RelativeLayout)findViewById(R.id.tool_mortgage_loans_combined_layout);
        ltvLayout = (RelativeLayout)findViewById(R.id.tool_mortgage_ltv_layout);
        interestRateLayout = (RelativeLayout)findViewById(R.id.tool_mortgage_interest_rate_layout);
        interestRateLayoutrl = (RelativeLayout)findViewById(R.id.parent_tool_mortgage_interest_rate);
        providentFundLayout = (RelativeLayout)findViewById(R.id.tool_mortgage_provident_fund_interest_rate_layout);
        businessLayout = (RelativeLayout)findViewById(R.id.tool_mortgage_business_interest_rate_layout);

        // Label of the business-rate row; handletext restyles it when the combined loan type is
        // chosen.
        tool_mortgage_business_interest_text = (TextView)findViewById(R.id.tool_mortgage_business_interest_text);
        
        // Listeners and initial labels are set first; reset then puts the same first items back,
        // with the fields and rates they show, and clears the amounts.
        initSpinnerEvent();
        
        reset();
    }

    /**
     * For each selector, the label is first set to item 0 and the popup is given its anchor
     * layout, the pop_dropdown layout and its adapter. When the popup's view is created, the
     * listener finds its ListView and attaches a click handler. That handler closes the popup and
     * copies the picked text into the label, and some handlers then refresh dependent rows.
     */
    private void initSpinnerEvent() {
        rePayText.setText(adapter_rePaySpinner.getItem(0).toString());
        rePaySpinner.setResIdAndView(rePayre, R.layout.pop_dropdown, adapter_rePaySpinner, new MyPop.ViewCreatedListener() {
            @Override
            public void onViewCreated(View v) {
                listview_pop = (ListView) v.findViewById(R.id.spinner_item);
                listview_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        handleClick(rePaySpinner, rePayText, adapter_rePaySpinner.getItem(position).toString());
                    }
                });
            }
        });
        
        loanTypeText.setText(adapter_loanTypeSpinner.getItem(0).toString());
        loanTypeSpinner.setResIdAndView(loanTypere, R.layout.pop_dropdown, adapter_loanTypeSpinner, new MyPop.ViewCreatedListener() {
            @Override
            public void onViewCreated(View v) {
                listview_pop = (ListView) v.findViewById(R.id.spinner_item);
                listview_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        handleClick(loanTypeSpinner, loanTypeText, adapter_loanTypeSpinner.getItem(position).toString());
                        // Runs after the label update. The position index selects the branch, so
                        // loan-type items must stay in the order provident fund, business,
                        // combined.
                        showLoanType(position);
                    }
                });
            }
        });
        
        calculatedTypeText.setText(adapter_calculatedTypeSpinner.getItem(0).toString());
        calculatedTypeSpinner.setResIdAndView(calculatedTypere, R.layout.pop_dropdown, adapter_calculatedTypeSpinner, new MyPop.ViewCreatedListener() {
            @Override
            public void onViewCreated(View v) {
                listview_pop = (ListView) v.findViewById(R.id.spinner_item);
                listview_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        handleClick(calculatedTypeSpinner, calculatedTypeText, adapter_calculatedTypeSpinner.getItem(position).toString());
                        // 按房价计算
                        if (position == 0) {
                            ltvLayout.setVisibility(View.VISIBLE);
                            loansTextView.setText(getString(R.string.tool_mortgage_house_price));
                        } else {
                            ltvLayout.setVisibility(View.GONE);
                            loansTextView.setText(getString(R.string.tool_mortgage_loans));
                        }
                    }
                });
            }
        });
        
        ltvText.setText(adapter_ltvSpinner.getItem(0).toString());
        ltvSpinner.setResIdAndView(ltvre, R.layout.pop_dropdown, adapter_ltvSpinner, new MyPop.ViewCreatedListener() {
            @Override
            public void onViewCreated(View v) {
                listview_pop = (ListView) v.findViewById(R.id.spinner_item);
                listview_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        handleClick(ltvSpinner, ltvText, adapter_ltvSpinner.getItem(position).toString());
                    }
                });
            }
        });
        
        yearsText.setText(adapter_yearsSpinner.getItem(0).toString());
        yearsSpinner.setResIdAndView(yearsre, R.layout.pop_dropdown, adapter_yearsSpinner, new MyPop.ViewCreatedListener() {
            @Override
            public void onViewCreated(View v) {
                listview_pop = (ListView) v.findViewById(R.id.spinner_item);
                listview_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        handleClick(yearsSpinner, yearsText, adapter_yearsSpinner.getItem(position).toString());
                        // showRates reads the term back from yearsText through getYears, so it has
                        // to run after handleClick has written the new label.
                        showRates();
                    }
                });
            }
        });
        
        interestRateText.setText(adapter_interestRate.getItem(0).toString());
        interestRateSpinner.setResIdAndView(interestRateLayoutrl, R.layout.pop_dropdown, adapter_interestRate, new MyPop.ViewCreatedListener() {
            @Override
            public void onViewCreated(View v) {
                listview_pop = (ListView) v.findViewById(R.id.spinner_item);
                listview_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        handleClick(interestRateSpinner, interestRateText, adapter_interestRate.getItem(position).toString());
                        // Uses the clicked position directly, while the term comes from the
                        // current years label, so both picks feed the business rate.
                        setBusinessTextView(position);
                    }
                });
            }
        });
        
        calculateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCalculate();
            }
        });
        
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        
    }

    /**
     * 获取当前选择的年限
     */
    private int getYears() {
        // Takes the digits before the first 年 in the term label, for example "20年" gives 20. The
        // label must contain 年 after a number, or the substring or the parse fails.
        String years = yearsText.getText().toString();
        return Integer.valueOf(years.substring(0, years.indexOf("年")));
    }

    /**
     * Shows the inputs and rates of a loan type.
     */
    private void showLoanType(int position) {
        // The provident fund and business branches show the same input rows and differ only in
        // which rate rows are visible.
        if (position == 0) { // 公基金贷款
            calculatedTypeLayout.setVisibility(View.VISIBLE);
            loansLayout.setVisibility(View.VISIBLE);
            combinedLayout.setVisibility(View.GONE);
            // The LTV row is only made visible here, never hidden. When the calculation basis is
            // not item 0, the row keeps the visibility set earlier by the calculation-type handler
            // or by the combined branch.
            if (adapter_calculatedTypeSpinner.getItem(0).toString().equals(calculatedTypeText.getText().toString())) {
                ltvLayout.setVisibility(View.VISIBLE);
            }
            
            interestRateLayout.setVisibility(View.GONE);
            providentFundLayout.setVisibility(View.VISIBLE);
            businessLayout.setVisibility(View.GONE);
        } else if (position == 1) { // 商业贷款
            calculatedTypeLayout.setVisibility(View.VISIBLE);
            loansLayout.setVisibility(View.VISIBLE);
            combinedLayout.setVisibility(View.GONE);
            if (adapter_calculatedTypeSpinner.getItem(0).toString().equals(calculatedTypeText.getText().toString())) {
                ltvLayout.setVisibility(View.VISIBLE);
            }
            
            interestRateLayout.setVisibility(View.VISIBLE);
            providentFundLayout.setVisibility(View.GONE);
            businessLayout.setVisibility(View.VISIBLE);
        } else { // 组合贷款
            // A combined loan replaces the single amount field with separate provident fund and
            // business amounts. It hides the calculation basis and LTV and shows both rate rows.
            calculatedTypeLayout.setVisibility(View.GONE);
            loansLayout.setVisibility(View.GONE);
            combinedLayout.setVisibility(View.VISIBLE);
            ltvLayout.setVisibility(View.GONE);
            
            interestRateLayout.setVisibility(View.VISIBLE);
            providentFundLayout.setVisibility(View.VISIBLE);
            businessLayout.setVisibility(View.VISIBLE);
            // Restyles the business-rate label for the combined layout. Nothing in the other
            // branches restores it.
            handletext();
        }
    }

    /**
     * Shows the provident fund and business rates of the term and interest-rate option picked.
     */
    private void showRates() {
        // A term of 5 years or less gives 0.04, and a longer term such as 20 years gives 0.045.
        double providentFundRate = 0;
        if (getYears() <= 5) {
            providentFundRate = PROVIDENT_FUND_RATE_SMALL;
        } else {
            providentFundRate = PROVIDENT_FUND_RATE_BIG;
        }
        providentFundTextView.setText(String.valueOf(providentFundRate));
        // getPosition finds the index of the current label text in the adapter. If no item matches
        // it returns -1, and setBusinessTextView then shows the unadjusted base rate.
        setBusinessTextView(adapter_interestRate.getPosition(interestRateText.getText().toString()));
    }

    /**
     * 利率调整部分
     * 
     * @param position
     */
    private void setBusinessTextView(int position) {
        // 按年限取基准利率
        double businessRate;
        // The term is read when a discount or a term is picked, so the business rate follows both.
        if (getYears() <= 5) {
            // Example with a term of 5 years or less: base 0.064. Position 0 gives 0.064 × 0.85 =
            // 0.0544, position 2 gives 0.064 × 1.1 = 0.0704, and any other position shows 0.064
            // unchanged. Adjusted values go through CommonUtil.round with 5 places.
            businessRate = BUSINESS_RATE_SMALL;
        } else {
            businessRate = BUSINESS_RATE_BIG;
        }
        
        if (position == 0) { // 8.5折
            businessTextView.setText(String.valueOf(CommonUtil.round(businessRate - 0.15 * businessRate, 5)));
        } else if (position == 2){ // 1.1倍
            businessTextView.setText(String.valueOf(CommonUtil.round(businessRate + 0.10 * businessRate, 5)));
        } else {
            businessTextView.setText(String.valueOf(businessRate));
        }
    }

    /**
     * Reads every input from the on-screen labels and fields rather than from stored state. It
     * checks that the required amounts are present, computes the totals, and starts the result
     * screen. Amount inputs are in 万元, while monthly figures come out in yuan.
     */
    private void doCalculate() {
        // 获取输入数据
        String loansInput = loansEditText.getText().toString();
        String providentFundInput = providentFundEditText.getText().toString();
        String businessInput = businessEditText.getText().toString();
        // 贷款类型
        String loanType = loanTypeText.getText().toString();
        // Combined-loan mode is recognised by matching the label text against item 2 of the
        // loan-type array, not by a stored index.
        boolean isComBinedLoan = getResources().getStringArray(R.array.tool_mortgage_loan_type)[2].equals(loanType); // 判断是否组合贷款
        
        if (isComBinedLoan) {
            
            if (TextUtils.isEmpty(providentFundInput) || TextUtils.isEmpty(businessInput)) {
                Toast.makeText(this, "请输入公积金和商业性数额", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            if (TextUtils.isEmpty(loansInput)) {
                String loansTextTip = loansTextView.getText().toString();
                // Drops the last character of the amount label to form the prompt, which is meant
                // for a label ending in a single trailing character.
                Toast.makeText(this, "请输入" + loansTextTip.substring(0, (loansTextTip.length() - 1)), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        
        String repayType = rePayText.getText().toString(); // 还款类型
        String caclType = calculatedTypeText.getText().toString(); // 计算类型 
        String ltv = ltvText.getText().toString(); // ltv
        String providentFundValue = providentFundTextView.getText().toString(); // 公积金
        String businessValue = businessTextView.getText().toString(); // 商业性
        
        // 获取结果计算类型 默认（等额本息：true 等额本金:false）
        boolean isInterest = getResources().getStringArray(R.array.tool_mortgage_repayment)[0].equals(repayType);
        // True when the calculation basis is item 0, house price times LTV share. The combined
        // branch later forces it to false.
        boolean isltv = getResources().getStringArray(R.array.tool_mortgage_calculated)[0].equals(caclType); // 判断是否按房价和成数计算
        
        // Uses only the first character of the LTV label as a tenth, for example a label starting
        // with 7 gives 0.7. A share of 100% or more could not be expressed this way.
        double ltvD = Double.valueOf("0." + ltv.substring(0, 1)); // ltv 率
        int yearInt = getYears(); // 年
        double pFundValueD;
        double businessValueD;
        
            // Parses the rate strings that showRates and setBusinessTextView wrote with
            // String.valueOf. These are annual rates and are divided by 12 below to get monthly
            // rates.
            pFundValueD = Double.valueOf(providentFundValue); // 公基金利率
            businessValueD = Double.valueOf(businessValue); // 商业性利率
        
        double rateValue = 0;
        // rateValue stays 0 for a combined loan, which uses the two part rates separately instead.
        if (getResources().getStringArray(R.array.tool_mortgage_loan_type)[0].equals(loanType)) {
            rateValue = pFundValueD; // 公基金利率
        } 
        if (getResources().getStringArray(R.array.tool_mortgage_loan_type)[1].equals(loanType)) {
            rateValue = businessValueD; // 商业性利率
        }
        
        double loanTotal = 0; // 贷款总额
        double payTotal = 0; // 还款总额
        double firstPay = 0; // 首付
        
        double monthPay = 0; // 每月还款
        double payInterest = 0; // 总利息
        String firstMonthPay = ""; // 第一个月还款
        String lastMonthPay = ""; // 最后一个月还款
        ArrayList<String> details = new ArrayList<String>();
        // In equal-installment mode only monthPay and the totals are filled, and details and the
        // first and last month strings stay empty. In equal-principal mode monthPay stays 0, and
        // details holds one entry per month.
        if (isComBinedLoan) {
            isltv = false; // 组合贷款不参与LTV计算
            double providentFundInputD = Double.valueOf(providentFundInput); // 公积金
            double businessInputD = Double.valueOf(businessInput); // 商业性
            // The amount sent for display becomes the sum of both parts, for example 50 and 30
            // give "80.0".
            loansInput = providentFundInputD + businessInputD + "";
            // 总金额
            loanTotal = providentFundInputD + businessInputD;
            // Forces the calculation basis shown on the result screen to item 1, matching the
            // switch of isltv to false above.
            caclType = getResources().getStringArray(R.array.tool_mortgage_calculated)[1];
            
            if (isInterest) {
                // 公积金月供
                double providentFundMonAmount = getMonAmountByInterest(providentFundInputD, pFundValueD/12, yearInt);
                // 商业性月供
                double businessMonAmount = getMonAmountByInterest(businessInputD, businessValueD/12, yearInt);
                
                // 总月供
                monthPay = providentFundMonAmount + businessMonAmount;
                
                // 公积金利息
                double providentFundInterest = getInterestByInterest(providentFundInputD, providentFundMonAmount, yearInt);
                // The two parts are computed as separate loans with their own rates, and their
                // monthly payments and interest are added together.
                double interestCombined = providentFundInterest;
                
                // 商业性利息
                double businessInterest = getInterestByInterest(businessInputD, businessMonAmount, yearInt);
                interestCombined = interestCombined + businessInterest;
                
                payInterest = interestCombined;
                
                // 还款总额
                payTotal = providentFundInputD + businessInputD + payInterest;
            } else {
                // Each entry has the form "第n月 amount 元", with both parts already summed for that
                // month.
                details = getMonAmountInCombined(providentFundInputD, businessInputD, pFundValueD/12, businessValueD/12, yearInt);
                
                // 总利息
                // 公积金利息
                double providentFundInterest = getInterestByPrincipal(providentFundInputD, pFundValueD/12, yearInt);
                // 商业性利息
                double businessInterest = getInterestByPrincipal(businessInputD, businessValueD/12, yearInt);
                payInterest = providentFundInterest + businessInterest;
                
                // 还款总额
                payTotal = providentFundInputD + businessInputD + payInterest;
                
                // 第一个和最后一个月供
                firstMonthPay = getMonAmount(details.get(0));
                // getMonAmount cuts the text after the first 月, so "第1月 933.33 元" becomes " 933.33
                // 元" with a leading space.
                lastMonthPay = getMonAmount(details.get(details.size() - 1));
            }
        } else {
        
            double loansInputD = Double.valueOf(loansInput);// 贷款
            // Rewrites the input in double form for display, for example "80" becomes "80.0".
            loansInput = loansInputD + "";
            // 总金额
            if (isltv) { // ltv计算
                // Example: a price of 100 with LTV 0.7 gives a loan of 70 and a first payment of
                // 30, both in 万元.
                loanTotal = loansInputD * ltvD;
                firstPay = loansInputD - loanTotal;
            } else {
                loanTotal = loansInputD;
            }
            
            if (isInterest) {
                // 月供金额
                monthPay = getMonAmountByInterest(loanTotal, rateValue/12, yearInt);
                
                // 总利息
                payInterest = getInterestByInterest(loanTotal, monthPay, yearInt);
                
                // 还款总额
                payTotal = loanTotal + payInterest;
            } else {
                // Entries here have the form "933.33 元" with no 月, so getMonAmount finds index -1
                // and returns the whole string.
                details = getMonAmountByPrincipal(loanTotal, rateValue/12, yearInt);
                
                // 总利息
                payInterest = getInterestByPrincipal(loanTotal, rateValue/12, yearInt);
                
                // 还款总额
                payTotal = loanTotal + payInterest;
                
                firstMonthPay = getMonAmount(details.get(0));
                lastMonthPay = getMonAmount(details.get(details.size() - 1));
            }
        }
       
        // Total repayment months. For example, 20 years gives 240.
        int months = yearInt * 12; // 月
        Bundle bun = new Bundle();
        bun.putBoolean("isInterest", isInterest);
        bun.putBoolean("isltv", isltv);
        bun.putString("repayType", repayType);// 还款类型
        bun.putString("loanType", loanType);// 贷款类型
        bun.putString("caclType", caclType);// 计算类型
        bun.putString("loansInput", loansInput + " 万元");// 计息金额
        bun.putString("ltv", ltv);// ltv
        bun.putString("years", yearsText.getText().toString());// 年限
        bun.putString("providentFundValue", providentFundValue);// 公积金利率
        bun.putString("businessValue", businessValue);// 商业性利率
        
        // Totals in 万元 are rounded to 2 or 3 places through CommonUtil.round. The monthly payment
        // is rounded to 2 places in yuan.
        bun.putString("loanTotal", CommonUtil.round(loanTotal, 2) + " 万元");// 贷款总额
        bun.putString("payTotal", CommonUtil.round(payTotal, 3) + " 万元");// 还款总额
        bun.putString("firstPay", CommonUtil.round(firstPay, 3) + " 万元");// 首付
        bun.putString("payInterest", CommonUtil.round(payInterest, 3) + " 万元");// 总利息
        
        bun.putString("months", months + " 月");// 月
        bun.putString("monthPay", CommonUtil.round(monthPay, 2) + " 元");// 月还款
        bun.putString("firstMonthPay", firstMonthPay);// 第一个月供
        bun.putString("lastMonthPay", lastMonthPay);// 最后一个月供
        
        // The list is empty unless the equal-principal method was chosen.
        bun.putStringArrayList("details", details);
        // Writes the full month list to standard output on every calculation.
        System.out.println("details-------send--------->" + details);
        // The result screen receives everything as Bundle extras under the keys above, so those
        // key names must match on both sides.
        Intent intent = new Intent(this, ToolMortgageCalcResult.class);
        intent.putExtras(bun);
        startActivity(intent);
    }
    
    private String getMonAmount(String text) {
        // Returns everything after the first 月. If there is no 月, indexOf gives -1 and the whole
        // string comes back.
        return text.substring(text.indexOf("月") + 1, text.length());
    }

    /**
     * 重设默认值
     */
    private void reset() {
        // The selector labels go back to their first items, with the inputs and rates these show
        // when the screen opens, and the amount inputs are cleared.
        rePayText.setText(adapter_rePaySpinner.getItem(0).toString());
        loanTypeText.setText(adapter_loanTypeSpinner.getItem(0).toString());    
        calculatedTypeText.setText(adapter_calculatedTypeSpinner.getItem(0).toString());    
        ltvText.setText(adapter_ltvSpinner.getItem(0).toString());    
        yearsText.setText(adapter_yearsSpinner.getItem(0).toString());   
        interestRateText.setText(adapter_interestRate.getItem(0).toString());
        // The calculation basis goes back to item 0, house price, so the amount label has to match
        // what the calculation-type handler would show for that item.
        loansTextView.setText(getString(R.string.tool_mortgage_house_price));
        // showLoanType(0) re-shows the provident fund layout. showRates must follow the yearsText
        // reset because it parses the term from that label.
        showLoanType(0);
        showRates();
        loansEditText.setText("");
        providentFundEditText.setText("");
        businessEditText.setText("");
    }
    
    /**
     * 公式2
     * 
     * @param loans 总额
     * @param mortgages 按揭比例
     */
    public double getLoansByMortgage(double loans, double mortgages) {
        // Multiplies a total by a share and rounds to 2 places. For example, 100 × 0.7 gives 70.0.
        return CommonUtil.round(loans * mortgages, 2);
    }

    /**
     * 公式4
     * 
     * 等额本息 逐月还款额
     */
    public double getMonAmountByInterest(double loans, double rate, int years) {
        // Annuity payment in yuan: P × r × (1+r)^n / ((1+r)^n − 1), where P = loans × 10000, r is
        // the monthly rate and n = years × 12. Example: loans 1, r 0.01, 1 year gives temp ≈
        // 1.126825 and about 888.49 yuan a month.
        double temp = Math.pow(1 + rate, years * 12);
        return (loans * 10000) * rate * temp / (temp - 1);
    }

    /**
     * 公式5
     * 
     * 等额本息 支付利息
     */
    public double getInterestByInterest(double loans, double monAmount, int years) {
        // Total paid minus principal, converted back to 万元. Example: 888.49 × 12 = 10661.88, minus
        // 10000 = 661.88 yuan, which is 0.066188.
        return ((monAmount * years * 12) - (loans * 10000)) / 10000;
    }
    
    /**
     * 公式6
     * 
     * 等额本金 逐月还款额
     */
    public ArrayList<String> getMonAmountByPrincipal(double loans, double rate, int years) {
        // Equal principal: each month repays P/n of principal plus interest on the balance still
        // owed. Example: loans 1, r 0.01, 1 year gives principal 833.33. Month 1 is 10000 × 0.01 +
        // 833.33 = 933.33 and month 12 is 833.33 × 0.01 + 833.33 = 841.67.
        ArrayList<String> details = new ArrayList<String>();
        double monAmount = 0;
        int months = years * 12;
        double principal = loans * 10000 / months;
        
        for (int i = 1; i <= months; i++) {
            // 还款额
            monAmount = getRemainingPrincipal(loans, years, i) * rate + principal;
            monAmount = CommonUtil.round(monAmount, 2);
            details.add(monAmount + " 元");
        }
        
        return details;
        
    }
    
    /**
     * Builds the equal-principal schedule of two loans over the same term. The per-month amounts
     * are added before rounding, and each entry is labelled with its month number.
     */
    public ArrayList<String> getMonAmountInCombined(double loans, double loans2, double rate, double rate2, int years) {
        ArrayList<String> details = new ArrayList<String>();
        double monAmount = 0;
        double monAmount2 = 0;
        int months = years * 12;
        double principal = loans * 10000 / months;
        double principal2 = loans2 * 10000 / months;
        
        for (int i = 1; i <= months; i++) {
            // 还款额
            monAmount = principal + getRemainingPrincipal(loans, years, i) * rate;
            monAmount2 = principal2 + getRemainingPrincipal(loans2, years, i) * rate2;
            
            monAmount = CommonUtil.round(monAmount + monAmount2, 2);
            details.add("第" + i + "月" + " " + monAmount + " 元");
        }
        
        return details;
    }
    
    /**
     * 公式7
     * 
     * 等额本金 支付利息
     */
    public double getInterestByPrincipal(double loans, double rate, int years) {
        // Sum of the monthly interest over a balance falling linearly: r × P × (n+1)/2, returned
        // in 万元. Example: loans 1, r 0.01, 12 months gives 13 × 10000 × 0.01 / 2 = 650 yuan,
        // returned as 0.065.
        return (years * 12 + 1) * loans * 10000 * rate / 2 / 10000;
    }
    
    /**
     * 还剩本金
     * 
     * @param loans
     * @param years
     * @param month
     */
    public double getRemainingPrincipal(double loans, int years, int month) {
        // Balance in yuan before paying the given month, which is 1-based. Example: loans 1, 1
        // year, month 12 gives 10000 − 11 × 10000 / 12 ≈ 833.33.
        return (loans * 10000) - (month - 1) * loans * 10000 / (years * 12);
    }

    /**
     * Looks up a string-array resource and hands it to the array overload below.
     */
    public void initSpinner(Context context, int strResources, Spinner spn) {
        Resources res = context.getResources();
        initSpinner(context, res.getStringArray(strResources), spn);
    }

    /**
     * Fills a standard Spinner with the spn_text item layout and the system drop-down item layout.
     */
    public void initSpinner(Context context, String[] strArray, Spinner spn) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                R.layout.spn_text, strArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn.setAdapter(adapter);
    }
    
    /**
     * Closes the popup before updating its label. Callers that read the label afterwards depend on
     * this update having happened.
     */
    private void handleClick(MyPop textpop,TextView poptext,String text) {	       
        textpop.dismiss();
        poptext.setText(text);
    }
    
    private void handletext() {
        // Builds the business-rate label and colours only its first character with the transparent
        // colour resource. SPAN_EXCLUSIVE_INCLUSIVE makes the span cover text later inserted right
        // after that character as well.
        String result_deed_textlstr = "契商业贷款利率值：";
        SpannableStringBuilder sBuilder = new SpannableStringBuilder(result_deed_textlstr);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.transparent));
        sBuilder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tool_mortgage_business_interest_text.setText(sBuilder);
}
}
