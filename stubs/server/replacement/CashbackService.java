package replacement;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavanor.base.pb.protocol.CashbackOperateProtoc.CashbackOperate;
import com.quavanor.base.pb.protocol.CashbackOperateProtoc.CashbackOperate.CashbackItem;
import com.quavanor.base.pb.protocol.CashbackOperateProtoc.CashbackOperate.GrabInfo;
import com.quavanor.base.pb.protocol.CashbackOperateProtoc.CashbackOperate.ReceiveCashType;
import com.quavanor.base.pb.protocol.CashbackOperateProtoc.CashbackOperate.ReceiveCashbackInfo;
import com.quavanor.base.pb.protocol.CashbackOperateProtoc.CashbackOperate.RedPacket;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.House;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.PageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app server's cash-backs (CASHBACK_OPERATE, and HOUSE_OPERATE's CASH_BACK_HOUSE):
 * each city's red-packet rounds (count packets at each of the given hours, every day) and what was
 * grabbed of them, the cash-back houses, each user's cash-backs from house deals and the claims made
 * on them.
 */
public class CashbackService implements AppService.Area {
	static class RoundsData {
		int cityId;
		int[] hours;
		int count;
	}

	static class HouseData {
		int id;
		int cityId;
		String name;
		int price;
		String address;
		String district;
		String logo;
	}

	static class CashHouseData {
		int houseId;
		String cashMoney;
	}

	static class ItemData {
		int id;
		int userId;
		int houseId;
		String houseFlat;
		long volumeTime;
		String cashMoney;
		int cashStatus;
	}

	final List<RoundsData> rounds;
	final List<HouseData> houses;
	final List<CashHouseData> cashHouses;
	final List<ItemData> items;
	final UserService users;
	/** Packets grabbed of each round, by "city@start". */
	final Map<String, Integer> grabbed = new HashMap<String, Integer>();
	/** The packet each user holds in each city, by "user@city". */
	final Map<String, Integer> held = new HashMap<String, Integer>();
	/** The claims received, in order. */
	public final List<ReceiveCashbackInfo> claims = new ArrayList<ReceiveCashbackInfo>();

	CashbackService(JsonObject data, UserService users) {
		Gson gson = new Gson();
		rounds = Arrays.asList(gson.fromJson(data.get("redPackets"), RoundsData[].class));
		houses = Arrays.asList(gson.fromJson(data.get("houses"), HouseData[].class));
		cashHouses = Arrays.asList(gson.fromJson(data.get("cashbackHouses"), CashHouseData[].class));
		items = Arrays.asList(gson.fromJson(data.get("cashbacks"), ItemData[].class));
		this.users = users;
	}

	@Override
	public synchronized Quavanor.Builder handle(Quavanor request, ReplacementServer.Peer peer) {
		if (request.getInterfaceType() == Quavanor.InterfaceType.HOUSE_OPERATE) {
			return cashHouses(request.getHouseOperate().getCity().getId(), request.getPageInfo());
		}
		CashbackOperate operate = request.getCashbackOperate();
		UserService.UserData user = users.session(request.getUserOperate().getUser());
		int cityId = request.getHouseOperate().getCity().getId();
		CashbackOperate.Builder reply = CashbackOperate.newBuilder().setCashbackOperateType(operate.getCashbackOperateType());
		if (user == null && operate.getCashbackOperateType() != CashbackOperate.CashbackOperateType.SYS_INFO) {
			return AppService.fail("请先登录");
		}
		switch (operate.getCashbackOperateType()) {
		case SYS_INFO:
			reply.setRedPacket(redPacket(cityId));
			if (user != null && held.containsKey(user.id + "@" + cityId)) {
				reply.setCashbackItem(CashbackItem.newBuilder().setCashbackId(held.get(user.id + "@" + cityId)));
			}
			break;
		case GRAB_RED_PACKET:
			RedPacket.Builder packet = redPacket(cityId);
			if (packet.getCityStatus() != 1) {
				return AppService.fail("该城市暂未开放抢红包");
			}
			String key = user.id + "@" + cityId;
			if (!held.containsKey(key) && packet.getCurrent().getCurrent() > 0) {
				String round = cityId + "@" + packet.getCurrent().getTime();
				grabbed.put(round, grabbed.containsKey(round) ? grabbed.get(round) + 1 : 1);
				held.put(key, held.size() + 1);
				packet = redPacket(cityId);
			}
			reply.setRedPacket(packet);
			if (held.containsKey(key)) {
				reply.setCashbackItem(CashbackItem.newBuilder().setCashbackId(held.get(key)));
			}
			break;
		case MY_CASHBACK:
			for (ItemData i : items(user.id)) {
				HouseData h = house(i.houseId);
				CashbackItem.Builder item = CashbackItem.newBuilder().setCashbackId(i.id).setDetailId(i.id)
						.setHouseId(i.houseId).setHouseName(h.name).setCashMoney(i.cashMoney).setCashStatus(i.cashStatus)
						.setHouseFlat(i.houseFlat).setHouseVolumeTime(i.volumeTime);
				if (h.logo != null) {
					item.setHouseLogo(h.logo);
				}
				reply.addCashbackItems(item);
			}
			break;
		case RECEIVE_CASHBACK:
			ReceiveCashbackInfo info = operate.getReceiveCashbackInfo();
			ItemData claimed = null;
			for (ItemData i : items(user.id)) {
				if (i.id == info.getDetailId() && i.houseId == info.getHouseId()) {
					claimed = i;
				}
			}
			if (claimed == null) {
				return AppService.fail("没有这个红包");
			}
			if (claimed.cashStatus != 1) {
				return AppService.fail("该红包已申请领取");
			}
			if (info.getCashTruename().isEmpty() || info.getCashAccount().isEmpty()
					|| info.getCashType() == ReceiveCashType.BANK && info.getCashBank().isEmpty()) {
				return AppService.fail("请填写完整的收款信息");
			}
			claims.add(info);
			claimed.cashStatus = 2;
			break;
		default:
			return AppService.fail("不支持的请求：" + operate.getCashbackOperateType());
		}
		return AppService.ok().setCashbackOperate(reply);
	}

