/*
 * Favorite houses are listed here by reading saved Favorite rows from MagicDb, sending their house
 * ids to the server and showing the returned houses. Each onResume and each network-error retry
 * re-reads the rows and sends a fresh request through NetAsyncTask. The reply arrives in
 * onPostExecute, which replaces the adapter contents and toggles the empty text. Tapping a row
 * opens HouseDetailActivity with that house. While a request is loading, the first back press only
 * closes the dialog, and a second press finishes the screen.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.base.pb.protocol.QuavanorProtoc;
import com.quavanor.base.pb.protocol.HouseOperateProtoc;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.adapter.NewHouseAdapter;
import com.quavanor.mobile.fdd.bean.Favorite;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.CommonUtil;
import com.quavanor.mobile.fdd.util.YLog;
import com.google.protobuf.GeneratedMessage;
import com.magic.MagicDb;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the houses the user has favorited. House ids come from the local MagicDb, all go to the
 * server in one HOUSE_FAVORITES request, and the reply fills the adapter. flag is LOADING while
 * the loading dialog is up and IDLE otherwise.
 */
public class FavoriteActivity extends YunActivity implements NetCallback {
    int favoritebtntext;
    private ListView list;
    private TextView empty;
    private NewHouseAdapter adapter;
    MagicDb magicDb;
    /**
     * Replaced on every onResume and retry; initNetModel reads it to build the request, so it must
     * be loaded before togetfavort runs.
     */
    private List<Favorite> favorites = new ArrayList<Favorite>();
    /**
     * Set to LOADING only after onResume starts a request and reset to IDLE in onPostExecute;
     * onBackPressed reads it.
     */
    private int flag = IDLE;
    private static final int LOADING = 1;
    private static final int IDLE = 2;
    private ImageButton leftBtn;
    private ImageButton rightBtn;


    @Override
    protected int getLayoutId() {
        return R.layout.favorite_list;
    }

    @Override
    protected void initWedgets() {
        magicDb = MagicDb.create(this);
        inittop();
        list = (ListView) findViewById(R.id.favorite_list);
        empty = (TextView) findViewById(R.id.empty);
        adapter = new NewHouseAdapter(FavoriteActivity.this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(FavoriteActivity.this,
                        HouseDetailActivity.class);
                // The adapter item at the tapped position is passed whole under the key
                // "house_detail_data".
                intent.putExtra("house_detail_data", adapter.getItem(position));
                startActivity(intent);
            }

        });
    }



    @Override
    public void refreshNetError() {

        // The retry re-reads the database but, unlike onResume, shows no dialog and leaves flag
        // unchanged.
        favorites = magicDb.findAll(Favorite.class,
                "_id");

        togetfavort();


        super.refreshNetError();
    }

    @Override
    protected void initListens() {

    }

    private void inittop() {

        String Title = getString(R.string.shoucang_title);
        titleLayout.createTitleText(Title, null);
        titleLayout.showBackIcon(this);
        favoritebtntext = R.string.setting_login;

    }
    @Override
    public void onPostExecute(byte[] data, int requestCode) {

        System.out.println("data-------收藏--------->" + data);
        dissmissDialog();
        // Reset on every reply, null or not, so the next back press finishes the activity.
        flag = IDLE;
        if (data != null) {
            // Clearing before parsing means a parse failure or a non-success status leaves the
            // list empty, and the empty text is then shown.
            adapter.removeAllData();
            try {
                QuavanorProtoc.Quavanor mode = QuavanorProtoc.Quavanor.parseFrom(data);
                YLog.i(this, mode);
                QuavanorProtoc.Quavanor.ResponseStatus status = mode
                        .getResponseStatus();
                // Only the code "00000" is treated as success; any other code adds no rows.
                if (status.getCode().equals("00000")) {
                    HouseOperateProtoc.HouseOperate ho = mode.getHouseOperate();
                    if (ho != null) {
                        adapter.addData(ho.getHousesList());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The empty text tracks the row count, so it is visible exactly when nothing was
            // added.
            if (adapter.getCount() > 0)
                empty.setVisibility(View.GONE);
            else
                empty.setVisibility(View.VISIBLE);
        } else {
            // With no data the error view is shown and the empty text hidden, so both do not show
            // at once.
            showNetException();
            empty.setVisibility(View.GONE);
            toshowToast("网络开小差，请稍后重试！");
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onProgressUpdate(int percent) {

    }
    private void togetfavort() {
        QuavanorProtoc.Quavanor base = initNetModel();
        // The request code 0 is passed, but onPostExecute does not branch on requestCode.
        new NetAsyncTask(this, this, 0).execute(new GeneratedMessage[]{base});
    }
    private QuavanorProtoc.Quavanor initNetModel() {

        QuavanorProtoc.Quavanor.Builder builder = QuavanorProtoc.Quavanor.newBuilder();
        builder.setInterfaceType(QuavanorProtoc.Quavanor.InterfaceType.HOUSE_OPERATE);

        HouseOperateProtoc.HouseOperate.Builder houseop = HouseOperateProtoc.HouseOperate.newBuilder();
        houseop.setHouseOperateType(HouseOperateProtoc.HouseOperate.HouseOperateType.HOUSE_FAVORITES);
        // Each favorite row adds one House carrying only its id; with no saved favorites the
        // request is sent with an empty house list.
        for (Favorite f : favorites) {
            HouseOperateProtoc.HouseOperate.House.Builder hb = HouseOperateProtoc.HouseOperate.House.newBuilder();
            hb.setId(f.getHouseID());
            houseop.addHouses(hb);
        }
        builder.setHouseOperate(houseop);
        System.out.println("baseBuilder.build()--------收藏请求------->" + builder.build());
        return builder.build();
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Re-reading on every resume keeps the request in step with rows changed while this screen
        // was in the background.
        favorites = magicDb.findAll(Favorite.class,
                "_id");


        // Without a network no request is sent and flag stays as it was.
        if (CommonUtil.isNetworkAvailable()) {
            showDialog(LOADING, "正在加载.....");
            togetfavort();
            flag = LOADING;

        } else
            showNetException();
    }

    private void toLogin() {
        Intent intent = new Intent(FavoriteActivity.this,
                LoginActivity.class);
        intent.putExtra("login_data",
                "FavoriteActivity");
        startActivity(intent);
    }

    /**
     * The only handled button, left_ibtn, goes through onBackPressed, so it follows the same
     * loading rule.
     */
    class TitleBarClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.left_ibtn:
                    onBackPressed();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {


        // During loading this only closes the dialog and marks idle; no cancellation of the
        // request happens here.
        if (flag == LOADING) {
            dissmissDialog();
            flag = IDLE;
        } else {
            finish();
        }
    }
}
