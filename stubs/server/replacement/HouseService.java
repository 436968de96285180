package replacement;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.City;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.CityPrice;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.House;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the app server's house requests, answered from the data file's cities (a district
 * is a city whose pid is its city's id; a city carries its price bands) and houses.
 */
public class HouseService implements AppService.Area {
	static class CityData {
		int id;
		int pid;
		String name;
		List<PriceData> prices = new ArrayList<PriceData>();
	}

	static class PriceData {
		int key;
		String name;
	}

	static class HouseData {
		int id;
		int cityId;
		String name;
	}

	final List<CityData> cities;
	final List<HouseData> houses;

	HouseService(JsonObject data) {
		Gson gson = new Gson();
		cities = Arrays.asList(gson.fromJson(data.get("cities"), CityData[].class));
		houses = Arrays.asList(gson.fromJson(data.get("houses"), HouseData[].class));
	}

	@Override
	public Quavanor.Builder handle(Quavanor request, ReplacementServer.Peer peer) {
		HouseOperate operate = request.getHouseOperate();
		HouseOperate.Builder reply = HouseOperate.newBuilder().setHouseOperateType(operate.getHouseOperateType());
		switch (operate.getHouseOperateType()) {
		case GET_CITY:
			for (CityData c : cities) {
				City.Builder city = City.newBuilder().setId(c.id).setPid(c.pid).setName(c.name);
				for (PriceData p : c.prices) {
					city.addPrices(CityPrice.newBuilder().setKey(p.key).setName(p.name));
				}
				reply.addCitys(city);
			}
			break;
		case CITY_HOUSE_NAME:
			for (HouseData h : houses) {
				if (h.cityId == operate.getCity().getId()) {
					reply.addHouses(House.newBuilder().setId(h.id).setName(h.name));
				}
			}
			break;
		default:
			return AppService.fail("不支持的请求：" + operate.getHouseOperateType());
		}
		return AppService.ok().setHouseOperate(reply);
	}
}
