/*
 * Gson parses it through ListBean. In each DataBean, the data field holds the image address rather
 * than a nested object.
 */
package com.welrono.bean;

/**
 * 首页轮播图（Adv/get_slider）：每张的图片地址（data）、标题与点开的网页
 */
public class TopTuBean extends ListBean<TopTuBean.DataBean> {

	public static class DataBean {
		private String data;
		private String title;
		private String url;

		public String getData() {
			return data;
		}

		public String getTitle() {
			return title;
		}

		public String getUrl() {
			return url;
		}
	}
}
