package com.brasafen.plugin.uc;

public final class R {

    public static final class drawable {
        public static final int dotline = 0x7f020096;
        public static final int ic_launcher = 0x7f020097;
        public static final int uc = 0x7f020099;
    }

    public static final class id {
        public static final int btnEnterPay = 0x7f0c0073;
        public static final int btnLogin = 0x7f0c00ad;
        public static final int btnLogout = 0x7f0c00af;
        public static final int btnOtherApi = 0x7f0c0074;
        public static final int btnRole = 0x7f0c00ae;
        public static final int buttonAdd = 0x7f0c007d;
        public static final int buttonCharge = 0x7f0c00a6;
        public static final int buttonClearOutput = 0x7f0c008e;
        public static final int buttonDel = 0x7f0c007e;
        public static final int buttonGameData = 0x7f0c008f;
        public static final int buttonReset = 0x7f0c00a7;
        public static final int buttonSubmit = 0x7f0c007f;
        public static final int checkBoxPayContinueCharge = 0x7f0c00a5;
        public static final int checkboxNeedSign = 0x7f0c00a8;
        public static final int editTextAccountId = 0x7f0c00a4;
        public static final int editTextAmount = 0x7f0c00a0;
        public static final int editTextCategory = 0x7f0c0076;
        public static final int editTextKey = 0x7f0c0079;
        public static final int editTextNotifyUrl = 0x7f0c00a2;
        public static final int editTextOutputs = 0x7f0c0091;
        public static final int editTextPayCustomInfo = 0x7f0c009b;
        public static final int editTextPayGrade = 0x7f0c0095;
        public static final int editTextPayOrderId = 0x7f0c009d;
        public static final int editTextPayProdName = 0x7f0c009e;
        public static final int editTextPayRoleId = 0x7f0c0093;
        public static final int editTextPayRoleName = 0x7f0c0097;
        public static final int editTextPayServerId = 0x7f0c0099;
        public static final int editTextValue = 0x7f0c007b;
        public static final int gameDataJsonText = 0x7f0c0080;
        public static final int layout0 = 0x7f0c0075;
        public static final int layout1 = 0x7f0c0078;
        public static final int layout2 = 0x7f0c007a;
        public static final int layout3 = 0x7f0c007c;
        public static final int layoutGameContainer = 0x7f0c0072;
        public static final int layouta = 0x7f0c0077;
        public static final int logoutButton = 0x7f0c0090;
        public static final int reset2 = 0x7f0c00b6;
        public static final int roleIdEdit2 = 0x7f0c00b2;
        public static final int roleLevelEdit2 = 0x7f0c00b4;
        public static final int roleNameEdit2 = 0x7f0c00b3;
        public static final int splash = 0x7f0c00aa;
        public static final int splash_img_1 = 0x7f0c00ac;
        public static final int splash_img_full = 0x7f0c00ab;
        public static final int submit = 0x7f0c00b5;
        public static final int textViewAmount = 0x7f0c009f;
        public static final int textViewPayAccountId = 0x7f0c00a3;
        public static final int textViewPayCustomInfo = 0x7f0c009a;
        public static final int textViewPayGrade = 0x7f0c0094;
        public static final int textViewPayNotifyUrl = 0x7f0c00a1;
        public static final int textViewPayOrderId = 0x7f0c009c;
        public static final int textViewPayOutputs = 0x7f0c00a9;
        public static final int textViewPayRoleId = 0x7f0c0092;
        public static final int textViewPayRoleName = 0x7f0c0096;
        public static final int textViewPayServerId = 0x7f0c0098;
        public static final int zoneIdEdit2 = 0x7f0c00b0;
        public static final int zoneNameEdit2 = 0x7f0c00b1;
    }

    public static final class layout {
        public static final int game = 0x7f030026;
        public static final int gamedatacfg = 0x7f030027;
        public static final int otherapi = 0x7f030030;
        public static final int paycfg = 0x7f030031;
        public static final int splash_full_screen = 0x7f030035;
        public static final int splash_screen = 0x7f030036;
        public static final int splashscreen = 0x7f030037;
        public static final int submit_role = 0x7f030038;
    }

    public static final class string {
        public static final int app_name = 0x7f050038;
    }
}
