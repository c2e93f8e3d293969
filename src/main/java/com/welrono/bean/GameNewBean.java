package com.welrono.bean;

/**
 * 首页的最新游戏（recommend 3），回复同 GameHotBean
 */
public class GameNewBean extends GameHotBean {
}
