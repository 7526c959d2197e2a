package com.brasafen.plugin.umeng;

public final class R {
    public static final class layout {
		public static final int splash_screen=0x7f030036;
		public static final int splash_full_screen=0x7f030035;
    }
    public static final class id {
    	public static final int splash=0x7f0c00aa;
    	public static final int splash_img_1=0x7f0c00ac;
    	public static final int splash_img_full=0x7f0c00ab;
    }
    public static final class string {
		public static final int app_name=0x7f050038;
    }
}
