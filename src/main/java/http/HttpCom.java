/*
 * Holds the server endpoint strings, each built by appending a relative path to URL, along with
 * display texts and class-name strings. Its one helper, POST, builds an xUtils request and can
 * Base64-encode each value. It adds a promote_id read from a FileUtil that is created lazily and
 * shared across calls. It posts asynchronously and reports back through the caller's Handler:
 * what=1 carries the body as a String, and what=2 marks a failure. Callers read msg.obj only when
 * what is 1.
 */
package http;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.welrono.Tools.FileUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 网络接口总类
 */
public class HttpCom {
	/**
	 * Every endpoint constant below is this prefix plus a path, so changing it moves all of them;
	 * for example UserLoginURL becomes this value followed by "user/user_login".
	 */
	public static final String URL = "https://s.gamehub.example/app.php/";//正式
	/**
	 * Created on the first POST call and then reused by all later calls.
	 */
	private static FileUtil fileUtil;
	public static final String DeownloadCenter = "class com.welrono.guild.activity.four.DownloadActivity";
	public static String guize = "活动规则解释权归星河软件所有";
	/**
	 * Joined from literals at compile time into one sentence; the 5% rate and the 100 cap are
	 * fixed text, not values computed here.
	 */
	public static String fenxiang = "邀请您的好友在星河手游下载游戏并进行现金充值，您将会获得"+"充值支付金额"+"5%的平台币邀请奖励，每位好友给您的奖励"+"100"+"平台币封顶，邀请人数不限";
	public static String XieYi = "http://agreement.gamehub.example/media.php?s=/Article/agreement.html";
	public static String DownServer ="com.welrono.guild.manager.DownloadManager";
	public static String TimeServer ="com.welrono.guild.manager.TimeService";
	public static final String FeilName="ShouYou_XingHe";
	
	
	//微信参数
	public static final String AppId="YOUR_WECHAT_APP_ID";
	//登入接口
	public static final String UserLoginURL= URL+"user/user_login";
	
	//游戏分类列表接口
	public static final String GameFenURL= URL+"Game/get_game_type_lists";
	
	//按分类获取游戏列表
	public static final String GameFenDelURL=URL+"Game/get_game_lists_by_type";
	
	//游戏详情接口
	public static final String GameDetUrl=URL+"Game/get_game_detail";
		//游戏详情相关开服
		public static final String GameDetKaifuUrl=URL+"Server/get_server_lists";
		//游戏详情相关礼包
		public static final String GameDetGiftUrl=URL+"Gift/get_gift_lists";
		//游戏详情相关评论
		public static final String GameDetPingLunUrl=URL+"comment/get_comment";
		//游戏详情发表评论
		public static final String GameDetFBPLUrl=URL+"comment/add_comment";
		
		
	//获取头图列表
	public static final String TopTuURL = URL+"Adv/get_slider";
		
	//获取开服时间列表
	public static final String StartServerURL= URL+"Server/get_lists";
	
	//获取全平台礼包接口
		public static  final String GiftSreachURL = URL+"Gift/gift_lists_num";
		
	//游戏搜索接口
	public static final String SreachUrl=URL+"Game/get_game_lists_by_name";
	
	//折扣游戏列表
	public static final String ZhuanQuUrl=URL+"Game/get_discount_game_lists";
	
	//礼包详情
	public static final String GiftDetURL=URL+"Gift/get_detail";
	
	//领取礼包接口
	public static final String LingQuUrl=URL+"Gift/get_novice";
	
	//获取活动列表接口
	public static final String Information=URL+"Article/get_article_lists";
	
	//我的评论
	public static final String MyPinglunURL=URL+"Comment/my_comment_all";
	
	//文章分享链接
	public static final String WenShareURL=URL+"Article/get_share_info";
	
	//用户信息
	public static final String UserInfoUrl=URL+"user/get_user_info";
	
	//签到
	public static final String SignURL=URL+"Point/sign_in";
	
