/*
 * Holds two static helpers. sendFeedback posts a user feedback report asynchronously and reports a
 * boolean outcome to a listener. buildPolicyHtml reads a privacy-policy HTML template from the
 * assets and fills its placeholders. The list and table placeholders are filled from optional JSON
 * merge assets. The other placeholders are filled from ConfigStore, DefaultStylePageUtils and
 * AdConfig.instance.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import app.config.ConfigStore;

import app.dialogs.startup.FeedbackResultCallback;

import app.network.NetworkConfig;

import app.permission.DefaultStylePageUtils;

import app.util.AssetReader;

import app.data.DataStore;

import okhttp3.ResponseBody;

import h.v;

import retrofit2.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrivacyPolicyHtml {

    /**
     * Receives true only when the request got a response with a successful HTTP status, and false
     * in every other case.
     */
    public interface FeedbackListener {
        void onFeedbackResult(boolean result);
    }

    /**
     * Returns right after enqueuing the request, and the result arrives later through the
     * listener. A null listener is allowed and simply gets no result. The base URL is
     * AdConfig.instance.feedbackUrl, and FeedbackApi's relative report path is appended to it.
     */
    public static void sendFeedback(Context context, String reportText, String userContact, FeedbackListener feedbackResultCallback) {
        // Supplies the systemVersion and deviceModel values sent as the sys_version and
        // sys_platform fields.
        NetworkConfig.NetworkInfo information = NetworkConfig.getInfo();
        v.b_2 builder = new v.b_2();
        h.a0.a.a_2 converterFactory = h.a0.a.a_2.c();
        builder.d.add(converterFactory);
        builder.a(AdConfig.instance.feedbackUrl);
        FeedbackApi feedbackApi = builder.b().b(FeedbackApi.class);
        try {
            // The arguments bind by position to FeedbackApi.report's parameters. Device_mode takes
            // DataStore.getDeviceModel(), while sys_platform takes information.deviceModel, and
            // sys_name is always the literal "Android".
            feedbackApi.report(
                    context.getPackageName(),
                    DefaultStylePageUtils.getVersionName(context),
                    reportText,
                    userContact,
                    DataStore.getDeviceId(context),
                    DataStore.getDeviceModel(),
                    information.systemVersion,
                    information.deviceModel,
                    "Android").enqueue(new retrofit2.Callback<ResponseBody>() {
                // No response arrived, for example because the connection failed, so the result is
                // false.
                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    if (feedbackResultCallback != null) {
                        ((FeedbackResultCallback) feedbackResultCallback).onFeedbackResult(false);
                    }
                }

                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A response with a non-2xx status still arrives here, and it is reported as
                    // false through isSuccessful().
                    if (feedbackResultCallback != null) {
                        ((FeedbackResultCallback) feedbackResultCallback).onFeedbackResult(response.isSuccessful());
                    }
                }
            });
        } catch (Exception e) {
            // An exception thrown while creating or enqueuing the call is reported as false right
            // away on the caller's thread, not later through the enqueued callback.
            if (feedbackResultCallback != null) {
                ((FeedbackResultCallback) feedbackResultCallback).onFeedbackResult(false);
            }
        }
    }

    public static String buildPolicyHtml(Context context, String assetName) {
        String policyHtml = AssetReader.readAsset(context, assetName);

        // Each of the two sections, access-to-information and third-party SDK, gets three
        // renderings. They match the unsuffixed, "_ixlaria" and "_meitastyle" placeholder forms.
        StringBuilder accessInformationBuilder = new StringBuilder();
        StringBuilder sdkInformationBuilder = new StringBuilder();
        StringBuilder accessInformationStyledBuilder = new StringBuilder();
        StringBuilder sdkInformationStyledBuilder = new StringBuilder();
        StringBuilder accessInformationAltStyledBuilder = new StringBuilder();
        StringBuilder sdkInformationAltStyledBuilder = new StringBuilder();

        // Both paths are checked in this order, and a missing one is skipped. Entries from the
        // first file therefore come before those of the second in every builder.
        ArrayList<String> assetNameList = new ArrayList<>();
        assetNameList.add("privacy_policy_merge.json");
        assetNameList.add("smartapp/privacy_policy_merge.json");
        for (String assetNameItem : assetNameList) {
            if (AssetReader.exists(context, assetNameItem)) {
                try {
                    JSONObject jsonObject = new JSONObject(AssetReader.readAsset(context, assetNameItem));
                    try {
                        if (jsonObject.has("append_to_access_to_information")) {
                            JSONArray informationArray = jsonObject.getJSONArray("append_to_access_to_information");
                            // getString throws when "title" or "description" is missing. Both
                            // values are read before that entry's append, so a failing entry adds
                            // nothing, and later entries and the SDK section of the same file are
                            // skipped.
                            for (int i = 0; i < informationArray.length(); ++i) {
                                JSONObject informationObj = informationArray.getJSONObject(i);
                                // %1s sets a minimum width of 1, so an empty title or description
                                // becomes one space. For example, title "Camera" with description
                                // "Scan" gives "<h4>Camera</h4>\n<ul><li
                                // class=\"qx-li\">Scan</li></ul>".
                                String prefix = "<h4>%1s</h4>\n<ul><li class=\"qx-li\">%2s</li></ul>";
                                accessInformationBuilder.append(String.format(prefix, informationObj.getString("title"), informationObj.getString("description")));
                                // For the same entry this gives
                                // "<strong>Camera：</strong>Scan<br/><br/>", with a full-width
                                // colon after the title.
                                String prefixStyled = "<strong>%1s：</strong>%s<br/><br/>";
                                accessInformationStyledBuilder.append(String.format(prefixStyled, informationObj.getString("title"), informationObj.getString("description")));
                                String prefixAltStyled = "<strong>%1s：</strong>%s<br/><br/>";
                                // The alternate access rendering uses the same format as the
                                // styled one, so the two builders end up with identical text.
                                accessInformationAltStyledBuilder.append(String.format(prefixAltStyled, informationObj.getString("title"), informationObj.getString("description")));
                            }
                        }
                        if (jsonObject.has("append_to_third_party_sdk")) {
                            JSONArray informationArray = jsonObject.getJSONArray("append_to_third_party_sdk");
                            for (int i = 0; i < informationArray.length(); ++i) {
                                JSONObject informationObj = informationArray.getJSONObject(i);
                                // Each SDK gets one table row with six cells in a fixed column
                                // order. The cells are appended one by one, so a missing key
                                // partway through leaves that row's earlier cells already in the
                                // builder.
                                sdkInformationBuilder.append("<tr>");
                                sdkInformationBuilder.append(String.format("<td>%s</td>", informationObj.getString("sdk_name")));
                                sdkInformationBuilder.append(String.format("<td>%s</td>", informationObj.getString("sdk_package_name")));
                                sdkInformationBuilder.append(String.format("<td>%s</td>", informationObj.getString("sdk_usage")));
                                sdkInformationBuilder.append(String.format("<td>%s</td>", informationObj.getString("use_personal_info")));
                                sdkInformationBuilder.append(String.format("<td>%s</td>", informationObj.getString("use_permission")));
                                sdkInformationBuilder.append(String.format("<td>%s</td>", informationObj.getString("official_link")));
                                sdkInformationBuilder.append("</tr>");

                                // Each field becomes its own paragraph, with a fixed label in the
                                // template followed by the JSON value.
                                String sdkNameStyle = "<p><span style=\"font-family: 宋体; font-size: 14px;\">SDK名称：<span style=\"font-family: 宋体; font-size: 14px;\">%s</span></span></p>";
                                sdkInformationStyledBuilder.append(String.format(sdkNameStyle, informationObj.getString("sdk_name")));
                                String sdkPackageNameStyle = "<p><span style=\"font-family: 宋体; font-size: 14px;\">SDK包名：<span style=\"font-family: 宋体; font-size: 14px;\">%s</span></span></p>";
                                sdkInformationStyledBuilder.append(String.format(sdkPackageNameStyle, informationObj.getString("sdk_package_name")));
                                String sdkUsageStyle = "<p><span style=\"font-family: 宋体; font-size: 14px;\">SDK用途：<span style=\"font-family: 宋体; font-size: 14px;\">%s</span></span></p>";
                                sdkInformationStyledBuilder.append(String.format(sdkUsageStyle, informationObj.getString("sdk_usage")));
                                String personalInfoStyle = "<p><span style=\"font-family: 宋体; font-size: 14px;\">可能获取的个人信息类型：<span style=\"font-family: 宋体; font-size: 14px;\">%s</span></span></p>";
                                sdkInformationStyledBuilder.append(String.format(personalInfoStyle, informationObj.getString("use_personal_info")));
                                String permissionStyle = "<p><span style=\"font-family: 宋体; font-size: 14px;\">调用的设备权限：<span style=\"font-family: 宋体; font-size: 14px;\">%s</span></span></p>";
                                sdkInformationStyledBuilder.append(String.format(permissionStyle, informationObj.getString("use_permission")));
                                // The official link is passed twice, so it serves as both the href
                                // and the visible text. The empty trailing paragraphs space one
                                // SDK block from the next.
                                String linkStyle = "<p><span style=\"font-family: Calibri; font-size: 14px;\">官网链接：<span style=\"font-family: Calibri;font-size: 14px;\"><a href=\"%1s\">%2s</a> </span></span></p><p><span style=\"font-family: Calibri; font-size: 14px;\"><br/></span></p><p><span style=\"font-family: Calibri; font-size: 14px;\"></span></p>";
                                sdkInformationStyledBuilder.append(String.format(linkStyle, informationObj.getString("official_link"), informationObj.getString("official_link")));

                                // The alternate SDK rendering reuses exactly the styled templates,
                                // so it ends up identical to sdkInformationStyledBuilder.
                                sdkInformationAltStyledBuilder.append(String.format(sdkNameStyle, informationObj.getString("sdk_name")));
                                sdkInformationAltStyledBuilder.append(String.format(sdkPackageNameStyle, informationObj.getString("sdk_package_name")));
                                sdkInformationAltStyledBuilder.append(String.format(sdkUsageStyle, informationObj.getString("sdk_usage")));
                                sdkInformationAltStyledBuilder.append(String.format(personalInfoStyle, informationObj.getString("use_personal_info")));
                                sdkInformationAltStyledBuilder.append(String.format(permissionStyle, informationObj.getString("use_permission")));
                                sdkInformationAltStyledBuilder.append(String.format(linkStyle, informationObj.getString("official_link"), informationObj.getString("official_link")));
                            }
                        }
                    } catch (Exception ex) {
                        // A malformed entry stops processing of this file; earlier entries are kept.
                    }
                } catch (Exception ex) {
                    // Unparsable file is skipped.
                }
            }
        }

        // Suffixed placeholders are replaced before their shorter prefixes.
        return policyHtml
                .replace("@append_to_access_to_information_meitastyle", accessInformationAltStyledBuilder.toString())
                .replace("@append_to_third_party_sdk_meitastyle", sdkInformationAltStyledBuilder.toString())
                .replace("@append_to_access_to_information_ixlaria", accessInformationStyledBuilder.toString())
                .replace("@append_to_third_party_sdk_ixlaria", sdkInformationStyledBuilder.toString())
                .replace("@append_to_access_to_information", accessInformationBuilder.toString())
                .replace("@append_to_third_party_sdk", sdkInformationBuilder.toString())
                .replace("@append_to_when_ads_enable_defaultStyle",
                        !TextUtils.isEmpty(ConfigStore.getConfig(context, "ads_config"))
                                ? "<li class=\"qx-li\">当您同意展示<b>个性化广告</b>服务或参与用户分析研究时（广告内容可能展示于本服务内），我们将基于必要的实现目的使用或共享您的部分信息，例如您的设备、订单、位置等信息。当您不同意展示个性化广告服务时，您可以在app内的设置-隐私页面，关闭个性化广告服务。</li>"
                                : "")
                .replace("@app_name", DefaultStylePageUtils.getAppName(context))
                .replace("@company_name", AdConfig.instance.companyName)
                .replace("@contact_email", AdConfig.instance.contactEmail)
                .replace("@reg_address", AdConfig.instance.regAddress)
                .replace("@office_address", AdConfig.instance.officeAddress)
                .replace("@contact_name", AdConfig.instance.contactName)
                .replace("@contact_phone", AdConfig.instance.contactPhone);
    }


}
