/*
 * Adds the list item's id to the detail fields it inherits.
 */
package com.welrono.bean;

/**
 * 积分商城列表里的一件商品：详情的各项加上它的 id
 */
public class ShopBean extends ShopDetBean {
	public int id;
}
