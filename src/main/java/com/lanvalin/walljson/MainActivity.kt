/*
 * Sets up the app's main screen. It asks for storage write access and picks a save folder, and
 * logs digests of the app's signing certificates. It wraps the layout's content in a sliding side
 * menu whose entries come from resource arrays chosen by c_2.menuType. Picking an entry closes the
 * menu and puts a ScreenFragment, titled from the same arrays, into the container. onCreate also
 * starts Play in-app update and review requests and then, unless c_2.redirect sends the user to a
 * URL, runs consent and ad setup according to c_2.adNetwork. saveDirectory and the screen index
 * fields live in the companion and outlast any one activity instance, and showUpdateSnackbar
 * offers a restart through a snackbar.
 */
package com.lanvalin.walljson

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdmobInterstitial
import ads.AdmobOpenAd
import ads.AdsInitListener
import ads.ConsentErrorListener
import ads.ConsentLoadedListener
import ads.ConsentState
import appcompat.ActionListener
import banner.BannerAds
import callback.TaskListener
import callback.UpdateInstallListener
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.UserMessagingPlatform
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentRequestParameters
import drawer.DrawerAdapter
import drawer.DrawerItem
import drawer.OnItemPickListener
import java.io.File
import java.security.MessageDigest
import java.util.ArrayList
import slidingnav.NavBuilder
import slidingnav.NavLayout
import toggle.MenuClickConsumer
import toggle.ToggleDrawerLayout
import toggle.ToggleListener
import transform.CombinedTransformation
import transform.ValueTransformation
import com.pink.wallpaper.pinkcolor.backgrounds.offline.wallpapers.pinkwallpaper.girly.hd.R

/**
 * Also serves as the drawer adapter's OnItemPickListener, so taps on menu entries arrive in
 * onItemPicked.
 */
class MainActivity : AppCompatActivity(), OnItemPickListener {
    /**
     * Menu labels for the current menuType, set in onCreate before any createMenuItem call, which
     * indexes this array by position.
     */
    var screenTitles: Array<String>? = null
    /**
     * Menu icons parallel to screenTitles by position; an entry stays null where the icon array
     * holds no resource id.
     */
    var screenIcons: Array<Drawable?>? = null
    /**
     * The sliding root built in onCreate; onItemPicked dereferences it with !!, so it must be set
     * before the first pick.
     */
    var drawerLayout: NavLayout? = null

    // in-app review
    lateinit var reviewManager: ReviewManager

    // in-app update
    lateinit var appUpdateManager: AppUpdateManager
    var menuAdapter: DrawerAdapter? = null
    /**
     * The same instance is registered in onCreate and unregistered in onDestroy, and removal only
     * matches when the instance is identical.
     */
    val installListener = UpdateInstallListener(this)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

