// Stand-in for DataEye's account reports: see DCAgent.
package com.dataeye;

public class DCAccount {
    public static void login(String accountId) {
        DCAgent.report("DCAccount.login", accountId);
    }

    public static void setGameServer(String gameServer) {
        DCAgent.report("DCAccount.setGameServer", gameServer);
    }

    public static void setAccountType(int accountType) {
        DCAgent.report("DCAccount.setAccountType", accountType);
    }

    public static void setLevel(int level) {
        DCAgent.report("DCAccount.setLevel", level);
    }
}
