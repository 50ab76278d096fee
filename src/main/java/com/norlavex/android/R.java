package com.norlavex.android;

public final class R {
	public static final class attr {
	}

	public static final class color {
		public static final int fontColor = 0x7f040000;
	}

	public static final class drawable {
		public static final int back = 0x7f020000;
		public static final int background = 0x7f020001;
		public static final int bb = 0x7f020002;
		public static final int bg = 0x7f020003;
		public static final int calcbg = 0x7f020004;
		public static final int cc = 0x7f020005;
		public static final int close = 0x7f020006;
		public static final int icon = 0x7f020007;
		public static final int facebook_icon = 0x7f020008;
		public static final int gg = 0x7f020009;
	}

	public static final class id {
		public static final int FramLayout = 0x7f060000;
		public static final int textView1 = 0x7f060001;
		public static final int editText1 = 0x7f060002;
		public static final int textView2 = 0x7f060003;
		public static final int editText2 = 0x7f060004;
		public static final int calcButton = 0x7f060005;
		public static final int backButtonC = 0x7f060006;
		public static final int AdMobTabLay1 = 0x7f060007;
		public static final int tableLayout1 = 0x7f060008;
		public static final int fmButton = 0x7f060009;
		public static final int ffButton = 0x7f06000a;
		public static final int mmButton = 0x7f06000b;
		public static final int Res = 0x7f06000c;
		public static final int percent = 0x7f06000d;
		public static final int facebookButton = 0x7f06000e;
		public static final int backButton = 0x7f06000f;
	}

	public static final class layout {
		public static final int calculator = 0x7f030000;
		public static final int menu = 0x7f030001;
		public static final int result = 0x7f030002;
	}

	public static final class string {
		public static final int app_name = 0x7f050000;
		public static final int boyText = 0x7f050001;
		public static final int girlText = 0x7f050002;
		public static final int Empty = 0x7f050003;
	}
}
