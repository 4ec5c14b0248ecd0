/*
 * Starts MainActivity under Robolectric and checks what its startup does, driving the update and
 * review flows through the Play testing fakes and the ads through their load callbacks. Results
 * are read from views, static fields and the shadow log. Settings in c_2 and the interstitial
 * property live in objects that outlive each activity, so reset undoes what tests change.
 */
package com.lanvalin.walljson

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ads.AdmobInterstitial
import callback.TaskListener
import com.bumptech.glide.c_2
import com.google.android.gms.ads.AdView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import com.pink.wallpaper.pinkcolor.backgrounds.offline.wallpapers.pinkwallpaper.girly.hd.R
import java.io.File
import java.security.MessageDigest
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLog
import slidingnav.NavLayout

/**
 * setup runs the activity through create, start, resume and visible, so the result behaves as
 * after a normal launch.
 */
fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/**
 * Runs main-looper tasks posted within the next two seconds of fake time, so settle frames and
 * task callbacks finish before the asserts.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

/**
 * Depth-first search for the first TextView whose text equals text; null when none matches.
 */
fun findText(view: View, text: String): TextView? = when {
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
    else -> null
}

fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Read before any test changes it, so reset can restore the original unit id.
     */
    private val interstitialUnit = c_2.interstitialAdUnitId

    @After
    fun reset() {
        c_2.adNetwork = "ADMOB"
        c_2.redirect = "0"
        c_2.interstitialAdUnitId = interstitialUnit
        AdmobInterstitial.interstitialAd = null
    }

    @Test
    fun startWrapsContentInSideMenu() {
        val activity = start()
        val content = activity.findViewById<View>(R.id.activity_main)
        assertTrue(content.parent is NavLayout)
        assertSame(content, activity.findViewById<View>(R.id.toolbar).parent)
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.container).childCount)
        assertTrue(activity.findViewById<View>(R.id.list).isShown)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun saveFolderWaitsForStoragePermission() {
        val activity = start()
        // Startup asks for storage permission with request code 114.
        assertEquals(114, shadowOf(activity).lastRequestedPermission.requestCode)
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A placeholder path shows whether the result handler assigns saveDirectory: a denial
        // leaves it, a grant sets external storage, which must then be a directory.
        MainActivity.saveDirectory = File("unset")
        activity.onRequestPermissionsResult(114, permissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(File("unset"), MainActivity.saveDirectory)
        activity.onRequestPermissionsResult(114, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(Environment.getExternalStorageDirectory(), MainActivity.saveDirectory)
        assertTrue(MainActivity.saveDirectory.isDirectory)

        MainActivity.saveDirectory = File("unset")
        // With the permission already granted, startup sets the folder without waiting for a
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions[0])
        start()
        assertEquals(Environment.getExternalStorageDirectory(), MainActivity.saveDirectory)
    }

    @Test
    fun signingCertificateHashesAreLogged() {
        val app = RuntimeEnvironment.getApplication()
        val signingInfo = Shadow.newInstanceOf(SigningInfo::class.java)
        // A three-byte signature whose SHA-1 digest is computed below the same way and compared as
        // Base64 without line breaks; exactly one log line is expected.
        shadowOf(signingInfo).setSignatures(arrayOf(Signature(byteArrayOf(1, 2, 3))))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signingInfo
        start()
        val sha1 = MessageDigest.getInstance("SHA-1").digest(byteArrayOf(1, 2, 3))
        assertEquals(listOf(Base64.encodeToString(sha1, Base64.NO_WRAP)), logs("Signature"))
    }

    @Test
    fun settingsIdReplacesFWhenSet() {
        // A preset id is kept when no id is stored; once "id" is committed to the Settings
        // preferences, the next start takes 3 from there.
        c_2.settingsId = 7
        start()
        assertEquals(7, c_2.settingsId)
        RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0).edit().putInt("id", 3).commit()
        start()
        assertEquals(3, c_2.settingsId)
    }

    @Test
    fun redirectOpensAddressAndFinishes() {
        c_2.redirect = "1"
        val activity = start()
        // The started intent must be a view intent for redirectUrl, and the activity must finish
        // itself.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(Uri.parse(c_2.redirectUrl), next.data)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun flexibleUpdateStartsAndDownloadOffersRestart() {
        val activity = start()
        // The fake update manager replaces the one startup created and the activity's install
        // listener is registered on it by hand, so the whole flow runs through the fake.
        val update = FakeAppUpdateManager(activity)
        activity.appUpdateManager = update
        update.registerListener(activity.installListener)
        // Version code 2 with flexible updates allowed, which makes TaskListener code 0 start the
        // flow and show the fake's confirmation dialog.
        update.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        update.appUpdateInfo.addOnSuccessListener(TaskListener(activity, 0))
        idle()
        assertTrue(update.isConfirmationDialogVisible)
        update.userAcceptsUpdate()
        // Delivers the flow's result under request code 17326 after the user accepts.
        shadowOf(activity).callOnActivityResult(17326, Activity.RESULT_OK, null)
        // Start and completion of the download move the install state to DOWNLOADED, which the
        // registered listener turns into the snackbar.
        update.downloadStarts()
        update.downloadCompletes()
        idle()
        val content = activity.findViewById<View>(R.id.activity_main)
        assertTrue(findText(content, "An update has just been downloaded.") != null)
        // Clicking the snackbar's RESTART action calls completeUpdate, which the fake shows as its
        // install splash screen.
        findText(content, "RESTART")!!.performClick()
        assertTrue(update.isInstallSplashScreenVisible)
    }

    @Test
    fun reviewIsLaunchedOnSuccessAndFailureLogged() {
        val activity = start()
        idle()
        // Startup's own review request must fail here and be logged by TaskListener with a
        // ReviewException.
        assertTrue(ShadowLog.getLogsForTag("TaskListener").any { it.throwable is ReviewException })
        var launched = false
        // Subclassed only to record that launchReviewFlow was called.
        val review = object : FakeReviewManager(activity) {
            override fun launchReviewFlow(activity: Activity, info: ReviewInfo) =
                super.launchReviewFlow(activity, info).also { launched = true }
        }
        activity.reviewManager = review
        review.requestReviewFlow().addOnCompleteListener(TaskListener(activity, 3))
        idle()
        assertTrue(launched)
    }

    @Test
    fun admobRunsConsentAndAds() {
        val activity = start()
        // Exactly one consent log line, the success message, so no form error was logged.
        assertEquals(listOf("consent information updated"), logs("Consent"))
        // The banner is the first child of layAds; once loaded it holds one child of its own.
        val banner = activity.findViewById<ViewGroup>(R.id.layAds).getChildAt(0) as AdView
        assertEquals(c_2.bannerAdUnitId, banner.adUnitId)
        assertEquals(1, banner.childCount)
        assertEquals(c_2.interstitialAdUnitId, AdmobInterstitial.interstitialAd!!.adUnitId)
        // One AppOpenAd log line naming the configured unit means the open ad was shown once.
        assertEquals(listOf("shown: " + c_2.openAdUnitId), logs("AppOpenAd"))
    }

    @Test
    fun emptyAdUnitFailsAndOtherNetworkRunsNoAds() {
        // An empty unit id makes the load fail, so interstitialAd stays null and one error is
        // logged.
        c_2.interstitialAdUnitId = ""
        start()
        assertNull(AdmobInterstitial.interstitialAd)
        assertEquals(1, logs("AdmobInterstitial").size)

        // Cleared so the second start's checks see only its own output.
        ShadowLog.clear()
        // With a network other than ADMOB, no banner is added and consent, open ad and SDK
        // initialization log nothing.
        c_2.adNetwork = "OTHER"
        val activity = start()
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.layAds).childCount)
        assertEquals(emptyList<String>(), logs("Consent") + logs("AppOpenAd") + logs("Ads"))
    }
}
