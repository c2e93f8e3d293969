package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's Platform (sign-in service not available here): asking for the user
 * reports an error to the listener, as the real one does when it cannot sign in.
 */
public class Platform {

	/** 获取用户资料 */
	public static final int ACTION_USER_INFOR = 8;

	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Ignored here; in ShareSDK, SSOSetting(true) turns off sign-in through the installed client
	 * app.
	 */
	public void SSOSetting(boolean disable) {
	}

	public void showUser(String account) {
		listener.onError(this, ACTION_USER_INFOR,
				new UnsupportedOperationException(name + ": no third-party login available here"));
	}
}