	/** The user's cash-backs from house deals. */
	List<ItemData> items(int userId) {
		List<ItemData> mine = new ArrayList<ItemData>();
		for (ItemData i : items) {
			if (i.userId == userId) {
				mine.add(i);
			}
		}
		return mine;
	}

	/** The city's round now under way (its start, the packets left) and the next one. */
	private RedPacket.Builder redPacket(int cityId) {
		long now = System.currentTimeMillis();
		RedPacket.Builder packet = RedPacket.newBuilder().setSystime(now).setCityStatus(0);
		for (RoundsData r : rounds) {
			if (r.cityId != cityId) {
				continue;
			}
			long current = 0, next = Long.MAX_VALUE;
			for (int day = -1; day <= 1; day++) {
				for (int hour : r.hours) {
					Calendar c = Calendar.getInstance();
					c.add(Calendar.DAY_OF_MONTH, day);
					c.set(Calendar.HOUR_OF_DAY, hour);
					c.set(Calendar.MINUTE, 0);
					c.set(Calendar.SECOND, 0);
					c.set(Calendar.MILLISECOND, 0);
					long start = c.getTimeInMillis();
					if (start <= now) {
						current = Math.max(current, start);
					} else {
						next = Math.min(next, start);
					}
				}
			}
			Integer taken = grabbed.get(cityId + "@" + current);
			packet.setCityStatus(1).setCurrent(GrabInfo.newBuilder().setTime(current).setCurrent(r.count - (taken == null ? 0 : taken)))
					.setNext(GrabInfo.newBuilder().setTime(next).setCurrent(r.count));
		}
		return packet;
	}

	private HouseData house(int id) {
		for (HouseData h : houses) {
			if (h.id == id) {
				return h;
			}
		}
		return null;
	}

	/** One page (1-based) of the city's houses that give a cash-back. */
	private Quavanor.Builder cashHouses(int cityId, PageInfo page) {
		List<House> found = new ArrayList<House>();
		for (CashHouseData c : cashHouses) {
			HouseData h = house(c.houseId);
			if (h != null && h.cityId == cityId) {
				House.Builder house = House.newBuilder().setId(h.id).setName(h.name).setPrice(h.price)
						.setCashbackItem(CashbackItem.newBuilder().setHouseId(h.id).setCashMoney(c.cashMoney));
				if (h.address != null) {
					house.setAddress(h.address);
				}
				if (h.district != null) {
					house.setDistrict(h.district);
				}
				if (h.logo != null) {
					house.setLogo(h.logo);
				}
				found.add(house.build());
			}
		}
		return AppService.ok().setPageInfo(page.toBuilder().setAllCount(found.size())).setHouseOperate(HouseOperate.newBuilder()
				.setHouseOperateType(HouseOperate.HouseOperateType.CASH_BACK_HOUSE).addAllHouses(AppService.page(found, page, 1)));
	}
}
