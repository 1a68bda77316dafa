package org.andengine;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f050000;
        public static final int ga_debug=0x7f050002;
        public static final int ga_reportUncaughtExceptions=0x7f050001;
    }
    public static final class dimen {
        public static final int padding_large=0x7f060002;
        public static final int padding_medium=0x7f060001;
        public static final int padding_small=0x7f060000;
    }
    public static final class drawable {
        public static final int button_blue=0x7f020000;
        public static final int close_button=0x7f020001;
        public static final int ic_action_search=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int ic_launcher_=0x7f020004;
        public static final int ic_launcher__=0x7f020005;
    }
    public static final class id {
        public static final int cancel=0x7f090003;
        public static final int menu_settings=0x7f090006;
        public static final int message=0x7f090000;
        public static final int rate=0x7f090001;
        public static final int rateLater=0x7f090002;
        public static final int webview=0x7f090005;
        public static final int webviewLayout=0x7f090004;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int appirater=0x7f030001;
        public static final int webview=0x7f030002;
        public static final int webviewlayout=0x7f030003;
    }
    public static final class menu {
        public static final int activity_main=0x7f080000;
    }
    public static final class string {
        public static final int app_name=0x7f04000d;
        public static final int app_title=0x7f040001;
        public static final int days_before_reminding=0x7f040004;
        public static final int days_until_prompt=0x7f040002;
        public static final int ga_appName=0x7f04000c;
        public static final int ga_trackingId=0x7f04000b;
        public static final int hello_world=0x7f04000e;
        public static final int launches_until_prompt=0x7f040003;
        public static final int market_url=0x7f040000;
        public static final int menu_settings=0x7f04000f;
        public static final int rate=0x7f040008;
        public static final int rate_cancel=0x7f04000a;
        public static final int rate_later=0x7f040009;
        public static final int rate_message=0x7f040007;
        public static final int rate_title=0x7f040006;
        public static final int test_mode=0x7f040005;
        public static final int title_activity_main=0x7f040010;
        public static final int twitter_callback=0x7f040011;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }
}
