/*
 * Hosts the app's single main screen: it applies the saved day or night theme, builds the toolbar
 * and navigation drawer, loads an interstitial ad and places AiimsPapersFragment in the main
 * frame. onCreate must run first, because setupToolbar makes the toolbar the action bar that
 * onPostCreate's drawer toggle relies on. Views are looked up through getViewById's cache. The
 * night-mode preference is read in onCreate and written by the drawer switch, which restarts the
 * activity so that the new theme takes effect.
 */
package com.Pelnevel.aiimssolvedpapers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.material.navigation.NavigationView

class MainActivity : AppCompatActivity() {

    private var drawerToggle: ActionBarDrawerToggle? = null
    private var color: Int = 0
    private lateinit var interstitialAd: InterstitialAd
    /**
     * Stays null until the first getViewById call creates it; maps view ids to found views,
     * including null results.
     */
    private var viewCache : HashMap<Int,View?>? = null

    // Returns the view with the given id, keeping found views in a cache.
    fun getViewById(
            id: Int
    )
            : View? {
        var result: View? = null
        result = when(id) {
            else -> {
                val cache = viewCache
                if(cache != null) {
                    val key = id
                    var view = cache[key]
                    if(view == null) {
                        view = findViewById(id)
                        cache[key] = view
                    }
                    view
                } else {
                    val newCache = HashMap<Int,View?>()
                    viewCache = newCache
                    findViewById<View>(id).also {
                        newCache[id] = it
                    }
                }
            }
        }
        return result
    }

    private fun initLayout() {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Non-null only after onPostCreate has run setupDrawer, so a configuration change before
        // that would throw.
        drawerToggle!!.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)


        // The theme must be chosen before super.onCreate and setContentView so that the inflated
        // layout uses it. With no saved value, the light theme is used.
        val sharedPreferences = getSharedPreferences(AdConfig.NightmodeFile, Context.MODE_PRIVATE)

        if (sharedPreferences.getBoolean(AdConfig.Nightmode, false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            setTheme(R.style.AppThemeDark)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            setTheme(R.style.AppTheme)
        }
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Installs a VM policy built with no detections or penalties set, replacing any earlier
        // one.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        setContentView(R.layout.activity_main)
        initLayout()
        setupToolbar(savedInstanceState)
        setupAds()
        // The completion callback does nothing, so nothing waits on initialization.
        MobileAds.initialize(this,NoOpAdListener)
        showMainFragment()
    }

    private object NoOpAdListener : OnInitializationCompleteListener {
        override fun onInitializationComplete(status: InitializationStatus) {}
    }

