/*
 * Serializable, so an address can be put into an Intent or Bundle extra.
 */
package com.welrono.bean;

import java.io.Serializable;

/**
 * 收货地址：isdefault 为 1 的是默认地址
 */
public class AddressBean implements Serializable {
	public int id;
	public String name;
	public String phone;
	public String address;
	public int isdefault;
}
