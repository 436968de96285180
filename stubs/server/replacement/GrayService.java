package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.InvalidProtocolBufferException;
import com.quavanor.proto.GrayReleasedProto.GrayReleased;
import com.quavanor.proto.GrayReleasedProto.GrayReleased.Environment;
import com.quavanor.proto.GrayReleasedProto.GrayReleased.IpInfo;
import com.quavanor.proto.GrayReleasedProto.GrayReleased.ResponseStatus;
import com.quavanor.proto.GrayReleasedProto.GrayReleased.Version;

/**
 * Stand-in for the gray-release server: IP_INFO answers the data file's environment (its key and
 * its address list), VERSION its newest version.
 */
public class GrayService implements ReplacementServer.Handler {
	private final JsonObject data;

	GrayService(JsonObject data) {
		this.data = data;
	}

	@Override
	public byte[] handle(byte[] frame, ReplacementServer.Peer peer) throws InvalidProtocolBufferException {
		GrayReleased request = GrayReleased.parseFrom(frame);
		GrayReleased.Builder reply = GrayReleased.newBuilder().setBussinessType(request.getBussinessType());
		if (request.getBussinessType() == GrayReleased.BussinessType.IP_INFO) {
			JsonObject env = data.getAsJsonObject("environment");
			Environment.Builder environment = Environment.newBuilder().setKey(env.get("key").getAsString());
			for (JsonElement e : env.getAsJsonArray("ipInfos")) {
				JsonObject info = e.getAsJsonObject();
				environment.addIpInfos(IpInfo.newBuilder().setIp(info.get("ip").getAsString())
						.setPort(info.get("port").getAsString())
						.setIpType(IpInfo.IpType.valueOf(info.get("ipType").getAsString())));
			}
			reply.setEnvironment(environment);
		} else {
			JsonObject v = data.getAsJsonObject("version");
			reply.setVersion(Version.newBuilder().setVCode(v.get("code").getAsString())
					.setVName(v.get("name").getAsString()).setVDesc(v.get("desc").getAsString())
					.setVUrl(v.get("url").getAsString()).setForce(v.get("force").getAsInt()));
		}
		return reply.setResponseStatus(status(AppService.SUCCESS, "")).build().toByteArray();
	}

	private static ResponseStatus status(String code, String desc) {
		return ResponseStatus.newBuilder().setCode(code).setDesc(desc).build();
	}
}
