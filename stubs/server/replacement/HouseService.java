package replacement;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;
import com.quavanor.base.pb.protocol.ChatMessageOperateProtoc.ChatMessageOperate.ChatMsg;
import com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.City;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.CityPrice;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.Flat;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.House;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.Search;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.PageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app server's house requests, answered from the data file's cities (a district
 * is a city whose pid is its city's id; a city carries its price bands) and houses. A house's keys
 * are House fields (district holds the district's id, mapLat/mapLng are bd09ll) plus cityId and
 * priceKey (its price band); each request answers the fields its screen reads. The detail's
 * latest photo post and chat message, with their counts, are those the server keeps.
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

	/** The fields of a list row and of the detail's first stage, of its second stage, of HOUSE_INFO. */
	static final List<String> FIRST = Arrays.asList("id", "name", "price", "propertyType", "district", "address",
			"saleTelephone", "openingDate", "decorateStatus", "buildType", "cashbackItem", "activity", "logo", "isCashBack", "mapLat", "mapLng");
	static final List<String> SECOND = Arrays.asList("id", "houseImages", "flats", "brokers");
	static final List<String> INFO = Arrays.asList("id", "openingDate", "availableDate", "developer", "propertyType",
			"buildType", "decorateStatus", "areaAll", "areaBuild", "households", "parkingDigits", "plotRatio");

	final List<CityData> cities;
	final List<JsonObject> houses = new ArrayList<JsonObject>();
	CommentService comment;
	ChatService chat;

	HouseService(JsonObject data) {
		Gson gson = new Gson();
		cities = Arrays.asList(gson.fromJson(data.get("cities"), CityData[].class));
		for (JsonElement h : data.getAsJsonArray("houses")) {
			houses.add(h.getAsJsonObject());
		}
	}

	@Override
	public Quavanor.Builder handle(Quavanor request, ReplacementServer.Peer peer) {
		HouseOperate operate = request.getHouseOperate();
		HouseOperate.Builder reply = HouseOperate.newBuilder().setHouseOperateType(operate.getHouseOperateType());
		int cityId = operate.getCity().getId();
		JsonObject house = find(operate.getHouse().getId());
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
			for (JsonObject h : houses) {
				if (h.get("cityId").getAsInt() == cityId) {
					reply.addHouses(House.newBuilder().setId(h.get("id").getAsInt()).setName(h.get("name").getAsString()));
				}
			}
			break;
		case SEARCH_HOUSE: {
			// districtId and key: -1 (or unset) is any; searchKey: a part of the name
			Search s = operate.getSearch();
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject h : houses) {
				if (h.get("cityId").getAsInt() == cityId
						&& (!s.hasDistrictId() || s.getDistrictId() == -1 || text(h, "district").equals("" + s.getDistrictId()))
						&& (!s.hasKey() || s.getKey() == -1 || text(h, "priceKey").equals("" + s.getKey()))
						&& h.get("name").getAsString().contains(s.getSearchKey())) {
					found.add(h);
				}
			}
			return page(request, found, reply, null);
		}
		case HOUSE_NEARBY: {
			// the city's houses with a place, nearest first
			final double lat = Double.parseDouble(operate.getHouse().getMapLat());
			final double lng = Double.parseDouble(operate.getHouse().getMapLng());
			List<JsonObject> near = new ArrayList<JsonObject>();
			for (JsonObject h : houses) {
				if (h.get("cityId").getAsInt() == cityId && h.has("mapLat")) {
					near.add(h);
				}
			}
			near.sort(Comparator.comparingDouble(h -> metres(h, lat, lng)));
			return page(request, near, reply, new double[] { lat, lng });
		}
		case HOUSE_DETAIL_FIRST:
		case HOUSE_DETAIL_SECOND:
		case HOUSE_INFO:
			if (house == null) {
				return AppService.fail("楼盘不存在");
			}
			switch (operate.getHouseOperateType()) {
			case HOUSE_DETAIL_FIRST:
				reply.setHouse((House.Builder) fill(house, House.newBuilder(), FIRST));
				break;
			case HOUSE_DETAIL_SECOND:
				// the flats in brief; FLAT_DETAIL gives their images and description
				House.Builder second = (House.Builder) fill(house, House.newBuilder(), SECOND);
				for (Flat.Builder flat : second.getFlatsBuilderList()) {
					flat.clearImages().clearDescribe();
				}
				List<Comment> posts = comment.byHouse(second.getId());
				if (!posts.isEmpty()) {
					second.setComment(posts.get(0)).setCommentCount(posts.size());
				}
				List<ChatMsg> messages = chat.messages(second.getId());
				if (!messages.isEmpty()) {
					second.setChatMsg(messages.get(messages.size() - 1)).setChatMsgCount(messages.size());
				}
				reply.setHouse(second);
				break;
			default:
				reply.setHouse((House.Builder) fill(house, House.newBuilder(), INFO));
			}
			break;
		case FLAT_DETAIL:
			for (JsonElement f : house == null || !house.has("flats") ? new ArrayList<JsonElement>() : house.getAsJsonArray("flats")) {
				if (f.getAsJsonObject().get("id").getAsInt() == operate.getFlat().getId()) {
					reply.setFlat((Flat.Builder) fill(f.getAsJsonObject(), Flat.newBuilder(), null));
				}
			}
			if (!reply.hasFlat()) {
				return AppService.fail("户型不存在");
			}
			break;
		case HOUSE_FAVORITES:
			// the houses asked for, in their order; those no longer on sale are left out
			for (House h : operate.getHousesList()) {
				JsonObject found = find(h.getId());
				if (found != null) {
					reply.addHouses((House.Builder) fill(found, House.newBuilder(), FIRST));
				}
			}
			break;
		default:
			return AppService.fail("不支持的请求：" + operate.getHouseOperateType());
		}
		return AppService.ok().setHouseOperate(reply);
	}

	/** The request's page (pageIndex from 1) of the houses, with their count; and each distance from a place. */
	private Quavanor.Builder page(Quavanor request, List<JsonObject> found, HouseOperate.Builder reply, double[] from) {
		for (JsonObject h : AppService.page(found, request.getPageInfo(), 1)) {
			House.Builder row = (House.Builder) fill(h, House.newBuilder(), FIRST);
			if (from != null) {
				double m = metres(h, from[0], from[1]);
				row.setDistance(m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000));
			}
			reply.addHouses(row);
		}
		return AppService.ok().setHouseOperate(reply)
				.setPageInfo(PageInfo.newBuilder(request.getPageInfo()).setAllCount(found.size()));
	}

	private JsonObject find(int id) {
		for (JsonObject h : houses) {
			if (h.get("id").getAsInt() == id) {
				return h;
			}
		}
		return null;
	}

	private static String text(JsonObject h, String key) {
		return h.has(key) ? h.get(key).getAsString() : "";
	}

	/** Great-circle distance in metres from a house to a place. */
	private static double metres(JsonObject h, double lat, double lng) {
		double la = Math.toRadians(h.get("mapLat").getAsDouble()), lb = Math.toRadians(lat);
		double d = Math.sin((lb - la) / 2), e = Math.sin(Math.toRadians(lng - h.get("mapLng").getAsDouble()) / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(d * d + Math.cos(la) * Math.cos(lb) * e * e));
	}

	/** Sets a message's fields from the JSON keys of the same names (all of them, or those listed). */
	static Message.Builder fill(JsonObject json, Message.Builder builder, List<String> keys) {
		for (FieldDescriptor f : builder.getDescriptorForType().getFields()) {
			if (json.has(f.getName()) && (keys == null || keys.contains(f.getName()))) {
				JsonElement e = json.get(f.getName());
				if (f.isRepeated()) {
					for (JsonElement item : e.getAsJsonArray()) {
						builder.addRepeatedField(f, value(f, item, builder));
					}
				} else {
					builder.setField(f, value(f, e, builder));
				}
			}
		}
		return builder;
	}

	private static Object value(FieldDescriptor f, JsonElement e, Message.Builder builder) {
		switch (f.getJavaType()) {
		case INT:
			return e.getAsInt();
		case LONG:
			return e.getAsLong();
		case MESSAGE:
			return fill(e.getAsJsonObject(), builder.newBuilderForField(f), null).build();
		default:
			return e.getAsString();
		}
	}
}
