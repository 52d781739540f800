package com.quicksdk.base;

public final class R {

	private R() {
	}

	public static final class drawable {
		public static final int ic_launcher = 2131165321;
		public static final int qk_game_load01 = 2131165366;
		public static final int qk_game_load02 = 2131165367;
		public static final int qk_game_load03 = 2131165368;
		public static final int qk_game_load04 = 2131165369;
		public static final int qk_game_load05 = 2131165370;
		public static final int qk_game_load06 = 2131165371;
		public static final int qk_game_load07 = 2131165372;
		public static final int qk_game_load08 = 2131165373;
		public static final int qk_game_loadbg = 2131165374;
		public static final int qk_game_loading = 2131165375;

		private drawable() {
		}
	}

	public static final class id {
		public static final int btn_exit = 2131230865;
		public static final int btn_load_reward_ad = 2131230866;
		public static final int btn_logout = 2131230867;
		public static final int btn_payForYou = 2131230868;
		public static final int btn_payMoneyForYou = 2131230869;
		public static final int btn_pay_1fen = 2131230870;
		public static final int btn_pay_1yuan = 2131230871;
		public static final int btn_show_reward_ad = 2131230872;
		public static final int btn_test = 2131230873;
		public static final int btn_uprole = 2131230874;
		public static final int enterGoodsId = 2131231011;
		public static final int enterGoodsMoney = 2131231012;
		public static final int et_ad_rewardId = 2131231021;
		public static final int qk_btn_login = 2131231210;
		public static final int qk_img_loading = 2131231211;
		public static final int roleid = 2131231227;
		public static final int serverid = 2131231253;
		public static final int tv_userInfo = 2131231363;

		private id() {
		}
	}

	public static final class layout {
		public static final int activity_main_test = 2131427356;
		public static final int qk_game_view_loading = 2131427434;

		private layout() {
		}
	}

	public static final class string {
		public static final int app_name = 2131558448;

		private string() {
		}
	}

	public static final class xml {
		public static final int filepaths = 2131755010;
		private xml() {
		}
	}
}
