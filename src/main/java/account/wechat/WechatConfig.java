/*
 * Static holder; appId stays null until some code sets it.
 */
package account.wechat;

/**
 * The WeChat app id the server answered with, kept for the WeChat entry activities.
 */
public class WechatConfig {
    public static String appId;
}
