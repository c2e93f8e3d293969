/*
 * Price and stock arrive as strings, so any numeric use must parse them.
 */
package com.welrono.bean;

/**
 * 积分商城的商品详情：jifen 单价（积分），shuliang 库存，xushi 1 实物、2 虚拟物品
 */
public class ShopDetBean {
	public String name;
	public String icon;
	public String jifen;
	public String shuliang;
	public int xushi;
	public String xiangqing;
}
