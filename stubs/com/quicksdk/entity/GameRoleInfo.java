// Stand-in for QuickSDK's entity.
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameRoleInfo {
	private final Map<String, String> info = new LinkedHashMap<>();

	public void setServerID(String serverID) {
		info.put("serverID", serverID);
	}

	public void setServerName(String serverName) {
		info.put("serverName", serverName);
	}

	public void setGameRoleName(String gameRoleName) {
		info.put("gameRoleName", gameRoleName);
	}

	public void setGameRoleID(String gameRoleID) {
		info.put("gameRoleID", gameRoleID);
	}

	public void setGameUserLevel(String gameUserLevel) {
		info.put("gameUserLevel", gameUserLevel);
	}

	public void setVipLevel(String vipLevel) {
		info.put("vipLevel", vipLevel);
	}

	public void setGameBalance(String gameBalance) {
		info.put("gameBalance", gameBalance);
	}

	public void setPartyName(String partyName) {
		info.put("partyName", partyName);
	}

	public void setRoleCreateTime(String roleCreateTime) {
		info.put("roleCreateTime", roleCreateTime);
	}

	@Override
	public String toString() {
		return info.toString();
	}
}
