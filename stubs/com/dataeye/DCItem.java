// Stand-in for DataEye's item reports: see DCAgent.
package com.dataeye;

public class DCItem {
    public static void buy(String itemId, String itemType, int itemCount, int virtualCurrency, String currencyType, String consumePoint) {
        DCAgent.report("DCItem.buy", itemId, itemType, itemCount, virtualCurrency, currencyType, consumePoint);
    }

    public static void get(String itemId, String itemType, int itemCount, String reason) {
        DCAgent.report("DCItem.get", itemId, itemType, itemCount, reason);
    }

    public static void consume(String itemId, String itemType, int itemCount, String reason) {
        DCAgent.report("DCItem.consume", itemId, itemType, itemCount, reason);
    }
}
