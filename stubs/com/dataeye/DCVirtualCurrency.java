// Stand-in for DataEye's payment reports: see DCAgent.
package com.dataeye;

public class DCVirtualCurrency {
    public static void paymentSuccess(String orderId, String iapId, double currencyAmount, String currencyType, String paymentType) {
        DCAgent.report("DCVirtualCurrency.paymentSuccess", orderId, iapId, currencyAmount, currencyType, paymentType);
    }
}
