/*
 * Wraps a GrayReleased reply from requestIp. It turns the environment's IpInfo entries into
 * IpAddress rows for GrayReleaseManager to store, and exposes the environment key that
 * requestIpAndCache compares to detect a change of environment.
 */
package com.quavanor.mobile.manager.gray;

import com.quavanor.mobile.model.gray.IpAddress;
import com.quavanor.proto.GrayReleasedProto.GrayReleased;
import com.quavanor.proto.GrayReleasedProto.GrayReleased.Environment;
import com.quavanor.proto.GrayReleasedProto.GrayReleased.IpInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求IP地址返回结果
 */
public class IpRO {
	private GrayReleased grayReleased;

	IpRO(GrayReleased grayReleased) {
		this.grayReleased = grayReleased;
	}

	public List<IpAddress> getIpAddressList() {
		ArrayList<IpAddress> alist = new ArrayList<IpAddress>();
		Environment environment = grayReleased.getEnvironment();

		if (environment.getIpInfosCount() > 0) {
			List<IpInfo> infos = environment.getIpInfosList();

			// Each entry is converted on its own, so one that fails, such as a non-numeric port,
			// is skipped without losing the rest.
			for (IpInfo ipInfo : infos) {
				try {
					alist.add(convertToIpAddress(ipInfo));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return alist;
		}

		return alist;
	}

	public String getKey() {
		return grayReleased.getEnvironment().getKey();
	}

	private IpAddress convertToIpAddress(IpInfo ipinfo) {
		IpAddress ipAddress = new IpAddress();
		ipAddress.ip = ipinfo.getIp();

		String port = ipinfo.getPort();
		// An empty port leaves port unassigned. ipType stores the enum ordinal, which the find
		// methods query against.
		if (port != null && port.length() > 0)
			ipAddress.port = Integer.valueOf(port);
		ipAddress.ipType = ipinfo.getIpType().ordinal();

		return ipAddress;
	}
}