    private fun setupToolbar(savedInstanceState: Bundle?) {
        val tool = getViewById(ViewIds.toolbar) as Toolbar?
        setSupportActionBar(tool)
        val actionBar = supportActionBar
        // The built-in title is hidden and the text is shown in the layout's own title view
        // instead; both lookups throw if the layout lacks these views.
        actionBar!!.setDisplayShowTitleEnabled(false)
        val titletext = getViewById(ViewIds.toolbarTitle) as TextView?
        titletext!!.text = "24 Years AIIMS Solved Papers"
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_toolbar, menu)
        return true
    }

    /**
     * Returns true for every item, handled or not. Any exception from parsing or starting the view
     * intent is caught and reported with a toast.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                val uri: Uri
                try {
                    uri = Uri.parse("https://amzn.to/2zlKSWk")
                    startActivity(Intent(Intent.ACTION_VIEW, uri))

                } catch (ne: Exception) {
                    Toast.makeText(this, "No Browser install , please install it ", Toast.LENGTH_LONG)
                            .show()
                }

            }
        }
        return true
    }

    /**
     * Passes the current color field under the key "color". replace() removes whatever fragment is
     * already in frame_main.
     */
    private fun showMainFragment() {
        val bundle = Bundle()
        bundle.putInt("color", color)
        val mainFragment = AiimsPapersFragment.newInstance()
        mainFragment.arguments = bundle
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frame_main, mainFragment)
        transaction.commit()
    }

    private fun setupAds() {
        var adRequest: AdRequest? = null


        val adrequestbuilder = AdRequest.Builder()


        adrequestbuilder.addTestDevice(AdConfig.Testdeviceids)
        adRequest = adrequestbuilder.build()


        interstitialAd = InterstitialAd(this)
        interstitialAd.setAdUnitId(AdConfig.InterstitialAdView)

        interstitialAd.loadAd(adRequest)


    }

    /**
     * Runs after onCreate, so the toolbar is already the action bar when the drawer toggle is
     * attached to it. syncState is called again after navigation setup to match the drawer's
     * current open or closed state.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupDrawer()
        setupNavigation()
        drawerToggle?.syncState()
        setupMenuSwitches()
    }

    private fun setupDrawer() {
        // The same string resource is given as both accessibility descriptions.
        drawerToggle = object : ActionBarDrawerToggle(this, getViewById(ViewIds.drawerLayout) as DrawerLayout?, getViewById(ViewIds.toolbar) as Toolbar?, R.string.close, R.string.close) {}
        val drawer = getViewById(ViewIds.drawerLayout) as DrawerLayout?
        drawer!!.addDrawerListener(drawerToggle!!)
        drawerToggle?.setDrawerIndicatorEnabled(true)
        drawerToggle?.syncState()
    }

    private fun setupNavigation() {
        val id = ViewIds.navigationView
        (getViewById(id) as NavigationView?)!!.itemIconTintList = null
        val item = (getViewById(id) as NavigationView?)
        item!!.setNavigationItemSelectedListener(object : NavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
                val menuItemId = menuItem.itemId
                // The action is delayed 500 ms while the drawer closes at once. If the activity is
                // finishing by then, the action is skipped.
                Handler().postDelayed({
                    if (!this@MainActivity.isFinishing) {
                        handleMenuItem(menuItemId)
                    }
                }, 500)
                val drawer = getViewById(ViewIds.drawerLayout) as DrawerLayout?
                drawer!!.closeDrawer(Gravity.START)
                // Returning false leaves the tapped item unmarked as selected.
                return false
            }
        })
    }

    private fun setupMenuSwitches() {
        // The switches are menu action views. Each one's checked state is set before its listener
        // is attached, so restoring the saved value does not fire the listener.
        val navigation = (getViewById(ViewIds.navigationView) as NavigationView?)!!.menu.findItem(R.id.nightmode).actionView as SwitchCompat?
        if (getSharedPreferences(AdConfig.NightmodeFile, Context.MODE_PRIVATE).getBoolean(AdConfig.Nightmode, false)) {
            navigation!!.setChecked(true)
        } else {
            navigation!!.setChecked(false)
        }
        // Either branch saves the choice, sets the default night mode, starts a fresh MainActivity
        // and finishes this one; the new instance's onCreate then reads the saved flag and sets
        // the matching theme.
        navigation.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    val questionEditor = getSharedPreferences(AdConfig.NightmodeFile, Context.MODE_PRIVATE).edit()
                    questionEditor.putBoolean(AdConfig.Nightmode, true)
                    questionEditor.apply()
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

                    val restartIntent = Intent(applicationContext, MainActivity::class.java)
                    startActivity(restartIntent)
                    finish()
                } else {
                    val questionEditor = getSharedPreferences(AdConfig.NightmodeFile, Context.MODE_PRIVATE).edit()
                    questionEditor.putBoolean(AdConfig.Nightmode, false)
                    questionEditor.apply()
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

                    val restartIntent = Intent(applicationContext, MainActivity::class.java)
                    startActivity(restartIntent)
                    finish()
                }
            }
        })
        // Uses a separate preferences file, reading it under the AdConfig.Nightmode key.
        val navigation2 = (getViewById(ViewIds.navigationView) as NavigationView?)!!.menu.findItem(R.id.horizontalmode).actionView as SwitchCompat?
        if (getSharedPreferences(AdConfig.HorizontalModeFile, Context.MODE_PRIVATE).getBoolean(AdConfig.Nightmode, false)) {
            navigation2!!.setChecked(true)
        } else {
            navigation2!!.setChecked(false)
        }
        // Only writes a preference; unlike the night switch, it sets no night mode and does not
        // restart the activity.
        navigation2.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    val questionEditor = getSharedPreferences(AdConfig.HorizontalModeFile, Context.MODE_PRIVATE).edit()
                    questionEditor.putBoolean(AdConfig.Nightmode, true)
                    questionEditor.apply()
                } else {
                    val questionEditor = getSharedPreferences(AdConfig.HorizontalModeFile, Context.MODE_PRIVATE).edit()
                    questionEditor.putBoolean("MODE", false)
                    questionEditor.apply()
                }
            }
        })
    }

    /**
     * Called from the delayed drawer callback. Ids without a branch do nothing.
     */
    private fun handleMenuItem(
            menuItemId: Int
    ) {
        when(menuItemId) {
            R.id.myprivacy -> {
                // Opens the page in a Custom Tab rather than handing it to a separate browser
                // activity.
                CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse("https://publisher.example/home"))
                return
            }
            R.id.rate_us -> {
                val uri = Uri.parse("market://details?id=$packageName")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // NO_HISTORY keeps the store page off the back stack. NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in its own task.
                val flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                intent.addFlags(flags)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google" + ".com/store/apps/details?id=" + packageName)))
                }

                return
            }
            R.id.correction -> {
                // SENDTO with a mailto URI limits the chooser to email apps, with the subject
                // already filled in.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",
                        "contact@publisher.example", null))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Aiims Solved Papers")
                startActivity(Intent.createChooser(intent, "Send email..."))
                return
            }
        }
        return
    }
}
