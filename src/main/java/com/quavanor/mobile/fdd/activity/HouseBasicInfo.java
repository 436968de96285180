/*
 * Basic facts about one building project are loaded from the server and filled into labelled text
 * fields. initWedgets binds the views, draws the padded labels, then reads the city id from
 * SharedUtil and the house id from the intent and sends a HOUSE_INFO request when the network is
 * up. onPostExecute parses the protobuf reply and writes each field, using the nodate string for
 * any value that is missing. refreshNetError repeats the same request after a network failure. The
 * int flag follows the same pattern as the favorites screen: 1 while the loading dialog is up and
 * 2 otherwise. That value decides whether back closes the dialog or finishes the activity.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.quavanor.base.pb.protocol.QuavanorProtoc;
import com.quavanor.base.pb.protocol.HouseOperateProtoc;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.CommonUtil;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.google.protobuf.GeneratedMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HouseBasicInfo extends YunActivity implements NetCallback {
    /**
     * Callers must put the house id as an int under this key; Bundle.getInt returns 0 when the key
     * is absent.
     */
    public static final String INTENT_DATA = "house_id";

    private TextView opentime;
    private TextView roomtime;
    private TextView housetype;
    private TextView buildtype;
    private TextView Decoration;
    private TextView housearea;
    private TextView buildarea;
    private TextView households;
    private TextView developers;
    private TextView textdevelopers;
    private TextView parkingnum;
    private TextView textparkingnum;
    private TextView plotRatio;
    private TextView textplotRatio;
    /**
     * 1 means a request is loading with its dialog shown, and 2 means idle.
     */
    private int flag = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.housebasicinfo;
    }

    @Override
    protected void initWedgets() {
        opentime = (TextView) findViewById(R.id.opentime);
        roomtime = (TextView) findViewById(R.id.roomtime);
        developers =(TextView) findViewById(R.id.developers);
        housetype = (TextView) findViewById(R.id.housetype);
        buildtype = (TextView) findViewById(R.id.buildtype);
        Decoration =  (TextView) findViewById(R.id.Decoration);
        housearea =  (TextView) findViewById(R.id.housearea);
        buildarea =  (TextView) findViewById(R.id.buildarea);
        households = (TextView) findViewById(R.id.households);
        parkingnum = (TextView) findViewById(R.id.parkingnum);
        plotRatio = (TextView) findViewById(R.id.plotRatio);
        textdevelopers =(TextView) findViewById(R.id.textdevelopers);
        textparkingnum = (TextView) findViewById(R.id.textparkingnum);
        textplotRatio = (TextView) findViewById(R.id.textplotRatio);
        inittop();
        beautify();


        int cityid = SharedUtil.getCurrentCityId();
        Intent intent = getIntent();
        // getExtras() must be non-null here, so this activity has to be started with extras.
        int houseid = intent.getExtras().getInt(INTENT_DATA);
        if (CommonUtil.isNetworkAvailable()) {
            // The dialog id 1 matches the flag value set just after it.
            showDialog(1, "正在加载.....");
            flag = 1;
            inithouseinfo(cityid, houseid);

        } else {
            showNetException();

        }
    }

    @Override
    protected void initListens() {

    }
    private void inittop() {

        String Title = getString(R.string.housebasicinof_title);
        titleLayout.createTitleText(Title, null);
        titleLayout.showBackIcon(this);
    }
    // The first character of each label is painted transparent as padding.
    private void beautify(){
        // One transparent-colour span is shared by all three labels, and range 0 to 1 covers only
        // the leading character, so it still takes up width but is not visible.
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.transparent));
        String developerstr = "\u5457开发商：" ;
        SpannableStringBuilder developersBuilder = new SpannableStringBuilder(developerstr);
        developersBuilder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textdevelopers.setText(developersBuilder);

        String parkingnumstr = "\u5457车位数：" ;
        SpannableStringBuilder parkingnumstrBuilder = new SpannableStringBuilder(parkingnumstr);
        parkingnumstrBuilder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textparkingnum.setText(parkingnumstrBuilder);

        String plotRatiostr = "\u5457容积率：" ;
        SpannableStringBuilder plotRatioBuilder = new SpannableStringBuilder(plotRatiostr);
        plotRatioBuilder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textplotRatio.setText(plotRatioBuilder);

    }
    private void inithouseinfo(int cityid, int houseid) {
        QuavanorProtoc.Quavanor base = initRequstmodel(cityid, houseid);
        new NetAsyncTask(this, this, 0).execute(new GeneratedMessage[]{base});
    }

    /**
     * The request carries both the house id and the current city id inside a HOUSE_OPERATE message
     * of type HOUSE_INFO.
     */
    private QuavanorProtoc.Quavanor initRequstmodel(int cityid, int houseid) {

        QuavanorProtoc.Quavanor.Builder builder = QuavanorProtoc.Quavanor.newBuilder();
        builder.setInterfaceType(QuavanorProtoc.Quavanor.InterfaceType.HOUSE_OPERATE);

        HouseOperateProtoc.HouseOperate.Builder houseop = HouseOperateProtoc.HouseOperate.newBuilder();
        houseop.setHouseOperateType(HouseOperateProtoc.HouseOperate.HouseOperateType.HOUSE_INFO);
        HouseOperateProtoc.HouseOperate.House.Builder house = HouseOperateProtoc.HouseOperate.House.newBuilder();
        house.setId(houseid);
        houseop.setHouse(house);
        HouseOperateProtoc.HouseOperate.City.Builder city = HouseOperateProtoc.HouseOperate.City.newBuilder();
        city.setId(cityid);
        houseop.setCity(city);

        builder.setHouseOperate(houseop);
        System.out.println("baseBuilder.build()--------楼盘基本信息请求------->" + builder.build());
        return builder.build();
    }

    @Override
    public void onPostExecute(byte[] data, int requestCode) {

        dissmissDialog();
        // Reset on every reply so the next back press finishes the activity.
        flag = 2;
        if (data != null) {
            try {
                QuavanorProtoc.Quavanor quavanor = QuavanorProtoc.Quavanor.parseFrom(data);
                System.out.println("quavanor-------------->" + quavanor);
                // The status code is only logged and is not checked, so any reply that parses goes
                // on to fill the fields.
                System.out.println("quavanor-------错误描述------->" + quavanor.getResponseStatus().getMsg());
                HouseOperateProtoc.HouseOperate houseoperate = quavanor.getHouseOperate();
                // Protobuf getters return a default instance when a message is unset, so an empty
                // reply reaches the field code with 0 dates and empty strings, and every field
                // then shows nodate.
                if (houseoperate != null) {
                    HouseOperateProtoc.HouseOperate.House house = houseoperate.getHouse();
                    if (house != null) {
                        // The pattern is applied in the device's default time zone, and dates are
                        // read as epoch milliseconds.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        long openingDate = house.getOpeningDate();
                        // Only positive values count as a date, so an unset field (0) shows
                        // nodate; for example, 1000 becomes 1970-01-01 in a zone at or ahead of
                        // UTC.
                        if (openingDate > 0) {
                            Date openingDatedt = new Date(openingDate);
                            opentime.setText(format.format(openingDatedt));

                        } else
                            opentime.setText(R.string.nodate);
                        long roomDate = house.getAvailableDate();
                        if (roomDate > 0) {
                            Date roomDatedt = new Date(roomDate);
                            roomtime.setText(format.format(roomDatedt));

                        } else
                            roomtime.setText(R.string.nodate);
                        String developerssstr = house.getDeveloper();
                        // This rule repeats for every text field below: a null or empty string
                        // shows the nodate text instead of a blank.
                        if ((developerssstr != null) && (!TextUtils.isEmpty(developerssstr)))
                            developers.setText(developerssstr);
                        else
                            developers.setText(R.string.nodate);

                        String housetypestr = house.getPropertyType();
                        if ((housetypestr != null) && (!TextUtils.isEmpty(housetypestr)))
                            housetype.setText(housetypestr);
                        else
                            housetype.setText(R.string.nodate);

                        String buildtypestr = house.getBuildType();
                        if ((buildtypestr != null) && (!TextUtils.isEmpty(buildtypestr)))
                            buildtype.setText(buildtypestr);
                        else
                            buildtype.setText(R.string.nodate);

                        String decorationstr = house.getDecorateStatus();
                        if ((decorationstr != null) && (!TextUtils.isEmpty(decorationstr)))
                            Decoration.setText(decorationstr);
                        else
                            Decoration.setText(R.string.nodate);

                        String houseareastr = house.getAreaAll();
                        if ((houseareastr != null) && (!TextUtils.isEmpty(houseareastr)))
                            housearea.setText(houseareastr);
                        else
                            housearea.setText(R.string.nodate);

                        String buildareastr = house.getAreaBuild();
                        if ((buildareastr != null) && (!TextUtils.isEmpty(buildareastr)))
                            buildarea.setText(buildareastr);
                        else
                            buildarea.setText(R.string.nodate);

                        String householdsstr = house.getHouseholds();
                        if ((householdsstr != null) && (!TextUtils.isEmpty(householdsstr)))
                            households.setText(householdsstr);
                        else
                            households.setText(R.string.nodate);

                        String parkingnumstr = house.getParkingDigits();
                        if ((parkingnumstr != null) && (!TextUtils.isEmpty(parkingnumstr)))
                            parkingnum.setText(parkingnumstr);
                        else
                            parkingnum.setText(R.string.nodate);

                        String plotRatiostr = house.getPlotRatio();
                        if ((plotRatiostr != null) && (!TextUtils.isEmpty(plotRatiostr)))
                            plotRatio.setText(plotRatiostr);
                        else
                            plotRatio.setText(R.string.nodate);

                    }
                }

            } catch (Exception e) {
                // After a parse failure no field is written, so the views keep their layout
                // defaults.
                e.printStackTrace();
            }

        } else {
            // A null reply shows the network error view and leaves every field untouched.
            showNetException();
        }


    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onProgressUpdate(int percent) {

    }
    @Override
    public void refreshNetError() {
        // The retry rebuilds the request from the current city and the intent's house id, and it
        // shows the dialog without checking the network first.
        int cityid = SharedUtil.getCurrentCityId();
        Intent intent = getIntent();
        int houseid = intent.getExtras().getInt(INTENT_DATA);
        showDialog(1, "正在加载.....");
        flag = 1;
        inithouseinfo(cityid, houseid);
        super.refreshNetError();
    }
    @Override
    public void onBackPressed() {


        // While loading, back only closes the dialog and leaves the activity open.
        if (flag == 1) {
            dissmissDialog();
            flag = 2;
        } else {
            finish();
        }
    }

}
