/*
 * Turns the what and obj of a request message into three overridable outcomes on the main thread:
 * onOk for code 200, onFail with a message otherwise, and onError for failed requests.
 */
package http;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welrono.Tools.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旧版接口返回的处理：what=1 时解析 {code, msg, data}，code 为 200 交给 onOk（默认提示 done 并关闭页面），
 * 否则提示 msg；其它 what（请求失败）交给 onError
 */
public class ReplyHandler extends Handler {

	private final Activity activity;
	private final String done;

	public ReplyHandler(Activity activity, String done) {
		// Binding to the main looper lets the overrides touch views and finish the activity,
		// whatever thread sends the message.
		super(Looper.getMainLooper());
		this.activity = activity;
		this.done = done;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			onError(msg.what);
			return;
		}
		try {
			// A missing code reads as 0 and a missing msg as an empty string, so such a reply
			// reaches onFail with empty text.
			JSONObject reply = new JSONObject(msg.obj.toString());
			if (reply.optInt("code") == 200) {
				onOk(reply);
			} else {
				onFail(reply.optString("msg"));
			}
		} catch (JSONException e) {
			// Text that is not JSON, or a JSONException thrown by an onOk override, ends up here
			// as 数据错误.
			onFail("数据错误");
		}
	}

	/**
	 * Subclasses that call super, like LoginHandler, get both the toast and the finish after their
	 * own work.
	 */
	protected void onOk(JSONObject reply) throws JSONException {
		Utils.showToast(done);
		activity.finish();
	}

	protected void onFail(String msg) {
		Utils.showToast(msg);
	}

	/**
	 * Every what other than 1 goes to onFail, so an override of onFail also covers network
	 * failures.
	 */
	protected void onError(int what) {
		onFail("网络错误");
	}
}
