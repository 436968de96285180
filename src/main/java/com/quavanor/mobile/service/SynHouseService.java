/*
 * Fetches the house names for the current city, replaces the local house table with them, then
 * stops itself. onStart reads the city id from SharedUtil, builds a CITY_HOUSE_NAME request for it
 * in makeRequsetData and runs it on a NetAsyncTask with request code 111. onPostExecute parses the
 * reply and passes it to saveHouse. The same cityid field is used for the request and stamped on
 * every saved row.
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
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.House;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.HouseOperateType;
import com.quavanor.mobile.fdd.bean.HouseBean;
import com.quavanor.mobile.fdd.db.HouseDb;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.fdd.util.YLog;

import java.util.List;

public class SynHouseService extends Service implements NetCallback{
    
    private HouseDb db;
    
    /**
     * Overwritten in onStart before any request is made, so the initial 3 only holds until then.
     */
    private int cityid = 3;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        db = new HouseDb(this);
        cityid = SharedUtil.getCurrentCityId();
        new NetAsyncTask(this, this, 111).execute(makeRequsetData(cityid));
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onPostExecute(byte[] result, int requestCode) {
        // Unlike the city sync there is no offline fallback: a null result or a parse error leaves
        // the table untouched, and the service stops either way.
        if (result != null) {
            try {
                QuavanorProtoc.Quavanor quavanor = QuavanorProtoc.Quavanor.parseFrom(result);
                saveHouse(quavanor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        stopSelf();
    }

    @Override
    public void onProgressUpdate(int progress) {

    }

    private void saveHouse(QuavanorProtoc.Quavanor quavanor) {
        QuavanorProtoc.Quavanor.ResponseStatus status = quavanor.getResponseStatus();
        // An empty status code or an empty house list returns before the table is cleared, so the
        // previous houses remain.
        if (!status.getCode().equals("")) {
            HouseOperate operate = quavanor.getHouseOperate();
            List<House> houses = operate.getHousesList();
            if (houses == null || houses.size() == 0) {
                YLog.i(this, "获取城市信息为null");
                return;
            } else {
                int count = houses.size();
                YLog.i(this, "获取楼盘数为：" + count);
                long startTime = System.currentTimeMillis();
                // The table is cleared before the inserts begin, outside the transaction opened on
                // the next line.
                db.clearAllData();
                db.beginTransaction();
                for (House house : houses) {
                    HouseBean bean = new HouseBean(house.getId(),house.getName());
                    // The House message supplies only an id and a name, so the city comes from the
                    // field used for the request; for example, cityid 5 tags every row with 5.
                    bean.setCityId(cityid);//设置城市id
                    db.insert(bean);
                }
                db.endTransaction();
                db.closeDbAndCursor();
                
                Log.e("保存数据用时", (System.currentTimeMillis() - startTime) + "---->Size:"
                        + count);
                Log.e("end", "end");
            }
        }
    }

    public Quavanor makeRequsetData(int cityid) {
        Quavanor.Builder fanddBuilder = Quavanor.newBuilder();
        fanddBuilder.setInterfaceType(Quavanor.InterfaceType.HOUSE_OPERATE);
        HouseOperate.Builder houseOperateBuilder = HouseOperate.newBuilder();
        houseOperateBuilder
                .setHouseOperateType(HouseOperateType.CITY_HOUSE_NAME);
        
        // The request carries the city as a nested City message with only its id set.
        City.Builder city = City.newBuilder();
        city.setId(cityid);
        houseOperateBuilder.setCity(city.build());
        
        fanddBuilder.setHouseOperate(houseOperateBuilder.build());
        Quavanor quavanor = fanddBuilder.build();
        return quavanor;
    }
}
