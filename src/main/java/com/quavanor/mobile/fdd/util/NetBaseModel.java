/*
 * Builds the protocol-buffer request for grabbing a red packet. GrabModel fills one Quavanor
 * message with the cashback interface type and the GRAB_RED_PACKET operation. It adds the current
 * city id, plus the user id and session key read from SharedUtil, and marks the request as coming
 * from Android.
 */
package com.quavanor.mobile.fdd.util;

import com.quavanor.base.pb.protocol.CashbackOperateProtoc;
import com.quavanor.base.pb.protocol.CashbackOperateProtoc.CashbackOperate;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate;
import com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate;

/**
 * 抢红包功能
 */
public class NetBaseModel {
 /**
  * 构建带有城市和用户信息的抢红包请求
  */
    public static Quavanor GrabModel(){
       Quavanor.Builder mb=Quavanor.newBuilder();
       mb.setInterfaceType(Quavanor.InterfaceType.CASHBACK_OPERATE);
       CashbackOperateProtoc.CashbackOperate.Builder cb=CashbackOperate.newBuilder();
       
       cb.setCashbackOperateType(CashbackOperate.CashbackOperateType.GRAB_RED_PACKET);
       // Passing a builder to a protobuf setter builds it at that moment, so the nested builders
       // must be filled before they are set, and changes made to them afterwards would not reach
       // mb.
       mb.setCashbackOperate(cb);
       
       HouseOperate.City.Builder ch=HouseOperate.City.newBuilder();
       ch.setId(SharedUtil.getCurrentCityId());
       
       HouseOperate.Builder bs= HouseOperate.newBuilder();
       bs.setCity(ch);
       mb.setHouseOperate(bs);
       
      UserOperate.Builder uob=UserOperate.newBuilder();
      UserOperate.User.Builder uBuilder=UserOperate.User.newBuilder();
      uBuilder.setId(SharedUtil.getUserId());
      uBuilder.setSessionKey(SharedUtil.getSessionKey());
       
      uob.setUser(uBuilder);
      
      mb.setUserOperate(uob);
      
      mb.setOsType(Quavanor.OsType.ANDROID);
       
       return mb.build();
    }
}
