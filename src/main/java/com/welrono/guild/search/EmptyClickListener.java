/*
 * Inherits onClick unchanged, so tapping the empty hint clears the search exactly as the clear
 * icon does.
 */
package com.welrono.guild.search;

/**
 * 点“没有搜到”的提示：清空关键字，回到全部游戏
 */
class EmptyClickListener extends ClearIconListener {

	EmptyClickListener(SearchActivity activity) {
		super(activity);
	}
}
