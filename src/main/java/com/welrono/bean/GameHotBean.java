/*
 * Gson fills the private fields of each DataBean from the matching snake_case JSON keys, and
 * ListBean supplies code and the list, so this one class parses a whole ranking reply. The getters
 * are read-only; nothing here sets values.
 */
package com.welrono.bean;

/**
 * 首页的游戏榜单（game/get_game_rank_lists）：热门游戏；精品与最新游戏的回复也是这个样子
 */
public class GameHotBean extends ListBean<GameHotBean.DataBean> {

	public static class DataBean {
		private int id;
		private String game_name;
		/**
		 * A double here while AppInfo.rating is a float, so copying one into the other narrows it.
		 */
		private double game_score;
		private String game_size;
		private int dow_num;
		private String pack_name;
		private String icon;
		private String ratio;
		private String features;
		private int xia_status;

		public int getId() {
			return id;
		}

		public String getGame_name() {
			return game_name;
		}

		public double getGame_score() {
			return game_score;
		}

		public String getGame_size() {
			return game_size;
		}

		public int getDow_num() {
			return dow_num;
		}

		public String getPack_name() {
			return pack_name;
		}

		public String getIcon() {
			return icon;
		}

		public String getRatio() {
			return ratio;
		}

		public String getFeatures() {
			return features;
		}

		public int getXia_status() {
			return xia_status;
		}
	}
}
