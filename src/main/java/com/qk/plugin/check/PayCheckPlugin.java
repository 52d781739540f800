/*
 * Runs just before a payment. It builds request parameters from the passed user, order and role
 * objects and sends them to a check endpoint. When the response carries otherPayType 2 and a page
 * URL, it opens CheckActivity with that URL. The role fields go into one JSON object that is
 * passed through d.a and stored as a single parameter. Request and response handling live in a
 * Runnable handed to k.a().a, and the activity start is posted back through runOnUiThread.
 */
package com.qk.plugin.check;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.net.ApiResult;
import com.quicksdk.net.Connect;
import com.quicksdk.plugin.IPlugin;
import com.quicksdk.utility.d;
import com.quicksdk.utility.k;
import com.quicksdk.utility.l;

import java.util.HashMap;

import org.json.JSONObject;

public final class PayCheckPlugin implements IPlugin {

	private Connect connect;
	public Activity activity = null;

	public PayCheckPlugin() {
		connect = Connect.getInstance();
	}

	@Override
	public final void callPlugin(Object... objects) {
		Log.d(CheckPluginRegistrar.tag, "start check");
		// The caller must pass exactly this order: activity, order, role, user; a different order
		// or type fails here with a ClassCastException.
		activity = (Activity) objects[0];
		final OrderInfo orderInfo = (OrderInfo) objects[1];
		final GameRoleInfo gameRoleInfo = (GameRoleInfo) objects[2];
		final UserInfo userInfo = (UserInfo) objects[3];

		final HashMap params = new HashMap();
		params.put("uid", userInfo.getUID());// 用户id
		params.put("user_name", userInfo.getUserName());// 用户名
		params.put("token", userInfo.getToken());// token

		params.put("goods_id", orderInfo.getGoodsID());// 商品id
		params.put("goods_name", orderInfo.getGoodsName());// 商品名
		params.put("goods_desc", orderInfo.getGoodsDesc());// 商品信息
		params.put("cp_order_id", orderInfo.getCpOrderID());// 订单号
		params.put("price", orderInfo.getPrice());// 价格
		params.put("count", orderInfo.getCount());// 数量
		params.put("amount", orderInfo.getAmount());// 总价
		params.put("callback_url", orderInfo.getCallbackUrl());// 回调地址
		params.put("extras_params",
				orderInfo.getExtrasParams() );// 透传字段
		params.put("external_params",
				orderInfo.getExternalParams() );
		// The literal "1" is prefixed to the string from l.c, so a value of "25" is sent as "125".
		params.put("gameVersion", "1" + l.c(activity));

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("server_id", gameRoleInfo.getServerID());// 区服id
			jsonObject.put("server_name", gameRoleInfo.getServerName());// 区服名称
			jsonObject.put("game_role_name", gameRoleInfo.getGameRoleName());// 角色名称
			jsonObject.put("game_role_id", gameRoleInfo.getGameRoleID());// 角色ID
			jsonObject.put("game_role_balance", gameRoleInfo.getGameBalance());// 元宝数量
			jsonObject.put("vip_level", gameRoleInfo.getVipLevel());// vip等级
			jsonObject.put("game_role_level", gameRoleInfo.getGameRoleLevel());// 等级
			jsonObject.put("party_name", gameRoleInfo.getPartyName());// 仙盟
			// If building the role JSON throws, the exception is only printed, and the request
			// still goes out without game_role_info.
			params.put("game_role_info",
					d.a((jsonObject.toString().getBytes())));
		} catch (Exception e) {
			e.printStackTrace();
		}

		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				try {
					// The request reads params and the activity field when the runnable runs, not
					// when it was built.
					final ApiResult<JSONObject> result = connect.extramsNetApi(
							activity, "/v3/api/jianchaLayLx", params);
					// On an unsuccessful result the method returns without opening any page, so
					// payment continues as normal.
					if (result.getResult()) {
						final JSONObject data = result.getData();
						Log.e(CheckPluginRegistrar.tag, "check: "
								+ data.toString());
						if (data.has("otherPayType")) {
							final int otherPayType = data.getInt("otherPayType");
							// Only type 2 with a URL present leads anywhere; any other type, or a
							// missing URL, ends the check silently.
							if (otherPayType == 2 && data.has("sfzfh5LayUrl")) {
								final String url = data
										.getString("sfzfh5LayUrl");
								// sfzfh5Api may be absent; the page opens with an empty referer.
								final String wxReferer = data
										.optString("sfzfh5Api");
								// 跳转h5
								activity.runOnUiThread(new Runnable() {
									// This runs on the UI thread because startActivity must be
									// called from there; the extras carry the URL, type and
									// referer to CheckActivity.
									@Override
									public void run() {
										Intent intent = new Intent(activity,
												CheckActivity.class);
										intent.putExtra("url", url);
										intent.putExtra("otherPayType",
												otherPayType);
										intent.putExtra("wxReferer", wxReferer);
										if (activity != null) {
											activity.startActivity(intent);
										} else {
											Log.e(CheckPluginRegistrar.tag,
													"check: 3");
										}
									}
								});
							}

						} else {
							Log.e(CheckPluginRegistrar.tag, "check: 1");
						}
					} else {
						if (null != result.getError()) {
							String message = result.getError().optString(
									"message");
							String code = result.getError().optString("id");
						}

						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(CheckPluginRegistrar.tag,
							"check Exception = " + e.getMessage());
				}

			}
		};
		k.a().a(runnable);
	}
}
