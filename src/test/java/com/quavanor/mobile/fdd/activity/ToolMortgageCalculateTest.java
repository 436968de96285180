/*
 * Drives the mortgage calculator form through its MyPop drop-downs and text fields, then checks
 * the result screen that its calculate button opens. pick, type and calculate all act on calc,
 * which setUp builds fresh for each test. calculate returns the next started screen, or null when
 * the form refuses its input. The tests cover both repayment kinds, all three loan kinds, both
 * calculation bases, when the LTV row shows, reset, and empty amounts.
 */
package com.quavanor.mobile.fdd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.Host;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.util.MyPop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mortgage calculator as the Me tab opens it, and its result screen. Sums are worked by hand. */
@RunWith(RobolectricTestRunner.class)
public class ToolMortgageCalculateTest {
	/**
	 * Built through Robolectric's setup, so the form is created, started and resumed before each
	 * test.
	 */
	private Activity calc;

	@Before
	public void setUp() throws Exception {
		Host.boot();
		// MainPersonalActivity's myCalculator row: toNextActivity(ToolMortgageCalculate.class)
		calc = Robolectric.buildActivity(ToolMortgageCalculate.class,
				new Intent(Host.app(), ToolMortgageCalculate.class)).setup().get();
		Host.settle();
	}

	@Test
	public void equalPrincipalByPriceShowsTotalsAndTheMonthTable() throws Exception {
		pick(R.id.tool_mortgage_repayment_spn, 1); // 等额本金; defaults: 公积金 4.0%, 按房价, 7成, 1年
		type(R.id.tool_mortgage_loans_edit, "12");
		Activity result = calculate();
		assertTrue(result instanceof ToolMortgageCalcResult);
		// loan 12 x 0.7 = 8.4万 = 84000 元, down payment 3.6万; 12 months of 7000 principal plus
		// 0.04/12 of what is left: month 1 7000 + 280 = 7280, month 2 7000 + 77000 x 0.04/12 = 7256.67,
		// month 12 7000 + 7000 x 0.04/12 = 7023.33; interest 280 x (12 + 11 + ... + 1) / 12 = 1820 元
		List<String> shown = Host.shows(result.findViewById(R.id.scrollview));
		// Total 84000 + 1820 = 85820 元, shown as 8.582 万元, with 0.182 万元 of interest.
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("等额本金", "公积金贷款", "按房价计算",
				"房价总额：", "12.0 万元", "7成", "3.6 万元", "1年", "0.04", "8.4 万元", "8.582 万元", "0.182 万元",
				"12 月", "7280.0 元", "7023.33 元", "逐月还款明细")));
		// Equal principal has no single monthly amount, and a provident fund loan shows no
		// commercial rate row.
		assertTrue(!shown.contains("月均还款：") && !shown.contains("商业贷款利率值："));
		ListView table = (ListView) result.findViewById(R.id.month_pay_detai_list);
		// One row per month: 1 year gives 12.
		assertEquals(12, table.getCount());
		// The row for month 2 is built straight from the adapter, without any layout.
		View row = table.getAdapter().getView(1, null, table);
		assertEquals("第2月", text(row, R.id.month));
		assertEquals("7256.67 元", text(row, R.id.month_detail));
	}

	@Test
	public void businessLoanByAmountInEqualInstalmentsAtTheRateOfItsTerm() throws Exception {
		pick(R.id.tool_mortgage_loan_spn, 1); // 商业贷款
		pick(R.id.tool_mortgage_calculated_spn, 1); // 按贷款额计算
		pick(R.id.tool_mortgage_interest_rate_spn, 1); // 基准利率
		// Position 5 is 10年; the rate shown follows from the chosen term.
		pick(R.id.tool_mortgage_years_spn, 5); // 10年: the base rate above five years
		assertEquals("0.0655", text(calc.getWindow().getDecorView(), R.id.tool_mortgage_business_interest_value_text));
		type(R.id.tool_mortgage_loans_edit, "100");
		Activity result = calculate();
		// M = P r (1+r)^n / ((1+r)^n - 1), P = 1000000, r = 0.0655/12 = 0.00545833, n = 120:
		// (1+r)^120 = 1.9217166, M = 5458.333 x 1.9217166 / 0.9217166 = 11380.25 元;
		// interest 11380.2545 x 120 - 1000000 = 365630.5 元 = 36.563万
		List<String> shown = Host.shows(result.findViewById(R.id.scrollview));
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("等额本息", "商业贷款", "按贷款额计算",
				"100.0 万元", "10年", "0.0655", "136.563 万元", "36.563 万元", "120 月", "11380.25 元")));
		// Equal instalments by loan amount show no LTV row, no first-month amount and no month
		// table.
		assertTrue(!shown.contains("按揭成数：") && !shown.contains("首月还款：") && !shown.contains("逐月还款明细"));
	}

	@Test
	public void combinedLoanInEqualPrincipalAddsBothParts() throws Exception {
		pick(R.id.tool_mortgage_loan_spn, 2); // 组合贷款
		pick(R.id.tool_mortgage_repayment_spn, 1); // 等额本金; 1年, 公积金 4.0%, 商业 6.4% x 0.85 = 5.44%
		type(R.id.tool_mortgage_provident_fund_edit, "20");
		type(R.id.tool_mortgage_business_edit, "30");
		Activity result = calculate();
		// month 1: 200000/12 + 200000 x 0.04/12 + 300000/12 + 300000 x 0.0544/12
		//   = 16666.67 + 666.67 + 25000 + 1360 = 43693.33
		// month 12: 16666.67 + 55.56 + 25000 + 113.33 = 41835.56
		// interest (666.67 + 1360) x (12 + 1) / 2 = 13173.33 元 = 1.317万
		List<String> shown = Host.shows(result.findViewById(R.id.scrollview));
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("组合贷款", "按贷款额计算", "0.04", "0.0544",
				"50.0 万元", "51.317 万元", "1.317 万元", "12 月", " 43693.33 元", " 41835.56 元")));
		ListView table = (ListView) result.findViewById(R.id.month_pay_detai_list);
		// Position 11 is month 12, the last one.
		View row = table.getAdapter().getView(11, null, table);
		assertEquals("第12月", text(row, R.id.month));
		assertEquals("41835.56 元", text(row, R.id.month_detail));
	}

	@Test
	public void backFromACombinedLoanTheLtvRowFollowsTheCalculationBasis() throws Exception {
		// The LTV row shows only when the basis is 按房价 and the loan is not combined, and it
		// follows both choices whenever the loan kind changes.
		View ltv = calc.findViewById(R.id.tool_mortgage_ltv_layout);
		pick(R.id.tool_mortgage_loan_spn, 2);
		assertEquals(View.GONE, ltv.getVisibility());
		pick(R.id.tool_mortgage_loan_spn, 1);
		assertEquals(View.VISIBLE, ltv.getVisibility()); // 按房价计算 is still chosen
		pick(R.id.tool_mortgage_calculated_spn, 1);
		pick(R.id.tool_mortgage_loan_spn, 2);
		// Leaving the combined loan for a provident fund loan with 按贷款额 chosen keeps the row
		// hidden.
		pick(R.id.tool_mortgage_loan_spn, 0);
		assertEquals(View.GONE, ltv.getVisibility());
	}

	@Test
	public void resetAfterACombinedLoanGivesTheFormItOpensWith() throws Exception {
		pick(R.id.tool_mortgage_loan_spn, 2); // 组合贷款
		pick(R.id.tool_mortgage_years_spn, 9); // 30年
		pick(R.id.tool_mortgage_interest_rate_spn, 2); // 1.1倍
		type(R.id.tool_mortgage_provident_fund_edit, "40");
		type(R.id.tool_mortgage_business_edit, "60");
		// Finishing the result screen and settling brings the form back before reset is tapped.
		calculate().finish();
		Host.settle();
		calc.findViewById(R.id.tool_mortgage_reset_btn).performClick();
		View form = calc.getWindow().getDecorView();
		assertEquals(View.VISIBLE, calc.findViewById(R.id.tool_mortgage_loans_layout).getVisibility());
		assertEquals(View.GONE, calc.findViewById(R.id.tool_mortgage_loans_combined_layout).getVisibility());
		// Reset restores the single amount field and the default rates, 0.04 and 0.0544.
		assertEquals("0.04", text(form, R.id.tool_mortgage_provident_fund_interest_value_text));
		assertEquals("0.0544", text(form, R.id.tool_mortgage_business_interest_value_text));

		type(R.id.tool_mortgage_loans_edit, "10"); // 公积金, 按房价, 7成, 1年: 70000 元 at 0.04/12 over 12 months
		List<String> shown = Host.shows(calculate().findViewById(R.id.scrollview));
		// 5960.49 is the equal instalment 70000 r(1+r)^12 / ((1+r)^12 - 1) with r = 0.04/12 and
		// (1+r)^12 ≈ 1.040742.
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("公积金贷款", "1年", "0.04", "5960.49 元")));
	}

	@Test
	public void anEmptyAmountIsRefused() throws Exception {
		// Each refusal names the empty field: the house price under the default basis, the loan
		// amount by amount, and both parts for a combined loan with only the fund part filled.
		assertNull(calculate());
		assertEquals("请输入房价总额", ShadowToast.getTextOfLatestToast());
		pick(R.id.tool_mortgage_calculated_spn, 1);
		assertNull(calculate());
		assertEquals("请输入贷款总额", ShadowToast.getTextOfLatestToast());
		pick(R.id.tool_mortgage_loan_spn, 2);
		type(R.id.tool_mortgage_provident_fund_edit, "20");
		assertNull(calculate());
		assertEquals("请输入公积金和商业性数额", ShadowToast.getTextOfLatestToast());
	}

	/** Taps a drop-down, then the item at position in the list it shows. */
	private void pick(int spinner, int position) {
		MyPop pop = (MyPop) calc.findViewById(spinner);
		pop.performClick();
		// Idling the main looper lets the popup show before its list is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(pop.getPopupWindow().isShowing());
		// The popup's items sit in the spinner_item list, and the click goes to that list's
		// position.
		shadowOf((ListView) pop.getPopupWindow().getContentView().findViewById(R.id.spinner_item)).performItemClick(position);
	}

	private void type(int id, String text) {
		((EditText) calc.findViewById(id)).setText(text);
	}

	/**
	 * Returns null when the form refuses, since no screen is started then.
	 */
	private Activity calculate() throws Exception {
		calc.findViewById(R.id.tool_mortgage_calculate_btn).performClick();
		return Host.next();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
