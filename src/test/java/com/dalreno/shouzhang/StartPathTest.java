/*
 * Robolectric tests of the app's start, each reading state from the Application's shared
 * preferences. Most tests set flags such as privacy_policy_approved or ads_enabled, launch
 * IndexActivity with the package's launcher intent, call the inherited settle to let pending work
 * finish, and check the intent that nextStarted returns. Stopping the inherited backend makes the
 * remote config load fail. One test drives activity lifecycles through controllers to move the app
 * to the background and back. The other checks whether the ad state in AdManager was set on or
 * off.
 */
package com.dalreno.shouzhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import account.callbacks.AppUtils;
import ad.config.TtAdProvider;
import app.ads.AdManager;
import app.config.ConfigStore;
import app.core.AdConfig;
import app.core.WebPageFragment;
import rallatro.ads.fallback.GdtAdProvider;

import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.ui.activity.MainActivity;
import com.draveto.module.smartapp.base.SmartFragmentActivity;

/** The app's start: the application, the privacy agreement, loading the remote config, the home shelf. */
public class StartPathTest extends AppRun {
    /**
     * The Robolectric application, whose preferences the tests write before a launch and read
     * after it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts IndexActivity with the same intent a launcher would send for this package.
     */
    private IndexActivity launch() {
        return start(IndexActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void theApplicationSetsUpAdsAndRecordsTheFirstInstalledVersion() {
        // These checks need only application setup; no activity is started.
        assertEquals(MainActivity.class, AdConfig.instance.mainActivityClass);
        // List.equals compares in order, so TtAdProvider must come first and GdtAdProvider second.
        assertEquals(List.of(TtAdProvider.class, GdtAdProvider.class), ads.combine.AdManager.getInstance().adClasses);
        // Had no value been written, the default 0 would be read here.
        assertEquals(1, app.getSharedPreferences("smart_pref", Context.MODE_PRIVATE).getInt("first_install_version_code", 0));
    }

    @Test
    public void aFirstRunAsksForTheAgreementAndAcceptingReachesTheShelfWithTheDefaultGroup() {
        IndexActivity index = launch();
        // With no stored approval, the agreement dialog's title is shown on first launch.
        assertEquals("欢迎使用手帐", ((TextView) index.findViewById(R.id.title)).getText().toString());
        index.findViewById(R.id.btn_yes).performClick();
        settle();

        assertTrue(AppUtils.getBoolean(app, "privacy_policy_approved", false));
        // A stored vip_config shows that the remote config load finished before MainActivity was
        // started.
        assertTrue(ConfigStore.hasConfig(app, "vip_config"));
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(index.isFinishing());

        MainActivity main = start(MainActivity.class, next);
        List<AccountsGroupTable> shelf = main.accountsAdapter.b_4;
        // A fresh install's shelf holds the default notebook plus a trailing add-button entry, so
        // two items.
        assertEquals(2, shelf.size());
        assertEquals("我的手帐本", shelf.get(0).getTitle());
        assertTrue(shelf.get(1).isAddBtn());
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        IndexActivity index = launch();
        index.findViewById(R.id.btn_no).performClick();
        // Declining finishes the screen without writing the approval flag.
        assertTrue(index.isFinishing());
        assertFalse(AppUtils.getBoolean(app, "privacy_policy_approved", false));
    }

    @Test
    public void aLaterRunOrAnInstallFromAnEarlierVersionGoesStraightThrough() {
        // With the approval already stored, the agreement is skipped.
        AppUtils.putBoolean(app, "privacy_policy_approved", true);
        launch();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        AppUtils.putBoolean(app, "privacy_policy_approved", false);
        // The second half clears the approval but stores 0 as the first installed version; commit
        // writes it at once, before the next launch, and the start still goes straight to
        // MainActivity.
        app.getSharedPreferences("smart_pref", Context.MODE_PRIVATE).edit().putInt("first_install_version_code", 0).commit();
        launch();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theTermsLinkOpensTheFilledInTermsPage() {
        IndexActivity index = launch();
        TextView message = index.findViewById(R.id.message);
        // The first clickable span in the agreement text is the terms link.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        links[0].onClick(message);

        Intent page = nextStarted();
        assertEquals(SmartFragmentActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(WebPageFragment.class.getName(), page.getStringExtra("extra_fragment_class_name"));
        String html = page.getStringExtra("extra_data");
        assertTrue(html.contains(AdConfig.instance.companyName));
        // The @company_name placeholder in the page HTML has been replaced with AdConfig's company
        // name.
        assertFalse(html.contains("@company_name"));
    }

    @Test
    public void withoutTheConfigServerLoadingOffersWifiSettingsOrGoingOn() {
        // With the backend stopped the config load fails, so no activity is started and a dialog
        // appears instead.
        backend.stop();
        launch().findViewById(R.id.btn_yes).performClick();
        settle();
        assertNull(nextStarted());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button opens Wi-Fi settings, and the same dialog's negative button then
        // goes on to MainActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void adsStayOffWhenTheUserTurnedThemOff() {
        AppUtils.putBoolean(app, "privacy_policy_approved", true);
        launch();
        assertTrue(AdManager.adsEnabled);

        // ads_enabled set to false is read at the next launch and turns AdManager.adsEnabled off.
        AppUtils.putBoolean(app, "ads_enabled", false);
        launch();
        assertFalse(AdManager.adsEnabled);
    }

    @Test
    public void comingBackFromTheBackgroundShowsTheAppOpenAd() {
        AppUtils.putBoolean(app, "privacy_policy_approved", true);
        ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class).setup();
        settle();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        controllers.add(main);
        // IndexActivity is destroyed so that only MainActivity remains when the app goes to the
        // background.
        index.pause().stop().destroy();
        settle();

        // Stopping and then restarting MainActivity moves the app to the background and back.
        main.pause().stop();
        settle();
        main.start().resume();
        settle();
        Intent ad = nextStarted();
        assertNotNull(ad);
        // Only the class suffix is checked, since several ad packages each define a
        // SplashActivity; MainActivity stays RESUMED underneath it.
        assertTrue(ad.getComponent().getClassName().endsWith(".SplashActivity"));
        assertEquals(Lifecycle.State.RESUMED, main.get().getLifecycle().getCurrentState());
    }

    @Test
    public void eachSplashAdScreenClosesWhenItsAdEnds() {
        AppUtils.putBoolean(app, "privacy_policy_approved", true);
        launch(); // the start sets up the ad SDKs
        // Each provider's splash screen, started with an empty intent, finishes by itself here.
        assertTrue(start(com.draveto.module.rallatro.ttad.SplashActivity.class, new Intent()).isFinishing());
        assertFalse(AdManager.splashFallback); // the ad was shown to its end
        assertTrue(start(com.draveto.module.rallatro.gdt.SplashActivity.class, new Intent()).isFinishing());
        assertTrue(start(com.draveto.module.rallatro.huawei.SplashActivity.class, new Intent()).isFinishing());
        assertFalse(AdManager.paused);
    }
}
