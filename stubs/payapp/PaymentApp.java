/*
 * A stand-in for the Alipay and WeChat payment apps, which can't be had here: it is handed the
 * payment order and answers unpaid. Only a test may set paid.
 */
package payapp;

import android.content.Context;

public class PaymentApp {
    public static boolean paid = false;

    public static boolean pay(Context context, String order) {
        return paid;
    }
}
