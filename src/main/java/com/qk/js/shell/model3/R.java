package com.qk.js.shell.model3;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int bg_cancel = 0x7f010000;
        public static final int bg_dialog = 0x7f010001;
        public static final int bg_ok = 0x7f010002;
        public static final int icon = 0x7f010003;
        public static final int public_shape_fff_5dp = 0x7f010004;
        public static final int qk_game_load01 = 0x7f010005;
        public static final int qk_game_load02 = 0x7f010006;
        public static final int qk_game_load03 = 0x7f010007;
        public static final int qk_game_load04 = 0x7f010008;
        public static final int qk_game_load05 = 0x7f010009;
        public static final int qk_game_load06 = 0x7f01000a;
        public static final int qk_game_load07 = 0x7f01000b;
        public static final int qk_game_load08 = 0x7f01000c;
        public static final int qk_game_loadbg = 0x7f01000d;
        public static final int qk_game_loading = 0x7f01000e;
        public static final int splash_img_0 = 0x7f01000f;

        private drawable() {}
    }

    public static final class id {
        public static final int iv_last_splash = 0x7f020000;
        public static final int ll_btn = 0x7f020001;
        public static final int main_web = 0x7f020002;
        public static final int myProgressBar = 0x7f020003;
        public static final int qk_img_loading = 0x7f020004;
        public static final int tv_cancel = 0x7f020005;
        public static final int tv_content = 0x7f020006;
        public static final int tv_ok = 0x7f020007;
        public static final int tv_title = 0x7f020008;
        public static final int wb_main_game = 0x7f020009;

        private id() {}
    }

    public static final class layout {
        public static final int activity_ali_pay = 0x7f030000;
        public static final int activity_main = 0x7f030001;
        public static final int permission_dialog = 0x7f030002;
        public static final int private_dialog = 0x7f030003;
        public static final int qk_game_view_loading = 0x7f030004;

        private layout() {}
    }

    public static final class string {
        public static final int and = 0x7f040000;
        public static final int app_name = 0x7f040001;
        public static final int dialog_private_content = 0x7f040002;
        public static final int dialog_private_name = 0x7f040003;
        public static final int dialog_private_title = 0x7f040004;

        private string() {}
    }

    public static final class style {
        public static final int Animation = 0x7f050000;
        public static final int SplashTheme = 0x7f050001;
        public static final int qk_game_style_loading = 0x7f050002;
        public static final int qk_sdk_dialog = 0x7f050003;

        private style() {}
    }
}
