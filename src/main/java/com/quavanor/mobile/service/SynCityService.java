/*
 * Downloads the city list once per start, rebuilds the local city and price tables from it, then
 * stops itself. onStart opens both databases and launches a NetAsyncTask with request code 0,
 * whose payload comes from makeRequsetData. The task calls back into onPostExecute, which either
 * parses the protobuf reply and hands it to saveCity or, when no bytes arrived, seeds the city
 * table from local data. The city_data flag is set after a full save or after that local fallback.
 */
package com.quavanor.mobile.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.quavanor.base.pb.protocol.QuavanorProtoc;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.City;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.CityPrice;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.HouseOperateType;
import com.quavanor.mobile.fdd.bean.PriceBean;
import com.quavanor.mobile.fdd.db.CityDb;
import com.quavanor.mobile.fdd.db.PriceDb;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.CommonUtil;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.fdd.util.YLog;

import java.util.List;

public class SynCityService extends Service implements NetCallback {
    private CityDb db;

    private PriceDb mPriceDb;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // The databases are created before the request runs because onPostExecute and saveCity
        // write through these fields.
        db = new CityDb(this);
        mPriceDb = new PriceDb(this);
        new NetAsyncTask(this, this, 0).execute(makeRequsetData());
    }

    public void onPreExecute() {

    }

    /**
     * A null result is treated as a network failure, while parse errors are only printed and leave
     * the tables and flag as they were. stopSelf runs on every path, so each start makes one
     * request and ends.
     */
    public void onPostExecute(byte[] result, int requestCode) {
        if (result != null) {
            try {
                QuavanorProtoc.Quavanor quavanor = QuavanorProtoc.Quavanor.parseFrom(result);
                saveCity(quavanor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            YLog.i(this, "网络异常");
            if (db == null) {
                db = new CityDb(this);
            }
            // Local cities are loaded only when the table is empty, so data from an earlier
            // successful sync is kept when offline.
            if (!db.isHasData()) {
                List<String> datas = CommonUtil.getLocCityData(this);
                db.initLocCity(datas);
            }
            SharedUtil.saveBooleanValue("city_data", true);
        }
        stopSelf();
    }

    public void onProgressUpdate(int progress) {

    }

    private void saveCity(QuavanorProtoc.Quavanor quavanor) {
        QuavanorProtoc.Quavanor.ResponseStatus status = quavanor.getResponseStatus();
        // Only a non-empty status code counts as a usable reply, and an empty city list also
        // returns early, before anything is cleared, so the old rows survive.
        if (!status.getCode().equals("")) {
            HouseOperate operate = quavanor.getHouseOperate();
            List<City> citys = operate.getCitysList();
            if (citys == null || citys.size() == 0) {
                YLog.i(this, "获取城市信息为null");
                return;
            } else {
                int count = citys.size();
                YLog.i(this, "获取城市数为：" + count);
                long startTime = System.currentTimeMillis();
                // Both tables are emptied so the stored data matches the reply; these deletes run
                // before beginTransaction and are not part of it.
                db.clearAllData();
                mPriceDb.cleanAll();
                db.beginTransaction();
                for (City city : citys) {
                    db.insert(city);
                    if(city.getPricesCount()>0){
                        for(CityPrice cItem : city.getPricesList()){
                            PriceBean bean = new PriceBean();
                            // Each price row is tied to its city by the city id; for example, a
                            // city with id 3 and two prices yields two PriceBean rows with cityId
                            // 3.
                            bean.cityId = city.getId();
                            bean.priceId = cItem.getKey();
                            bean.priceName = cItem.getName();
                            mPriceDb.insert(bean);
                        }
                    }
                }

                db.endTransaction();
                db.closeDbAndCursor();
                SharedUtil.saveBooleanValue("city_data", true);
                Log.e("保存数据用时", (System.currentTimeMillis() - startTime) + "---->Size:"
                        + count);
            }
        }
    }

    /**
     * Only the interface type and the GET_CITY operation are set; no city or other filter is sent.
     */
    public Quavanor makeRequsetData() {
        Quavanor.Builder fanddBuilder = Quavanor.newBuilder();
        fanddBuilder.setInterfaceType(Quavanor.InterfaceType.HOUSE_OPERATE);
        HouseOperate.Builder houseOperateBuilder = HouseOperate.newBuilder();
        houseOperateBuilder
                .setHouseOperateType(HouseOperateType.GET_CITY);
        fanddBuilder.setHouseOperate(houseOperateBuilder.build());
        Quavanor quavanor = fanddBuilder.build();
        YLog.i(this, quavanor);
        return quavanor;
    }
}