            // The save folder is chosen here only when write access is already granted; otherwise
            // onRequestPermissionsResult chooses it after the user answers.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // Request code 114 must match the one checked in onRequestPermissionsResult, or
                // the answer is ignored there.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    114
                )
            } else {
                if (com.bumptech.glide.c_2.v == "2") {

                }

                // API 31 and below save into Pictures, newer versions into the storage root
                var file: File? = null
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
                    file = File(
                        Environment
                            .getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES
                            )
                            .toString() + "/"
                    )
                } else {
                    file = File(Environment.getExternalStorageDirectory().toString() + "/")
                }
                // saveDirectory is lateinit, so it stays unset while access is not granted, and
                // reading it before then throws UninitializedPropertyAccessException.
                saveDirectory = file


                // mkdirs also creates any missing parent folders; an existing folder is left as it
                // is.
                if (!saveDirectory.exists()) {
                    saveDirectory.mkdirs()
                }


            }
            

        // Collects a Base64 digest of each signing certificate and logs each one at error level;
        // nothing else in this activity reads the list.
        val sharedSignaturesList: MutableList<String?> = ArrayList()

        var signatures: Array<Signature?>

        try {
            val packageInfo = packageManager.getPackageInfo(
                packageName,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) PackageManager.GET_SIGNING_CERTIFICATES else PackageManager.GET_SIGNATURES
            )

            // On API 28 and up, an app with several signers reports its current signers, while a
            // single signer reports its whole certificate history, so rotated keys also appear.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                signatures = if (packageInfo.signingInfo.hasMultipleSigners()) {
                    packageInfo.signingInfo.apkContentsSigners
                } else {
                    packageInfo.signingInfo.signingCertificateHistory
                }
            } else {
                signatures = packageInfo.signatures
            }
        } catch (e: Exception) {
            // Any failure during the lookup leaves an empty array, so the digest loop below runs
            // zero times and nothing is logged.
            signatures = arrayOfNulls(0)
        }

        for (signature in signatures) {
            // "SHA" is the Java alias for SHA-1, which gives 20 bytes; these encode to 28 Base64
            // characters plus the newline that Base64.DEFAULT appends, and trim removes that
            // newline.
            val md = MessageDigest.getInstance("SHA")
            md.update(signature!!.toByteArray())

            try {
                val base64 = Base64.encodeToString(md.digest(), Base64.DEFAULT)
                sharedSignaturesList.add(base64.trim())
            } catch (e: Exception) {
            }
        }

        val filteredSharedSignaturesList: MutableList<String?> = ArrayList()

        // Keeps only non-blank digests; isBlank already covers isEmpty, so the first test adds
        // nothing.
        for (signature in sharedSignaturesList) {
            if (!signature!!.isEmpty() && !signature.isBlank()) {
                filteredSharedSignaturesList.add(signature)
            }
        }

        val filteredSharedSignaturesArray: Array<String?> =
            filteredSharedSignaturesList.toTypedArray()

        for (signature in filteredSharedSignaturesArray) {
            Log.e("Signature", signature!!)
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The toolbar must be the action bar before the drawer toggle below binds to it.
        setSupportActionBar(toolbar)

        // settingsId is replaced by the "Settings" preference "id", and its current value is the
        // default when that key is unset.
        com.bumptech.glide.c_2.settingsId =
            getSharedPreferences("Settings", MODE_PRIVATE).getInt("id", com.bumptech.glide.c_2.settingsId)

        // NavBuilder only carries settings here; the sliding layout is assembled step by step
        // below from the values it holds.
        val navBuilder = NavBuilder(this)
        navBuilder.toolbar = toolbar
        navBuilder.menuOpened = false
        navBuilder.contentClickableWhenMenuOpened = false
        navBuilder.savedState = savedInstanceState
        navBuilder.menuLayoutRes = R.layout.menu_left_drawer

        // move the activity content into the sliding root layout
        if (navBuilder.contentView == null) {
            navBuilder.contentView = findViewById<ViewGroup>(android.R.id.content)
        }
        // The content view must hold exactly one child, the inflated activity_main, because that
        // single view becomes the sliding root; any other count throws.
        if (navBuilder.contentView.childCount != 1) {
            throw IllegalStateException(getString(R.string.srn_ex_bad_content_view))
        }
        val contentView = navBuilder.contentView
        val rootView = contentView.getChildAt(0)
        // The child is detached first because a view can have only one parent, and it is added
        // again under NavLayout.
        contentView.removeAllViews()
        val layout = NavLayout(this)
        layout.id = R.id.srn_root_layout
        val transformations = navBuilder.transformations
        // With no transformations configured, 0.65 and a rounded 8 dp value are combined; for
        // example, density 2.75 gives Math.round(22.0) = 22 pixels, and density 1.5 gives 12.
        val rootTransformation = if (transformations.isEmpty()) {
            CombinedTransformation(
                listOf(
                    ValueTransformation(1, 0.65f),
                    ValueTransformation(
                        0,
                        Math.round(resources.displayMetrics.density * 8).toFloat()
                    )
                )
            )
        } else {
            CombinedTransformation(transformations)
        }
        layout.setRootTransformation(rootTransformation)
        layout.setMaxDragDistance(navBuilder.dragDistance)
        layout.setGravity(navBuilder.gravity)
        layout.setRootView(rootView)
        layout.setContentClickableWhenMenuOpened(navBuilder.contentClickableWhenMenuOpened)
        // Copies the builder's listeners into the layout's own lists, so anything added to the
        // builder after this point never reaches the layout.
        for (listener in navBuilder.dragListeners) {
            layout.dragListeners.add(listener)
        }
        for (listener in navBuilder.dragStateListeners) {
            layout.dragStateListeners.add(listener)
        }
        // A menu view set on the builder wins. Otherwise menuLayoutRes, set to menu_left_drawer
        // above, is inflated with layout as the parent for layout params but not attached yet.
        if (navBuilder.menuView == null) {
            if (navBuilder.menuLayoutRes == 0) {
                throw IllegalStateException(getString(R.string.srn_ex_no_menu_view))
            }
            navBuilder.menuView = LayoutInflater.from(this).inflate(navBuilder.menuLayoutRes, layout, false)
        }
        val menuView = navBuilder.menuView
        if (navBuilder.toolbar != null) {
            // ActionBarDrawerToggle takes a DrawerLayout, so ToggleDrawerLayout, given layout as
            // its adaptee, lets the standard toggle be bound to the sliding menu.
            val toggleLayout = ToggleDrawerLayout(this)
            toggleLayout.setAdaptee(layout)
            val toggle = ActionBarDrawerToggle(
                navBuilder.activity, toggleLayout, navBuilder.toolbar,
                R.string.srn_drawer_open, R.string.srn_drawer_close
            )

            // sync the toggle icon with the current drawer state
            toggle.syncState()

            // Registered on both the drag and drag-state lists of layout, so the toggle hears
            // position changes as well as state changes.
            val toggleListener = ToggleListener(toggle, menuView)
            layout.dragListeners.add(toggleListener)
            layout.dragStateListeners.add(toggleListener)
        }
        val menuClickConsumer = MenuClickConsumer(this)
        menuClickConsumer.setMenuHost(layout)
        // Children are drawn in the order they are added, so the content root sits on top of the
        // click consumer and the menu lies at the bottom.
        layout.addView(menuView)
        layout.addView(menuClickConsumer)
        layout.addView(rootView)
        contentView.addView(layout)
        if (navBuilder.savedState == null && navBuilder.menuOpened) {
            layout.changeMenuVisibility(1.0f, false)
        }
        layout.setMenuLocked(false)

        drawerLayout = layout

        var screenIcons: Array<Drawable?>
        // The icon array follows menuType, and so does the titles array below. Both arrays must list
        // screens in the same order, with at least as many entries as the menu positions used.
        // Slots whose resource id is 0 stay null.
        when (com.bumptech.glide.c_2.menuType) {
            "2" -> {
                val icons = resources.obtainTypedArray(R.array.ld_activityScreenIconscat)
                screenIcons = arrayOfNulls(icons.length())
                for (i in 0..<icons.length()) {
                    val id = icons.getResourceId(i, 0)
                    if (id != 0) {
                        screenIcons[i] = ActivityCompat.getDrawable(this, id)
                    }
                }
                // recycle hands the TypedArray back to the framework; it must not be read after
                // this call.
                icons.recycle()
            }

            "3" -> {
                val icons = resources.obtainTypedArray(R.array.ld_activityScreenIconscatmore)
                screenIcons = arrayOfNulls(icons.length())
                for (i in 0..<icons.length()) {
                    val id = icons.getResourceId(i, 0)
                    if (id != 0) {
                        screenIcons[i] = ActivityCompat.getDrawable(this, id)
                    }
                }
                icons.recycle()
            }

            else -> {
                val icons = resources.obtainTypedArray(R.array.ld_activityScreenIcons)
                screenIcons = arrayOfNulls(icons.length())
                for (i in 0..<icons.length()) {
                    val id = icons.getResourceId(i, 0)
                    if (id != 0) {
                        screenIcons[i] = ActivityCompat.getDrawable(this, id)
                    }
                }
                icons.recycle()
            }
        }
        // The local array shadows the field until it is copied here, and createMenuItem reads only
        // the field.
        this.screenIcons = screenIcons

        screenTitles = when (com.bumptech.glide.c_2.menuType) {
            "2" -> resources.getStringArray(R.array.ld_activityScreenTitlescate)
            "3" -> resources.getStringArray(R.array.ld_activityScreenTitlescatemore)
            else -> resources.getStringArray(R.array.ld_activityScreenTitles)
        }

        // Each branch sets the companion indices to menu positions and builds one DrawerItem per
        // position, so menuType "2" needs at least 7 titles and icons, "3" at least 6 and the
        // default at least 8.
        if (com.bumptech.glide.c_2.menuType == "2") {
            secondScreenIndex = 1
            thirdScreenIndex = 2
            fourthScreenIndex = 3
            fifthScreenIndex = 4
            sixthScreenIndex = 5
            seventhScreenIndex = 6
            val items = arrayOfNulls<DrawerItem>(7)


            items[0] = createMenuItem(0)
            items[0]!!.isEnabled = true
            items[1] = createMenuItem(secondScreenIndex)
            items[2] = createMenuItem(thirdScreenIndex)
            items[3] = createMenuItem(fourthScreenIndex)
            items[4] = createMenuItem(fifthScreenIndex)
            items[5] = createMenuItem(sixthScreenIndex)
            items[6] = createMenuItem(seventhScreenIndex)

            menuAdapter = DrawerAdapter(listOf<DrawerItem?>(*items))
            menuAdapter!!.onItemPickListener = this
        } else if (com.bumptech.glide.c_2.menuType == "3") {
            // Menu type "3" never assigns fourthScreenIndex, and neither "2" nor "3" assigns
            // firstScreenIndex. Those fields keep their earlier value, 0 in a fresh process,
            // because companion fields outlast the activity.
            secondScreenIndex = 1
            thirdScreenIndex = 2
            fifthScreenIndex = 3
            sixthScreenIndex = 4
            seventhScreenIndex = 5
            val items = arrayOfNulls<DrawerItem>(6)
            items[0] = createMenuItem(0)
            items[0]!!.isEnabled = true
            items[1] = createMenuItem(secondScreenIndex)
            items[2] = createMenuItem(thirdScreenIndex)
            items[3] = createMenuItem(fifthScreenIndex)
            items[4] = createMenuItem(sixthScreenIndex)
            items[5] = createMenuItem(seventhScreenIndex)
            menuAdapter = DrawerAdapter(listOf<DrawerItem?>(*items))
            menuAdapter!!.onItemPickListener = this
        } else {
            // Here every index is one higher than in "2" because position 1 goes to
            // firstScreenIndex; for example, fifthScreenIndex is 5 here but 4 in "2".
            firstScreenIndex = 1
            secondScreenIndex = 2
            thirdScreenIndex = 3
            fourthScreenIndex = 4
            fifthScreenIndex = 5
            sixthScreenIndex = 6
            seventhScreenIndex = 7
            val items = arrayOfNulls<DrawerItem>(8)
            items[0] = createMenuItem(0)
            items[0]!!.isEnabled = true
            items[1] = createMenuItem(firstScreenIndex)
            items[2] = createMenuItem(secondScreenIndex)
            items[3] = createMenuItem(thirdScreenIndex)
            items[4] = createMenuItem(fourthScreenIndex)
            items[5] = createMenuItem(fifthScreenIndex)
            items[6] = createMenuItem(sixthScreenIndex)
            items[7] = createMenuItem(seventhScreenIndex)
            menuAdapter = DrawerAdapter(listOf<DrawerItem?>(*items))
            menuAdapter!!.onItemPickListener = this
        }


        val list = findViewById<RecyclerView>(R.id.list)
        // Nested scrolling is off, so the menu list does not hand its scroll over to enclosing
        // scrolling parents.
        list.isNestedScrollingEnabled = false
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = menuAdapter

        // The adapter is attached to the list before the first entry is selected, and menuAdapter
        // is non-null here because every branch above assigns it.
        menuAdapter!!.selectItem(0)



        // The listener is registered before update info is requested, so install progress from a
        // flow started by the success callback, TaskListener with 0, can reach it.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.registerListener(installListener)
        appUpdateManager.appUpdateInfo.addOnSuccessListener(TaskListener(this, 0))

        // Falls back to the activity itself if no application context is available.
        val applicationContext: Context = if (getApplicationContext() != null)
            getApplicationContext()
        else
            this

        reviewManager = ReviewManagerFactory.create(applicationContext)
        // The review flow request starts now; completion goes to TaskListener with 3 and failure
        // to TaskListener with 2.
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener(TaskListener(this, 3))
        request.addOnFailureListener(TaskListener(this, 2))

        // When redirect is "1", redirectUrl is opened in a viewer and this activity finishes,
        // skipping the consent and ad setup below.
        if (com.bumptech.glide.c_2.redirect == "1") {
            // By this point the update and review requests are already running; onDestroy still
            // unregisters installListener after finish, because appUpdateManager was assigned
            // above.
            val uri: Uri = Uri.parse(com.bumptech.glide.c_2.redirectUrl)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
            finish()
            return
        }

        when (com.bumptech.glide.c_2.adNetwork) {
            "ADMOB" -> {
                val consentBuilder = ConsentRequestParameters.Builder()
                // Every consent request sent from here is tagged as under the age of consent.
                consentBuilder.setTagForUnderAgeOfConsent(true)
                val consentRequestParameters = consentBuilder.build()


                // The parameters and consent information are stored in ConsentState before the
                // update is requested, so both are set by the time ConsentLoadedListener or
                // ConsentErrorListener runs.
                ConsentState.requestParameters = consentRequestParameters
                ConsentState.consentInformation = UserMessagingPlatform.getConsentInformation(this)
                ConsentState.consentInformation!!.requestConsentInfoUpdate(
                    this, ConsentState.requestParameters,
                    ConsentLoadedListener(
                        this@MainActivity
                    ),
                    ConsentErrorListener()
                )
            }


            else -> {}
        }

        // MobileAds init, the interstitial and the open ad happen only when adNetwork is "ADMOB".
        // The banner call below runs whatever adNetwork holds.
        if (com.bumptech.glide.c_2.adNetwork == "ADMOB") {
            val initializationListener = AdsInitListener()
            // The Mobile Ads SDK is started with AdsInitListener as its completion callback.
            MobileAds.initialize(this, initializationListener)
        }

        BannerAds.show(
            this,
            findViewById<RelativeLayout>(R.id.layAds)
        )

        if (com.bumptech.glide.c_2.adNetwork == "ADMOB") {
            // The interstitial is loaded with its unit id and five keywords, all read from c_2.
            AdmobInterstitial.load(
                this,
                com.bumptech.glide.c_2.interstitialAdUnitId,
                com.bumptech.glide.c_2.keyword1,
                com.bumptech.glide.c_2.keyword2,
                com.bumptech.glide.c_2.keyword3,
                com.bumptech.glide.c_2.keyword4,
                com.bumptech.glide.c_2.keyword5
            )
        }
        if (com.bumptech.glide.c_2.adNetwork == "ADMOB") {
            AdmobOpenAd.load(this, com.bumptech.glide.c_2.openAdUnitId)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 17326 is handled. Inside the when, the RESULT_OK branch's inner test
        // is false, so a toast and a debug log appear only for the cancel and update-failed
        // results.
        if (requestCode == 17326) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (resultCode != Activity.RESULT_OK) {
                        Toast.makeText(this, "RESULT_OK$resultCode", Toast.LENGTH_LONG).show()
                        Log.d("RESULT_OK  :", "" + resultCode)
                    }
                }

                Activity.RESULT_CANCELED -> {
                    if (resultCode != Activity.RESULT_OK) {
                        Toast.makeText(this, "RESULT_CANCELED$resultCode", Toast.LENGTH_LONG).show()
                        Log.d("RESULT_CANCELED  :", "" + resultCode)
                    }
                }

                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    if (resultCode != Activity.RESULT_OK) {
                        Toast.makeText(
                            this,
                            "RESULT_IN_APP_UPDATE_FAILED$resultCode",
                            Toast.LENGTH_LONG
                        ).show()
                        Log.d("RESULT_IN_APP_FAILED:", "" + resultCode)
                    }
                }
            }


            // On RESULT_OK a returned URI grant is persisted so access survives restarts; the
            // update flow's result carries none. takeFlags keeps only the read and write
            // flags the result actually carries.
            if (resultCode == Activity.RESULT_OK && data?.data != null) {
                // data.data is non-null here because of the check above, so the !! below cannot
                // fail.
                val sdPickerUri: Uri? = data.data
                val takeFlags: Int =
                    data.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                Log.i("TAG", "takePersistableUriPermission: " + sdPickerUri)
                this.contentResolver.takePersistableUriPermission(sdPickerUri!!, takeFlags)
            }
        }
    }


    override fun onDestroy() {
        // Pairs with registerListener in onCreate; appUpdateManager is assigned there before the
        // redirect return, so it is set here unless onCreate failed earlier.
        appUpdateManager.unregisterListener(installListener)
        super.onDestroy()
    }

    /**
     * Back presses are consumed without calling super, so back neither finishes the activity nor
     * pops fragments.
     */
    override fun onBackPressed() {}

    fun createMenuItem(position: Int): DrawerItem {
        // position indexes both screenIcons and screenTitles, so it must be below both lengths; a
        // null icon is passed through as it is.
        val item = DrawerItem(screenIcons!![position], screenTitles!![position])
        // icon tints are resolved but not stored on the item
        ActivityCompat.getColor(this, R.color.textColorSecondary)
        item.textTint = ActivityCompat.getColor(this, R.color.textColorPrimary)
        ActivityCompat.getColor(this, R.color.colorAccent)
        item.selectedTextTint = ActivityCompat.getColor(this, R.color.colorAccent)
        return item
    }

    fun showFragment(fragment: Fragment?) {
        val fm = getSupportFragmentManager()
        val fragmentTransaction = fm.beginTransaction()
        // replace drops whatever fragment is in R.id.container; commit is asynchronous, and a null
        // fragment throws at the !!.
        fragmentTransaction.replace(R.id.container, fragment!!)
        fragmentTransaction.commit()
    }

    /** Closes the menu and shows the picked screen. */
    override fun onItemPicked(position: Int) {
        drawerLayout!!.changeMenuVisibility(0f, true)
        val screen = ScreenFragment()
        // position indexes screenTitles directly, which matches because in every menuType branch
        // the adapter item at index i was built from position i.
        screen.arguments = Bundle().apply { putString("title", screenTitles!![position]) }
        showFragment(screen)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Matches code 114 sent from onCreate; an empty grantResults, as when the request is
        // interrupted, is treated as a denial.
        if (requestCode == 114) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // API 31 and below save into Pictures, newer versions into the storage root
                var file: File? = null
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
                    file = File(
                        Environment
                            .getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES
                            )
                            .toString() + "/"
                    )
                } else {
                    file = File(Environment.getExternalStorageDirectory().toString() + "/")
                }
                // Same folder rule as in onCreate: Pictures up to API 31, otherwise the storage
                // root, and saveDirectory is only set once access is granted.
                saveDirectory = file


                if (!saveDirectory.exists()) {
                    saveDirectory.mkdirs()
                }
            } else {
                if (com.bumptech.glide.c_2.v == "2") {

                } else {

                }
            }
        }
    }

    /**
     * Companion fields belong to the process rather than to one activity, so their values survive
     * activity recreation.
     */
    companion object {
        lateinit var saveDirectory: File

        /**
         * Menu positions set in onCreate per menuType; a field a branch does not assign keeps the
         * value it already had.
         */
        var firstScreenIndex: Int = 0
        var secondScreenIndex: Int = 0
        var thirdScreenIndex: Int = 0
        var fourthScreenIndex: Int = 0
        var fifthScreenIndex: Int = 0
        var sixthScreenIndex: Int = 0
        var seventhScreenIndex: Int = 0
        var lastScreenIndex: Int = 0

        fun showUpdateSnackbar(activity: MainActivity) {
            // The search for a snackbar parent starts at the activity_main view. If that view is
            // not found, the loop runs once with null and the method throws below.
            var currentView: View? = activity.findViewById<View>(R.id.activity_main)

            // Inisialisasi parent untuk Snackbar
            var snackbarParent: ViewGroup? = null

            // Walks up the parent chain: a CoordinatorLayout is taken at once, the content
            // FrameLayout ends the walk, and any other FrameLayout is kept as a fallback, with
            // higher ones replacing lower ones.
            do {
                if (currentView is CoordinatorLayout) {
                    snackbarParent = currentView
                    break
                }
                if (currentView is FrameLayout) {
                    if (currentView.id == android.R.id.content) {
                        snackbarParent = currentView
                        break
                    }
                    snackbarParent = currentView
                }
                if (currentView != null) {
                    val parentView = currentView.parent
                    // A parent that is not a View, such as the view root, ends the walk.
                    currentView = if (parentView is View) parentView else null
                }
            } while (currentView != null)

            // The throw only happens when neither a CoordinatorLayout nor any FrameLayout lies on
            // the path upward.
            if (snackbarParent == null) {
                throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            }

            // Buat Snackbar
            val snackbar = Snackbar.make(
                snackbarParent,
                "An update has just been downloaded.",
                Snackbar.LENGTH_INDEFINITE
            )

            // ActionListener receives 4 and the activity; tapping RESTART runs it, and
            // LENGTH_INDEFINITE keeps the bar visible until that action or a dismissal.
            val listener = ActionListener(4, activity)
            snackbar.setAction("RESTART", listener)
            // Atur warna teks aksi
            val colorPrimary = activity.resources.getColor(R.color.colorPrimary)
            snackbar.setActionTextColor(colorPrimary)

            // Tampilkan Snackbar
            snackbar.show()
        }
    }
}
