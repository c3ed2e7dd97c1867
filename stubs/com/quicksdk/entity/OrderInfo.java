// Stand-in for QuickSDK's entity.
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo {
	private final Map<String, Object> info = new LinkedHashMap<>();

	public void setCpOrderID(String cpOrderID) {
		info.put("cpOrderID", cpOrderID);
	}

	public void setGoodsName(String goodsName) {
		info.put("goodsName", goodsName);
	}

	public void setCount(int count) {
		info.put("count", count);
	}

	public void setAmount(double amount) {
		info.put("amount", amount);
	}

	public void setGoodsID(String goodsID) {
		info.put("goodsID", goodsID);
	}

	public void setExtrasParams(String extrasParams) {
		info.put("extrasParams", extrasParams);
	}

	@Override
	public String toString() {
		return info.toString();
	}
}
