/*
 * Lists twenty placeholder entries from getData, each with a check state kept in the selection map
 * taken from ShildVentAdapter. MyClicker flips one position in checkMap and refreshes the list.
 * setChecked sets every position to one value and hands the map back to the adapter. The getCheck
 * button shows the checked positions in a toast. The map and count must come from initWedgets
 * before any of these run.
 */
package com.quavanor.mobile.fdd.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.adapter.ShildVentAdapter;
import com.quavanor.mobile.fdd.bean.ShiedVent;
import com.quavanor.mobile.fdd.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShieldVentListActivity extends YunActivity {

    private List<ShiedVent> shiedVents;

    private int[] mImgIds = new int[]{
            R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
            R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
            R.drawable.ic_launcher
    };

    private Map<Integer, Boolean> checkMap;
    private boolean allCheck = false;
    private Button testBtn;
    private Button getCheckBtn;
    /**
     * Entry count, set after the adapter is built; setChecked writes keys 0 to count - 1.
     */
    private int count = 0;
    private ShildVentAdapter mGridAdapter;
    private NetworkUtil networkUtil;

    public List<ShiedVent> getData() {
        List<ShiedVent> lists = new ArrayList<ShiedVent>();
        for (int i = 0; i < 20; i++) {
            ShiedVent shiedVent = new ShiedVent();
            shiedVent.setHouseName("白金假日公寓");
            shiedVent.setHousePic("");
            lists.add(shiedVent);

        }
        return lists;
    }

    /**
     * With 20 entries, keys 0 through 19 all get isCheck, then the adapter redraws.
     */
    public void setChecked(boolean isCheck) {
        for (int i = 0; i < count; i++) {
            checkMap.put(i, isCheck);
        }
        mGridAdapter.setmSelectMap(checkMap);
        mGridAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shild_vent_list;
    }

    @Override
    protected void initWedgets() {

        ListView mGridView = (ListView) findViewById(R.id.grid);
        titleLayout.createTitleText("我的吐槽", null);
        titleLayout.createLeftIBtn(R.drawable.icon_back);
        titleLayout.setBackgroundResource(R.drawable.icon_back);
        shiedVents = getData();
        testBtn = (Button) findViewById(R.id.test);
        getCheckBtn = (Button) findViewById(R.id.getCheck);
        mGridAdapter = new ShildVentAdapter(this, shiedVents, new MyClicker());
        mGridView.setAdapter(mGridAdapter);
        checkMap = mGridAdapter.getmSelectMap();
        count = shiedVents.size();
        testBtn.setOnClickListener(new TestClick());
    }

    @Override
    protected void initListens() {
        getCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = "";
                for (Integer key : checkMap.keySet()) {
                    if (checkMap.get(key)) {
                        // Only true entries are added, so the result looks like "2=true,5=true,"
                        // with a trailing comma; with nothing checked, the toast text is empty.
                        id += key + "=" + checkMap.get(key) + ",";
                    }
                }
                Toast.makeText(ShieldVentListActivity.this, id, Toast.LENGTH_LONG).show();

            }
        });
    }


    class MyClicker implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The clicked view must carry its row position as an Integer tag; a position not in
            // the map counts as unchecked, so the first click checks it.
            int postion = (Integer) v.getTag();
            boolean checkState = checkMap.get(postion) == null ? false : checkMap.get(postion);
            checkMap.put(postion, !checkState);
            mGridAdapter.notifyDataSetInvalidated();
        }

    }

    class TestClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            networkUtil.setHeartbBeat();
        }
    }
}
