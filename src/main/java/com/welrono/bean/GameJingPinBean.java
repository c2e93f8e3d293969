package com.welrono.bean;

/**
 * 首页的精品推荐（recommend 1），回复同 GameHotBean
 */
public class GameJingPinBean extends GameHotBean {
}
