/*
 * Opens the app's static pages and reads package metadata for them. The three document openers
 * each launch SmartFragmentActivity with the WebPageFragment class name and HTML built from an
 * asset. Each prefers an app-level asset and falls back to a bundled smartapp copy when that asset
 * is missing. The other page openers use the same host activity with a different fragment class
 * name and no data. The metadata getters catch exceptions and return a fallback value instead of
 * failing.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.content.res.AppCompatResources;

import app.core.PrivacyPolicyHtml;
import app.core.WebPageFragment;
import app.dialogs.startup.AboutFragment;
import app.dialogs.startup.FeedbackFragment;
import app.ixlaria.usercenter.VipCenterFragment;
import app.util.AssetReader;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

/**
 * 默认模板页面工具类
 */
public final class DefaultStylePageUtils {

    // 打开隐私政策
    public static void openPrivacyPolicy(Activity activity) {
        // Every opener targets this same host activity and differs only in the fragment class name
        // and the optional extra_data it adds.
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name",
                WebPageFragment.class.getName());
        Context context = activity.getApplicationContext();
        // If privacy_policy.html is not among the app's assets, the smartapp/ copy is used
        // instead.
        String assetPage = AssetReader.exists(context,
                "privacy_policy.html") ? "privacy_policy.html" :
                "smartapp/smartapp_ixlaria_privacy_policy.html";
        // The HTML is built here before launch and travels as an intent extra.
        intent.putExtra("extra_data",
                PrivacyPolicyHtml.buildPolicyHtml(context, assetPage));
        activity.startActivity(intent);
    }

    // 打开用户协议
    public static void openTermsOfService(Activity activity) {
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name",
                WebPageFragment.class.getName());
        Context context = activity.getApplicationContext();
        // Same fallback rule as the privacy policy, keyed on terms_service.html.
        String assetPage = AssetReader.exists(context,
                "terms_service.html") ? "terms_service.html" :
                "smartapp/smartapp_ixlaria_terms_service.html";
        intent.putExtra("extra_data",
                PrivacyPolicyHtml.buildPolicyHtml(context, assetPage));
        activity.startActivity(intent);
    }

    // 打开会员协议
    public static void openVipContract(Activity activity) {
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name",
                WebPageFragment.class.getName());
        Context context = activity.getApplicationContext();
        // Same fallback rule, keyed on vip_contract.html.
        String assetPage = AssetReader.exists(context,
                "vip_contract.html") ? "vip_contract.html" :
                "smartapp/smartapp_ixlaria_vip_contract.html";
        intent.putExtra("extra_data",
                PrivacyPolicyHtml.buildPolicyHtml(context, assetPage));
        activity.startActivity(intent);
    }

    public static String getAppName(Context ctx) {
        try {
            ApplicationInfo applicationInfo = ctx.getApplicationInfo();
            if (applicationInfo != null) {
                int labelRes = applicationInfo.labelRes;
                // labelRes 0 means the label is literal text in nonLocalizedLabel; otherwise the
                // string resource is resolved for the current locale. If nonLocalizedLabel is
                // null, toString throws and the catch falls through to the package name.
                return labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString() : ctx.getString(labelRes);
            }
        } catch (Exception e) {

        }
        // Reached when applicationInfo is null or any lookup threw.
        return ctx.getPackageName();
    }

    public static Drawable getAppIcon(Context ctx) {
        try {
            // If the lookup throws, for example NameNotFoundException, the platform's default app
            // icon is returned.
            return ctx.getPackageManager()
                    .getApplicationIcon(ctx.getPackageName());
        } catch (Exception e) {
            return AppCompatResources.getDrawable(ctx,
                    android.R.drawable.sym_def_app_icon);
        }
    }

    public static String getVersionName(Context ctx) {
        try {
            PackageInfo pi = ctx.getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            if (pi != null) {
                // A null versionName is returned as null; "Unknown" covers only a failed lookup.
                return pi.versionName;
            }
        } catch (Exception e) {

        }
        return "Unknown";
    }

    public static int getVersionCode(Context ctx) {
        try {
            PackageInfo pi = ctx.getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            if (pi != null) {
                // Returns the int versionCode; 0 signals that the lookup failed.
                return pi.versionCode;
            }
        } catch (Exception e) {

        }
        return 0;
    }

    public static void openMarketListing(Activity activity) {
        try {
            // The market: scheme needs an installed store app; without one, startActivity throws
            // ActivityNotFoundException, which is caught and logged.
            Uri uri = Uri.parse(
                    "market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Starts the store in its own task rather than on this activity's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("DefaultStylePageUtils", "gotoMarket failed", e);
        }
    }

    public static void openFeedbackPage(Activity activity) {
        // Passes only the fragment class name; the page gets no extra_data.
        Intent intent =
                new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name",
                FeedbackFragment.class.getName());
        activity.startActivity(intent);
    }

    public static void openFaqPage(Activity activity) {
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name",
                AboutFragment.class.getName());
        activity.startActivity(intent);
    }

    public static void openPreferencesPage(Activity activity) {
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name",
                VipCenterFragment.class.getName());
        activity.startActivity(intent);
    }

}
