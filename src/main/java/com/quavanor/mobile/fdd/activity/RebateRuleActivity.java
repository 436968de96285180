/*
 * Shows the cashback rules by loading a fixed web page into the layout's WebView, under a titled
 * header with a back icon; it adds no listeners of its own.
 */
package com.quavanor.mobile.fdd.activity;

import android.webkit.WebView;

import com.quavanor.mobile.fdd.R;

public class RebateRuleActivity extends YunActivity {

    private WebView view;

    @Override
    protected int getLayoutId() {
        return R.layout.rebate_rule;
    }

    @Override
    protected void initWedgets() {
        titleLayout.createTitleText("优惠细则", null);
        titleLayout.showBackIcon(this);
        view = (WebView) findViewById(R.id.web);
        view.loadUrl("http://m.rebate-site.example/user/cash/cash-rule?platf=1");
    }

    @Override
    protected void initListens() {

    }

}
