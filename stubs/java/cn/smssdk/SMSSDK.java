// Plain stand-in for the SMS code service: it sends no message.
package cn.smssdk;

public class SMSSDK {

    public static void getVerificationCode(String country, String phone) {
    }
}