	//签到信息
	public static final String JifenXinURL=URL+"Point/get_sign_in";
	
	//按类型增加积分
	public static final String ShareJifenUrl=URL+"Point/add_point_by_type";
	
	//积分玩法说明
	public static final String JFZNURL=URL+"Point/point_guide";
	
	//积分记录
	public static final String JFJLURL=URL+"Point/get_user_data";
	
	//积分消费记录
	public static final String ZJifenURL=URL+"Point/get_user_spend_point";

	
	//游戏分享获取分享接口
	public static final String GameShareURL= URL+"Game/get_share_info";
	
	//邀请说明分享
	public static final String ShareURL= URL+"Share/get_share_url";
	
	//我的礼包
	public static final String MyGiftURL= URL+"Gift/get_my_gift_record";
	
	//用户储值游戏接口
	public static final String DCGameURL=URL+"Game/get_user_recharge_game";
	
	//我收藏的游戏
	public static final String SCURL=URL+"Game/my_collect_game";

	//收藏游戏
	public static final String ShouCangUrl=URL+"Game/collect_game";
	
	//删除礼包记录
	public static final String DelGiftURL=URL+"Gift/delete_gift_record";
	
	//充值接口
	public static final String PayUrl=URL+"Pay/recharge";
	
	//WFT支付接口
	public static final String WFTpay=URL+"";
	
	//积分兑换平台币
	public static final String JifenDuiURL=URL+"PointShop/point_convert_coin";
	
	//用户转币记录
	public static final String BBJLURL=URL+"User/get_user_bind_coin";
	
	
	//获取平台币折扣接口
	public static final String  DiscountURL=URL+"Game/get_game_recharge_discount";
	
	//我的邀请
	public static final String  MyYaoqingURL=URL+"Share/get_my_invite_record";
	
	//用户邀请信息
	public static final String YaoURL=URL+"Share/get_user_invite_info";
	
	//修改用户信息
	public static final String UserURL=URL+"user/update_user";
	
	//修改密码
	public static final String PasswordURL=URL+"user/change_pwd";
	
	//开机闪图接口
	public static final String ShanPingURL=URL+"user/open_picture";
	
	//账号注册接口
	public static final String AccountResgiterURL=URL+"user/user_register";
	
	//手机注册接口
	public static final String PhoneResgiterURL=URL+"user/user_phone_register";
	
	//忘记密码发送验证码
	public static final String UserForgetPassmsgURL=URL+"user/forget_send_msg";
	
	//忘记密码
	public static final String UserForgetPassURL=URL+"user/forget_password";
	
	//修改用户头像接口
	public static final String TouXiangURL=URL+"Files/upload_head";
	
	//关于我们
	public static final String VisonURL=URL+"Base/about_us";
	
	
	//用户地址列表
	public static final String HuoQuAddressURL=URL+"UserAddress/get_lists";
	
	//默认地址
	public static final String DefaultAddressURL=URL+"UserAddress/get_default";
	
	//添加地址
	public static final String SaveAddressURL=URL+"UserAddress/add";
	
	//编辑地址
	public static final String BJAddressURL=URL+"UserAddress/edit";
	
	//删除地址
	public static final String DelAddressURL=URL+"UserAddress/delete";
	
	//设置默认地址
	public static final String ChageAddressURL=URL+"UserAddress/set_default";
	
	//身份证认证
	public static final String RenZheng=URL+"User/idcard_change";
	
	//我的兑换记录
	public static final String MyDHJLURL=URL+"PointShop/get_user_buy_record";
	
	//积分商城
	public static final String ShoplieUrl=URL+"PointShop/get_lists";
	
	//商品详情
	public static final String ShopDetUrl=URL+"PointShop/get_data";
	
	//商品详情兑换记录
	public static final String ShopJiLuUrl=URL+"PointShop/get_user_buy_record";
	
