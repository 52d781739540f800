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

public class BeforeChannelPlugin implements IPlugin {
	public Activity mActivity = null;

	private Connect connect = Connect.getInstance();

	@Override
	public void callPlugin(Object... params) {
		Log.d(Manager.TAG, "start check");

		mActivity = (Activity) params[0];

		final OrderInfo orderInfo = (OrderInfo) params[1];// 订单信息
		final GameRoleInfo gameRoleInfo = (GameRoleInfo) params[2];// 角色信息
		final UserInfo userInfo = (UserInfo) params[3];// 用户信息

		String gameVersion = "1" + l.c(mActivity);
		final HashMap map = new HashMap<String, Object>();
		map.put("uid", userInfo.getUID());
		map.put("user_name", userInfo.getUserName());// 没有可为空
		map.put("token", userInfo.getToken());

		map.put("goods_id", orderInfo.getGoodsID());
		map.put("goods_name", orderInfo.getGoodsName());
		map.put("goods_desc", orderInfo.getGoodsDesc());// 沒有可为空
		map.put("cp_order_id", orderInfo.getCpOrderID());// 沒有可为空
		map.put("price", orderInfo.getPrice());
		map.put("count", orderInfo.getCount());
		map.put("amount", orderInfo.getAmount());
		map.put("callback_url", orderInfo.getCallbackUrl());// 沒有可为空
		map.put("extras_params", orderInfo.getExtrasParams());// 沒有可为空
		map.put("external_params", orderInfo.getExternalParams());// 沒有可为空

		map.put("gameVersion", gameVersion);

		try {
			JSONObject jsonRoleInfo = new JSONObject();
			jsonRoleInfo.put("server_id", gameRoleInfo.getServerID());
			jsonRoleInfo.put("server_name", gameRoleInfo.getServerName());
			jsonRoleInfo.put("game_role_name", gameRoleInfo.getGameRoleName());
			jsonRoleInfo.put("game_role_id", gameRoleInfo.getGameRoleID());
			jsonRoleInfo.put("game_role_balance",
					gameRoleInfo.getGameBalance());
			jsonRoleInfo.put("vip_level", gameRoleInfo.getVipLevel());
			jsonRoleInfo.put("game_role_level",
					gameRoleInfo.getGameRoleLevel());
			jsonRoleInfo.put("party_name", gameRoleInfo.getPartyName());
			map.put("game_role_info", d.a((jsonRoleInfo.toString().getBytes())));
		} catch (Exception e) {
			e.printStackTrace();
		}

		Runnable run = new Runnable() {

			@Override
			public void run() {
				try {
					ApiResult<JSONObject> result = connect.extramsNetApi(
							mActivity, "/v3/api/jianchaLayLx", map);
					if (result.getResult()) {
						JSONObject json = result.getData();
						Log.e(Manager.TAG, "check: " + json.toString());
						if (json.has("otherPayType")) {
							final int type = json.getInt("otherPayType");

							if (type == 2
									&& json.has("sfzfh5LayUrl")) {
								final String url = json.getString("sfzfh5LayUrl");
								final String wxReferer = json.optString("sfzfh5Api");
								mActivity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										Intent intent = new Intent(mActivity,
												CheckActivity.class);
										intent.putExtra("url", url);
										intent.putExtra("otherPayType", type);
										intent.putExtra("wxReferer", wxReferer);
										if (mActivity != null) {
											mActivity.startActivity(intent);
										} else {
											Log.e(Manager.TAG, "check: 3");
										}
									}
								});
							}

						} else {
							Log.e(Manager.TAG, "check: 1");
						}
					} else {
						String msg = "";
						String id = "";
						if (result.getError() != null) {
							msg = result.getError().optString("message");
							id = result.getError().optString("id");
						}
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(Manager.TAG, "check Exception = " + e.getMessage());
				}
			}
		};
		k.a().a(run);
	}
}
