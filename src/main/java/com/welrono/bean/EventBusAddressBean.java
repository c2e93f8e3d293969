/*
 * Bundles a what code and the chosen address into one event object for posting.
 */
package com.welrono.bean;

/**
 * 兑换时选好的收货地址，从地址列表经 EventBus 交回商品详情（what 为 1）
 */
public class EventBusAddressBean {
	public int what;
	public AddressBean address;

	public EventBusAddressBean(int what, AddressBean address) {
		this.what = what;
		this.address = address;
	}
}