	//提交信息进行兑换
	public static final String BuyShopUrl=URL+"PointShop/buy";
	//我的兑换详情
	public static final String BuyShopDetUrl=URL+"PointShop/get_buy_record_detail";
	/**
	 * Has the same URL prefix as the others; UserChagePassURL below resolves to exactly the same
	 * string as UserForgetPassURL.
	 */
	public static final String GetdownURL=URL+"Down/down";
	
	//游戏排行榜
	public static final String RankingURL=URL+"game/get_game_rank_lists";
	
	//忘记密码
	public static final String UserChagePassURL=URL+"user/forget_password";
	
	//获取验证码
	public static final String YanzhengURL = URL+"user/send_msg";
	
	/**
	 * Another endpoint built from the shared prefix; the helper below does not use it directly,
	 * because callers pass the address they want.
	 */
	public static final String GET_TOOL_AGE =URL+"user/get_tool_age";

	//POST请求，结果通过handler返回（what=1成功，what=2失败）
	public static void  POST(final Handler handler,String URL,Map<String,String>params,final boolean isCodeing){//true为64编码
		// The URL parameter shadows the class constant, so the request goes to whatever address
		// the caller passes, not to the base prefix.
		RequestParams resuteParams=new RequestParams(URL);
		
		// A null map sends only promote_id; an empty map does the same.
		if(params!=null){
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if(isCodeing){
				String arg = entry.getValue();
				// Uses the platform default charset for the bytes. DEFAULT adds line wrapping and
				// a trailing newline, so "abc" is sent as "YWJj\n".
				String encodeToString = Base64.encodeToString(arg.getBytes(), Base64.DEFAULT);
				resuteParams.addBodyParameter(entry.getKey(),encodeToString);
			}else{
				resuteParams.addBodyParameter(entry.getKey(),entry.getValue());
			}	
		 }
		}
		Log.e("请求参数", URL);
		
		if(fileUtil == null)
			fileUtil = new FileUtil();
		String id = fileUtil.getPromoteId();
		Log.e("获取渠道ID", id+"");
		// Added after the caller's entries and never Base64-encoded, even when isCodeing is true.
		resuteParams.addBodyParameter("promote_id", id);
	
		// A single Message serves the whole request and is filled in by whichever callback fires.
		final Message msg = new Message();
		x.http().post(resuteParams,new Callback.CacheCallback<String>() {
			@Override
			public void onSuccess(String result) {
				msg.what=1;
				try {
					// In encoded mode the server's body is expected to be Base64. A body that
					// fails to decode throws IllegalArgumentException, which the outer catch turns
					// into what=2.
					if(isCodeing){
						Log.e("返回数据", result);
						msg.obj=new String(Base64.decode(result, Base64.DEFAULT), "utf-8");
						handler.sendMessage(msg);
					}else{
						//去除BOM前缀
						try {
							if (result.startsWith("\uFEFF")) {
								result = result.substring(1);
							}
							
						} catch (Exception e) {
							// result为空时保持原值
						}
						msg.obj=result;
						handler.sendMessage(msg);
					}
					
				} catch (Exception e) {
					Log.e("POST+json成功回调出错：", e.toString());
					// The failure message keeps whatever obj was set before the exception, or
					// null.
					msg.what=2;
					handler.sendMessage(msg);
				}
				
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// The error is only logged; the handler gets what=2 with obj left null, so callers
				// cannot see the cause.
				Log.e("POST错误信息", ex.toString());
				 msg.what=2;
				 handler.sendMessage(msg);
			}

			// Nothing is sent on cancellation, so a handler waiting for this request never gets a
			// message.
			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}

			@Override
			public boolean onCache(String result) {
				// Cached text is always Base64-decoded, whatever the isCodeing setting, and is
				// delivered as a success.
				msg.what=1;
				try {
					msg.obj=new String(Base64.decode(result, Base64.DEFAULT),"utf-8");
					handler.sendMessage(msg);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					// On a decoding error nothing is sent to the handler, yet the callback still
					// returns true.
					Log.e("POST+json缓存回调出错：", e.toString());
				}
				return true;
			}
		});
		
	}

}
