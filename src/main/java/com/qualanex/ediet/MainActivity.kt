/*
 * Hosts the main screen: a toolbar, a navigation drawer and a bottom tab bar whose tabs swap
 * fragments into one frame, with the current tab kept in the static lastSelected. onCreate wires
 * the views, tailors the drawer menu and header per build flavor and saved preferences, opens
 * realtime-database references, registers the push token and fetches remote config, whose
 * completion may raise a forced-update dialog. onResume and onPause attach and detach the database
 * listeners behind the unread-chat badge, the group-chat list shown in a bottom sheet and a
 * connection flag saved to preferences. Drawer, toolbar and tab clicks start other screens or post
 * feedback, token and logout requests.
 */
package com.qualanex.ediet

import android.Manifest
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager

import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.qualanex.ediet.Utils.ChatIntentUtils
import com.qualanex.ediet.Utils.Constants
import com.qualanex.ediet.Utils.FirebaseAppUtils
import com.qualanex.ediet.Utils.MyFirebaseMessagingService
import com.qualanex.ediet.Utils.NetworkCallsUtils
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.OnShopClickedListener
import com.qualanex.ediet.Utils.OnValidate
import com.qualanex.ediet.Utils.OpenDietPlan
import com.qualanex.ediet.Utils.SampleBootReciever
import com.qualanex.ediet.Utils.ShowcaseManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.analytics.MixPanelEventUtils
import com.qualanex.ediet.appointment.AppointmentsActivity
import com.qualanex.ediet.appointment.sessions.ServicesActivity
import com.qualanex.ediet.blogs.BlogsFragment
import com.qualanex.ediet.blogs.WebViewActivity
import com.qualanex.ediet.bottomtabs.BlogsActivity
import com.qualanex.ediet.bottomtabs.DashboardNew
import com.qualanex.ediet.chat.ChatOverviewModel
import com.qualanex.ediet.chat.group.ChatListAdapter
import com.qualanex.ediet.chat.group.GroupChatActivity
import com.qualanex.ediet.databinding.SheetChatSelectionBinding
import com.qualanex.ediet.diet.PlanViewActivity
import com.qualanex.ediet.document.AllDocumentsActivity
import com.qualanex.ediet.firebaseUtils.FirebaseUtils
import com.qualanex.ediet.flavorUtils.EdietCustoms
import com.qualanex.ediet.general.FeedbackUtils
import com.qualanex.ediet.general.ReferActivity
import com.qualanex.ediet.general.SettingsActivity
import com.qualanex.ediet.general.Urls
import com.qualanex.ediet.googlefit.FitnessDevicesActivity
import com.qualanex.ediet.googlefit.GoogleFitUtils
import com.qualanex.ediet.help.TrainingVideoActivity
import com.qualanex.ediet.maindrawer.GuidelinesActivity
import com.qualanex.ediet.maindrawer.PoliciesWebViewActivity
import com.qualanex.ediet.mealreminders.RequestMealTimings
import com.qualanex.ediet.profile.shipping.ShippingAddressActivity
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.qualanex.ediet.shop.OrderHistoryActivity
import com.qualanex.ediet.shop.ZocoShopFragment
import com.qualanex.ediet.transformation.ShareTransformationActivity
import com.qualanex.ediet.userdiary.UserPlanActivity
import com.qualanex.ediet.zocomeals.shipping.ManageAddressActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the drawer, blog-fragment, dashboard-tag and shop callbacks itself, so fragments and
 * the drawer report straight back here; onClick serves the bottom-tab containers registered in
 * setViews.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    BlogsFragment.OnFragmentInteractionListener, View.OnClickListener,
    DashboardNew.OnFragmentInteractionListenerTag, OnShopClickedListener {

    /**
     * Bottom-bar views found in setViews; each stays null if the layout lacks its id, which is why
     * most later code reaches them through safe calls or null checks.
     */
    var home_tab: ImageView? = null
    var blog_tab: ImageView? = null
    var diet_fab: ImageView? = null
    var progress_tab: ImageView? = null
    var more_tab: ImageView? = null

    var shop_tab: ImageView? = null
    var home: LinearLayout? = null
    var more: LinearLayout? = null
    var blog: LinearLayout? = null
    var progress: LinearLayout? = null
    /**
     * Unread badge inside the chat action view; it is null until onCreateOptionsMenu runs with
     * chat enabled, and valueEventListener does nothing while it is null.
     */
    var chatItem: TextView? = null
    var tab_layout: TabLayout? = null
    private var mySessionId: Int? = null
    var googleFitUtils: GoogleFitUtils? = null

    var chatView: View? = null
    /**
     * Set in onCreate before the first setUpTab, which dereferences it with !!.
     */
    var fragmentManager: FragmentManager? = null
    var transaction: FragmentTransaction? = null
    /**
     * The fragment last placed in main_fragment_frame; onActivityResult casts it to reach the
     * dashboard.
     */
    var fragment: Fragment? = null
    /**
     * The current chat-selection sheet; its dismiss listener resets it to null, and the chat-list
     * click dismisses it through a safe call.
     */
    var mBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Bound in onCreate after the first tab is set up; showChatSelectionScreen reads mBehavior, so
     * that sheet can only be opened once onCreate has passed this point.
     */
    lateinit var bottomSheet: NestedScrollView
    lateinit var mBehavior: BottomSheetBehavior<*>

    /**
     * readReference points at Read/<userId> and clientOverviewReference at
     * ClientOverview/<userId>, both built in onCreate with userId falling back to "0";
     * connectedRef is the database's .info/connected path.
     */
    var readReference: DatabaseReference? = null
    var clientOverviewReference: DatabaseReference? = null
    var connectedRef: DatabaseReference? = null
    /**
     * Records the database connection state: a true value logs an event and sets both
     * firebase_main_connection and firebase_connection to true, while a false value changes no
     * preference. onResume only attaches this while firebase_connection is false, so once a
     * connection has been seen it is not attached again on later resumes.
     */
    val connectionListener: ValueEventListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // Reads .info/connected as a primitive boolean; the !! relies on that path always
            // holding a boolean value.
            val connected = snapshot.getValue(Boolean::class.javaPrimitiveType!!)!!
            if (connected) {
                Log.e("Firebase", "connected")
                Tools.logEvent("Firebase Connected")
                Tools.getGeneralEditor(this@MainActivity).putBoolean("firebase_main_connection", true)
                    .apply()
                Tools.getGeneralEditor(this@MainActivity).putBoolean("firebase_connection", true).apply()
            } else {
                Log.e("Firebase", "not connected")
                Tools.logEvent("Firebase Not Connected")
            }
        }

        override fun onCancelled(error: DatabaseError) {
            Log.e("Firebase", "failed")
        }
    }

    /**
     * User tag for flavor-specific branches. It starts as "2" and is replaced by the dashboard
     * through onFragmentInteraction and by the header click listeners from the user_tag
     * preference; "2" and "6" take the same branches everywhere it is tested.
     */
    private var tagFlag: String? = "2";
    /**
     * Drives the chat badge from Read/<userId>: the badge shows only when a read child exists and
     * its text equals "false" ignoring case, so "False" shows it while "true", any other text or a
     * missing child hides it.
     */
    var valueEventListener: ValueEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            Log.d("Data changed", dataSnapshot.toString())
            if (chatItem != null) {
                if (dataSnapshot.hasChild("read")) {
                    if (dataSnapshot.child("read").value.toString().equals("false", true)) {
                        chatItem!!.setVisibility(View.VISIBLE)
                    } else {
                        chatItem!!.setVisibility(View.GONE)
                    }
                } else {
                    chatItem!!.setVisibility(View.GONE)
                }
            }
        }

        // Errors are ignored, so the badge keeps whatever state it last had.
        override fun onCancelled(databaseError: DatabaseError) {
        }
    }

    /**
     * Builds the screen in a fixed order: views and the first tab, drawer and menu tailoring,
     * header, database references, messaging token, boot receiver and meal reminders, remote
     * config, the first-use dialog, analytics identity and the notification permission request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val context: Context = this@MainActivity
        val sharedPreferences = Tools.getGeneralSharedPref(context)

        // Sends the stored profile name, phone and clinic to Amplitude with "-" for any missing
        // value; the user id is set just before identify so these traits attach to that id.
        val identify = Identify()
            .set("name", sharedPreferences.getString("profileName", "-"))
            .set("phone", sharedPreferences.getString("phone", "-"))
            .set("clinic", sharedPreferences.getString("clinic", "-"))

        Amplitude.getInstance().userId = sharedPreferences.getString("userId", "-")


        Amplitude.getInstance().identify(identify)

        setViews()

        // A chat-notification extra opens on blog_tab and a compliance-report extra on more_tab,
        // the first winning if both are present. Otherwise lastSelected keeps its static value
        // from an earlier instance in this process, and only -1 falls back to home_tab.
        if (intent.hasExtra("from_chat_notification")) lastSelected =
            R.id.blog_tab else if (intent.hasExtra("to_complaince_report")) lastSelected = R.id.more_tab

        if (lastSelected == -1) lastSelected = R.id.home_tab
        fragmentManager = supportFragmentManager
        setUpTab(lastSelected)

        bottomSheet = findViewById(R.id.bottom_sheet)
        mBehavior = BottomSheetBehavior.from(bottomSheet)
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)

        // One flavor gets no drawer toggle and locks the drawer closed. Others get a toggle whose
        // hamburger indicator is switched off so the ic_reorder up icon shows, and whose
        // navigation click opens or closes the drawer by hand, since the toggle no longer does it.
        if (BuildConfig.FLAVOR.equals("nmami", true)) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            val toggle = ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
            )
            drawer.addDrawerListener(toggle)
            toggle.syncState()
            toggle.isDrawerIndicatorEnabled = false
            toggle.setHomeAsUpIndicator(
                ResourcesCompat.getDrawable(
                    getResources(),
                    R.drawable.ic_reorder,
                    getTheme()
                )
            )
            toggle.setToolbarNavigationClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (drawer.isDrawerVisible(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START)
                    } else {
                        drawer.openDrawer(GravityCompat.START)
                    }
                }
            })
        }

        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        navigationView.setNavigationItemSelectedListener(this)

        val menu = navigationView.getMenu()

        // Any exception from the flavor's company-name setup is printed and skipped so the rest of
        // the menu setup still runs.
        try {
            EdietCustoms(
            ).setCompanyName(menu, this@MainActivity)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Menu visibility is set in passes and later passes win; for example shippingAddress is
        // hidden for all but one flavor, then shown again with the title My Addresses whenever
        // zocomeals_feature is true.
        if (!Tools.showReferAndEarn(context))
            menu.findItem(R.id.refer).setVisible(false)

        if (!BuildConfig.FLAVOR.equals("ediet", true))
            menu.findItem(R.id.help).setVisible(false)

        if (!BuildConfig.FLAVOR.equals("fitmantra", true)) menu.findItem(R.id.workout).setVisible(false)
        if (!BuildConfig.FLAVOR.equals("healthTotal", true)) {
            menu.findItem(R.id.healthTotalOthers).setVisible(false)
            menu.findItem(R.id.healthTotalCommunication).setVisible(false)
            menu.findItem(R.id.shippingAddress).setVisible(false)
        } else {
            menu.findItem(R.id.shippingAddress).setVisible(true)
            menu.findItem(R.id.healthTotalCommunication).setVisible(true)
        }
        if (Tools.getGeneralSharedPref(context).getBoolean("zocomeals_feature", false)) {
            menu.findItem(R.id.shippingAddress).setVisible(true)
            menu.findItem(R.id.shippingAddress).title = "My Addresses"
        }

        // With sessions_access the measurements item reads My Sessions, or My Consultations for
        // one flavor, and without it My Appointments; the drawer handler uses the same flag to
        // pick the screen it opens.
        if (Tools.getGeneralSharedPref(context).getBoolean("sessions_access", false)) {
            if (!BuildConfig.FLAVOR.equals("shredscientist", true)) menu.findItem(R.id.measurements)
                .setTitle("My Sessions") else menu.findItem(R.id.measurements).setTitle("My Consultations")
        } else {
            menu.findItem(R.id.measurements).setTitle("My Appointments")
        }

        menu.findItem(R.id.documents).setVisible("YES".equals("YES", true))
        // The shop item follows the zocoshop preference (default false), but one flavor always
        // shows it with a cart icon and the title Shop.
        menu.findItem(R.id.zocoshop)
            .setVisible(Tools.getGeneralSharedPref(context).getBoolean("zocoshop", false))
        if (BuildConfig.FLAVOR.equals("yosugar", true)) {
            val item = menu.findItem(R.id.zocoshop)
            item.setVisible(true)
            item.setIcon(getDrawable(R.drawable.ic_shopping_cart))
            item.setTitle("Shop")
        }
        // Bottom bar: with zocoshop on, the shop tab shows and blog shows for one flavor only.
        // With it off, three flavors hide the diet button, the spacer view and the shop tab, and
        // the rest show blog and hide the shop tab; the next flavor check hides the diet button,
        // spacer and shop tab again whatever the preference.
        if (Tools.getGeneralSharedPref(context).getBoolean("zocoshop", false)) {
            findViewById<View>(R.id.zocoshop_layout).visibility = View.VISIBLE
            if (BuildConfig.FLAVOR.equals("ojolife", true)) {
                findViewById<View>(R.id.blog).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.blog).visibility = View.GONE
            }
        } else {
            if (BuildConfig.FLAVOR.equals("nutrigo", true)) {
                findViewById<View>(R.id.emptyView).visibility = View.GONE
                diet_fab?.setVisibility(View.GONE)
                findViewById<View>(R.id.zocoshop_layout).visibility = View.GONE
            } else if (BuildConfig.FLAVOR.equals("ojolife", true)) {
                findViewById<View>(R.id.emptyView).visibility = View.GONE
                diet_fab?.setVisibility(View.GONE)
                findViewById<View>(R.id.zocoshop_layout).visibility = View.GONE
            } else if (BuildConfig.FLAVOR.equals("yosugar", true)) {
                findViewById<View>(R.id.emptyView).visibility = View.GONE
                diet_fab?.setVisibility(View.GONE)
                findViewById<View>(R.id.zocoshop_layout).visibility = View.GONE
            } else {
                findViewById<View>(R.id.blog).visibility = View.VISIBLE
                findViewById<View>(R.id.zocoshop_layout).visibility = View.GONE
            }
        }

        if (BuildConfig.FLAVOR.equals("ngo", true)) {
            diet_fab?.setVisibility(View.GONE)
            findViewById<View>(R.id.emptyView).visibility = View.GONE
            findViewById<View>(R.id.zocoshop_layout).visibility = View.GONE
        }

        // recipe, reading, contactUs and rate are shown for one flavor and hidden for the rest;
        // the following blocks turn some of them back on for other flavors.
        if (BuildConfig.FLAVOR.equals("dietclinic", true)) {
            menu.findItem(R.id.recipe).setVisible(true);
            menu.findItem(R.id.reading).setVisible(true);
            menu.findItem(R.id.contactUs).setVisible(true);
            menu.findItem(R.id.rate).setVisible(true);
        } else {
            menu.findItem(R.id.recipe).setVisible(false);
            menu.findItem(R.id.reading).setVisible(false);
            menu.findItem(R.id.contactUs).setVisible(false);
            menu.findItem(R.id.rate).setVisible(false);
        }
        if (BuildConfig.FLAVOR.equals("nutrigo", true)) {
            menu.findItem(R.id.healthTotalOthers).setVisible(true);
            menu.findItem(R.id.contactUs).setVisible(true)
        }
        if (BuildConfig.FLAVOR.equals("nutri4verve", true)) {
            menu.findItem(R.id.recipe).setVisible(true);
            menu.findItem(R.id.recipe).setTitle("Health Feed");
            menu.findItem(R.id.recipe).setIcon(R.drawable.ic_blog);
            menu.findItem(R.id.measurements).setVisible(false);
        }
        // Final rule for recipe: zocoshop shows it as Health Feed with the blog icon; otherwise it
        // is hidden unless one of the two flavors above has already turned it on.
        if (Tools.getGeneralSharedPref(context).getBoolean("zocoshop", false)) {
            menu.findItem(R.id.recipe).setTitle("Health Feed");
            menu.findItem(R.id.recipe).setIcon(R.drawable.ic_blog);
            menu.findItem(R.id.recipe).setVisible(true);
        } else if (!BuildConfig.FLAVOR.equals("dietclinic", true) && !BuildConfig.FLAVOR.equals("nutri4verve", true)) {
            menu.findItem(R.id.recipe).setVisible(false);
        }
        // Header views come from the navigation view's first header; their texts are read from the
        // MyPrefs preference file.
        val headerView = navigationView.getHeaderView(0)

        val dtName = headerView.findViewById<TextView>(R.id.dtName)
        val clinicName = headerView.findViewById<TextView>(R.id.clinicName)
        val clinicNamePhone = headerView.findViewById<View>(R.id.chat)
        val clinicNamePhoneCall = headerView.findViewById<View>(R.id.call)
        val email = headerView.findViewById<TextView>(R.id.email)
        val image = headerView.findViewById<ImageView>(R.id.image)

        val sharedPrefs = getSharedPreferences("MyPrefs", MODE_PRIVATE)

        dtName.setText(sharedPrefs.getString("dietitianName", "Unknown"))

        // Retrieve and set clinic name
        val clinic = sharedPrefs.getString("clinic", "Unknown Clinic")
        clinicName.setText(clinic)
        // The dietitian-name line shows for two flavors only.
        if (!BuildConfig.FLAVOR.equals("dietclinic", true) && !BuildConfig.FLAVOR.equals("ojolife", true))
            dtName.visibility = View.GONE
        else
            dtName.visibility = View.VISIBLE
        // Chat and call header buttons follow Tools.showChat, and then one flavor hides both
        // regardless.
        if (Tools.showChat(context)) {
            clinicNamePhone.visibility = View.VISIBLE
            clinicNamePhoneCall.visibility = View.VISIBLE
        } else {
            clinicNamePhone.visibility = View.GONE
            clinicNamePhoneCall.visibility = View.GONE
        }

        if (BuildConfig.FLAVOR.equals("dietclinic", true)) {
            clinicNamePhoneCall.visibility = View.GONE
            clinicNamePhone.visibility = View.GONE
        }

        // tagFlag still holds "2" here unless something has already changed it, so this flavor
        // normally shows the user's own name, email and picture; other tags get the clinic name, a
        // fixed slogan and the launcher icon. The loadProfileImage call further down targets the
        // same ImageView afterwards.
        if (BuildConfig.FLAVOR.equals("nutri4verve", true)) {
            if (tagFlag.equals("2", true) || tagFlag.equals("6", true)) {
                dtName.setText(sharedPrefs.getString("dietitianName", "Unknown"))
                clinicName.setText(sharedPrefs.getString("profileName", "Unknown Name"))
                email.setText(sharedPrefs.getString("profileEmail", "Unknown Email"))
                Tools.loadImageIntoImageView(sharedPrefs.getString("profileImage", "-"), image)
            } else {
                dtName.setText(sharedPrefs.getString("dietitianName", "Unknown"))
                clinicName.setText(sharedPrefs.getString("clinic", "Unknown Clinic"))
                email.setText("Eat Healthy, Look great, Live Longer")
                image.setImageResource(R.mipmap.ic_launcher)
            }
        }


        // Header click targets differ by flavor. For this one each click re-reads user_tag
        // (default "1") into tagFlag; tags "2" and "6" open a messaging link to the stored
        // dietitian phone and dial one fixed number, while other tags use fixed numbers for both
        // buttons.
        if (BuildConfig.FLAVOR.equals("nutri4verve", true)) {
            clinicNamePhone.setOnClickListener {
                val sharedPref = Tools.getGeneralSharedPref(context)
                tagFlag = sharedPref.getString("user_tag", "1")
                if (tagFlag.equals("2", true) || tagFlag.equals("6", true)) {
                    val phoneNumber = sharedPref.getString("dietitianPhone", "")

                    val intent = Intent(Intent.ACTION_VIEW)
                    // If dietitianPhone is missing, the link is built with an empty phone
                    // parameter.
                    intent.data = Uri.parse("http://api.whatsapp.com/send?phone=$phoneNumber")
                    startActivity(intent)
                } else {
                    // Redirect to WhatsApp with a static phone number
                    val phoneNumber = "+910000000001"

                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("http://api.whatsapp.com/send?phone=$phoneNumber")
                    startActivity(intent)
                }
            }
            clinicNamePhoneCall.setOnClickListener {
                tagFlag = Tools.getGeneralSharedPref(context).getString("user_tag", "1")
                if (tagFlag.equals("2", true) || tagFlag.equals("6", true)) {
                    // Redirect to the dialer with a static phone number
                    val phoneNumber = "+910000000003"

                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$phoneNumber")
                    startActivity(intent)
                } else {
                    // Redirect to the dialer with a static phone number
                    val phoneNumber = "+910000000002"

                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$phoneNumber")
                    startActivity(intent)
                }
            }
        } else if (BuildConfig.FLAVOR.equals("nutrigo", true)) {
            clinicNamePhone.setOnClickListener {
                val phoneNumber = "0000000004"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("http://api.whatsapp.com/send/?phone=91$phoneNumber")
                startActivity(intent)
            }
            clinicNamePhoneCall.setOnClickListener {
                val phoneNumber = "0000000004"
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:+91$phoneNumber")
                startActivity(intent)
            }
        } else if (BuildConfig.FLAVOR.equals("icure", true)) {
            clinicNamePhone.setOnClickListener {
                val phoneNumber = "0000000005"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("http://api.whatsapp.com/send/?phone=91$phoneNumber")
                startActivity(intent)
            }
            clinicNamePhoneCall.setOnClickListener {
                val phoneNumber = "0000000005"
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:+91$phoneNumber")
                startActivity(intent)
            }
        } else {
            clinicNamePhone.setOnClickListener {
                if (Tools.getGeneralSharedPref(context).getBoolean("group_chat", false)) {
                    showChatSelectionScreen()
                } else {
                    val intent = ChatIntentUtils.getChatIntent(context)
                    startActivity(intent)
                }
            }
            clinicNamePhoneCall.setOnClickListener {
                if (BuildConfig.FLAVOR.equals("healthtotal", true)) {
                    EdietCustoms().getMyOperatorDetails(this)
                } else {
                    val callIntent = Intent(Intent.ACTION_DIAL)
                    callIntent.data = Uri.parse("tel:" + sharedPrefs.getString("dietitianPhone", ""))
                    startActivity(callIntent)
                }
            }
        }

        Tools.loadProfileImage(sharedPrefs.getString("dietitianPic", "-"), image)

        // Listeners on these references are attached in onResume, not here; a missing userId makes
        // both point at child "0".
        readReference = FirebaseDatabase.getInstance().reference.child("Read")
            .child(Tools.getGeneralSharedPref(context).getString("userId", "0")!!)

        clientOverviewReference = FirebaseDatabase.getInstance().reference.child("ClientOverview")
            .child(Tools.getGeneralSharedPref(context).getString("userId", "0")!!)

        // .info/connected is the database client's own connection flag, read by
        // connectionListener.
        connectedRef = FirebaseDatabase.getInstance().getReference(".info/connected")
        FirebaseUtils(context)

        // Must exist before onResume, which clears it; clientOverviewListener appends to it and
        // showChatSelectionScreen reads it.
        allChatsList = ArrayList<ChatOverviewModel>()
        if (BuildConfig.FLAVOR.equals("healthtotal", true)) {
            FirebaseUtils(context).getHealthTotalNumbers()
        }

        val generalSharedPref = Tools.getGeneralSharedPref(this)
        // On the firstOpen extra the start message is sent with the stored user, clinic and
        // dietitian ids, using "-1" for any that are missing.
        if (intent.hasExtra("firstOpen")) {
            EdietCustoms().sendStartMessage(
                generalSharedPref.getString("userId", "-1").toString(),
                generalSharedPref.getString("clinicId", "-1").toString(),
                generalSharedPref.getString("dietitianId", "-1").toString(),
                this
            )
        }

        FirebaseAppUtils.getInstance(context)

        // Firebase.app looks up the app named secondary and throws if no app of that name has been
        // initialized, so this line needs that app to exist by now.
        Firebase.app("secondary")
        // The push token arrives asynchronously; on success saveToken posts it to the server, and
        // a failure is only logged.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (!it.isSuccessful) {
                Log.w("Token", "getInstanceId failed", it.exception)
            } else {
                val token = it.result
                saveToken(token)
                Log.d("Token", "Token received")
            }
        }

        // Enables the boot receiver component while leaving the running app alive.
        val receiver = ComponentName(this, SampleBootReciever::class.java)
        packageManager.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
        // Except for one flavor, refer_tag_updated is set to 1 once, and meal reminders are turned
        // on once: mealReminderTag moves from 0 to 1 together with Meal_Reminder_Status true,
        // committed synchronously, so later launches leave the user's own setting alone.
        if (!BuildConfig.FLAVOR.equals("ngo", true)) {
            val sh: SharedPreferences = Tools.getGeneralSharedPref(context)
            if (sh.getInt("refer_tag_updated", 0) == 0) {
                Tools.getGeneralEditor(context).putInt("refer_tag_updated", 1).apply()
            }
            RequestMealTimings().refreshMealReminders(context, false)
            if (sh.getInt("mealReminderTag", 0) == 0) {
                val edit: SharedPreferences.Editor = sh.edit()
                edit.putInt("mealReminderTag", 1)
                edit.putBoolean(Constants.Meal_Reminder_Status, true)
                edit.commit()
            }
        }

        // Remote config may fetch again once 60 seconds have passed since its last fetch.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(60)
            .build();
        mFirebaseRemoteConfig?.setConfigSettingsAsync(configSettings);

        // Fallback used only when the package info cannot be read; normally the installed
        // versionCode replaces it.
        var myVersionCode: Int = 17
        try {
            var pInfo: PackageInfo? = null
            pInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            myVersionCode = pInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace();
        }
        // set in-app defaults
        val remoteConfigDefaults: MutableMap<String, Any> = HashMap()
        remoteConfigDefaults[if (BuildConfig.FLAVOR.equals("ediet", true)) "version" else "version_ediet"] =
            myVersionCode.toString()
        remoteConfigDefaults[if (BuildConfig.FLAVOR.equals("ediet", true)) "chat_features" else "chat_features_ediet"] =
            "false"

        mFirebaseRemoteConfig?.setDefaultsAsync(remoteConfigDefaults)
        // showUpdateDialog runs after every completion, successful or failed, and reads whatever
        // values are active at that moment.
        mFirebaseRemoteConfig?.fetchAndActivate()
            ?.addOnCompleteListener(this, object : OnCompleteListener<Boolean?> {

                override fun onComplete(task: Task<Boolean?>) {
                    if (task.isSuccessful) {
                        val updated = task.result
                        Log.d("Remote Config", "Config params updated: $updated")
                    }
                    showUpdateDialog()
                }
            })

        NetworkCallsUtils().getPlanViewFlag(this)

        // Reading firstUseDialog runs its getter, which shows the first-use dialog; it is read
        // only on a first open while is_first is still true, and the getter sets is_first to
        // false.
        if (intent.hasExtra("firstOpen") && Tools.getFirstSharedPref(this)
                .getBoolean("is_first", true)
        ) {
            firstUseDialog
        }

        val sharedPreference = Tools.getGeneralSharedPref(this)
        Firebase.analytics.setUserId(
            sharedPreference.getString("userId", "-1")
        )
        Firebase.analytics.setUserProperty(
            "practice",
            sharedPreference.getString("clinic", "Ediet User")
        )
        Firebase.analytics.setUserProperty(
            "user_name",
            sharedPreference.getString("profileName", "User")
        )

        MyFirebaseMessagingService.MAIN_ACTIVITY_TAG = 1

        // For clients with this feature a city check runs, and a result of 0 opens the basic-info
        // dialog.
        if (Tools.isZocomeals(context)) {
            NetworkCallsUtils().validateClientCity(this, object : OnValidate {
                override fun onValidate(isValid: Int) {
                    if (isValid == 0) {
                        DialogUtils.getBasicInfoDialog(this@MainActivity, true)
                    }
                }
            })

        }

        // On Android 13 and later the notification permission is requested on each launch until it
        // is granted, with request code 87888.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (packageManager.checkPermission(
                    Manifest.permission.POST_NOTIFICATIONS,
                    packageName
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this@MainActivity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS), 87888
                )
            }
        }
        var profileInfo = Tools.getGeneralSharedPref(this@MainActivity)

        // Profile name, email, phone and clinic are passed as sign-up properties to the analytics
        // helper, with empty strings for missing values.
        val properties = MixPanelEventUtils().getSignUpParams(
            profileInfo.getString("profileName", "").toString(),
            profileInfo.getString("profileEmail", "").toString(),
            profileInfo.getString("phone", "").toString(),
            profileInfo.getString("clinic", "").toString()
        )
        MixPanelEventUtils().identifyUser(this@MainActivity, properties)
    }

    /**
     * Scans at most 50 running services, comparing full class names, and returns true at the first
     * match.
     */
    private fun isServiceRunning(serviceName: String): Boolean {
        var serviceRunning = false
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val l = am.getRunningServices(50)
        val i: Iterator<ActivityManager.RunningServiceInfo> = l.iterator()
        while (i.hasNext()) {
            val runningServiceInfo: ActivityManager.RunningServiceInfo = i.next()
            if (runningServiceInfo.service.className == serviceName) {
                serviceRunning = true
                break
            }
        }
        return serviceRunning
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 8788 && grantResults.size == 1) {
            val sd = grantResults[0]
        }
    }

    /**
     * Rows for the chat-selection sheet: index 0 holds the clinic chat and the rest are group
     * chats with flag "2". It is cleared on each resume with group_chat on and refilled by
     * clientOverviewListener.
     */
    lateinit var allChatsList: ArrayList<ChatOverviewModel>

    /**
     * Compares the remote version with the installed one: remote "25" against installed 24 shows a
     * non-cancelable dialog whose Update button opens the app's store page, while an empty or
     * non-numeric value such as "abc" falls back to 24, so 24 > 24 is false and nothing shows.
     */
    private fun showUpdateDialog() {

        // Fallback used only if the package info cannot be read.
        var myVersionCode: Int = 10
        try {
            val pInfo: PackageInfo?
            pInfo = packageManager.getPackageInfo(packageName, 0)
            myVersionCode = pInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        val versionCode = mFirebaseRemoteConfig!!.getString("version")
        val chatFeatures = mFirebaseRemoteConfig?.getString("chat_features")
        Log.d("Firebase config", versionCode)
        Log.d("My version code", "" + myVersionCode)


        // Copies the remote storage settings and the chat-features value into the general
        // preferences with a blocking commit on every call, so a failed fetch writes the defaults
        // or the last activated values.
        Tools.getGeneralEditor(this)
            .putString("aws_key_id", mFirebaseRemoteConfig!!.getString("AWS_ACCESS_KEY_ID"))
            .putString("aws_key", mFirebaseRemoteConfig!!.getString("AWS_SECRET_ACCESS_KEY"))
            .putString("bucket_name", mFirebaseRemoteConfig!!.getString("AWS_STORAGE_BUCKET_NAME"))
            .putString("aws_region", mFirebaseRemoteConfig!!.getString("AWS_REGION"))
            .putString("chat_featues", chatFeatures).commit()

        if ((versionCode.toIntOrNull() ?: myVersionCode) > myVersionCode) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Update Required!")
            builder.setIcon(R.mipmap.ic_launcher)
            builder.setCancelable(false)
            builder.setMessage("Newer version of the app is available on play store. Click update to install the latest version of the application.")
            builder.setPositiveButton(
                "Update",
                DialogInterface.OnClickListener { dialog, which ->
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.qualanex.ediet")
                    )
                    startActivity(browserIntent)
                })
            builder.show()
        }
    }

    /**
     * Back first closes an open drawer, then returns to the home tab from any other tab, and
     * leaves the screen only from home.
     */
    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            if (lastSelected != R.id.home_tab) {
                setUpTab(R.id.home_tab)
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * The toolbar menu exists only when Tools.showChat allows it; otherwise super's result is
     * returned, nothing is inflated and chatItem stays null. Call is hidden in every flavor, while
     * the three policy items show for one flavor only.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (Tools.showChat(this)) {
            menuInflater.inflate(R.menu.main, menu)
            val item = menu.findItem(R.id.chat)
            item.setVisible(true)

            if (BuildConfig.FLAVOR.equals("dietclinic", true)) {

                menu.findItem(R.id.call).setVisible(false);
                menu.findItem(R.id.terms_and_conditions).setVisible(true)
                menu.findItem(R.id.privacy_policy).setVisible(true)
                menu.findItem(R.id.disclaimer).setVisible(true)

            } else {

                menu.findItem(R.id.call).setVisible(false);
                menu.findItem(R.id.terms_and_conditions).setVisible(false)
                menu.findItem(R.id.privacy_policy).setVisible(false)
                menu.findItem(R.id.disclaimer).setVisible(false)

            }
            // The chat item uses a custom action view, which takes taps itself, so its click is
            // forwarded to onOptionsItemSelected by hand; the badge starts hidden until the Read
            // listener decides.
            chatView = item.actionView
            chatItem = chatView!!.findViewById<View>(R.id.cart_badge) as TextView
            chatItem!!.setVisibility(View.GONE)
            if (chatView != null) chatView!!.setOnClickListener { v -> onOptionsItemSelected(item) }
            return true
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Detaches what onResume attached so no callbacks touch views while paused; connectionListener
     * may never have been added, and its removal is wrapped in a try.
     */
    override fun onPause() {
        readReference!!.removeEventListener(valueEventListener)
        try {
            connectedRef?.removeEventListener(connectionListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onPause()
    }

    /**
     * Reattaches the badge listener on every resume, and with group_chat on clears allChatsList
     * before a one-shot read of ClientOverview, so the list is rebuilt rather than appended to.
     * The connection listener is attached only while firebase_connection is false, after
     * firebase_main_connection is reset to false so a true value from the listener reflects this
     * attempt.
     */
    override fun onResume() {
        readReference!!.addValueEventListener(valueEventListener)
        val context: Context = this@MainActivity
        if (Tools.getGeneralSharedPref(context).getBoolean("group_chat", false)) {
            allChatsList.clear()
            clientOverviewReference?.addListenerForSingleValueEvent(clientOverviewListener)
        }
        if (!Tools.getGeneralSharedPref(context).getBoolean("firebase_connection", true)) {
            Tools.getGeneralEditor(this@MainActivity)
                .putBoolean("firebase_main_connection", false).commit()
            connectedRef?.addValueEventListener(connectionListener)
        }
        super.onResume()
    }

    /**
     * Both are recreated on every showChatSelectionScreen call.
     */
    lateinit var allChatListAdapter: ChatListAdapter
    lateinit var sheetbinding: SheetChatSelectionBinding
    /**
     * Shows the chat list in a new bottom-sheet dialog built from allChatsList as it stands; if
     * the one-shot read from onResume has not returned yet, the list is empty and the noData view
     * shows instead. The in-layout sheet is collapsed first if it is expanded.
     */
    private fun showChatSelectionScreen() {
        if (mBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
        sheetbinding = SheetChatSelectionBinding.inflate(layoutInflater)
        sheetbinding.re.setLayoutManager(
            LinearLayoutManager(
                this@MainActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        allChatListAdapter = ChatListAdapter(this@MainActivity)
        // The click position indexes allChatsList directly, so the adapter must list rows in the
        // same order. A flag "2" row opens the group chat with its id, name and image; any other
        // row opens the single chat. Either way the row is marked read and the whole model is
        // written back under ClientOverview/<userId>/<group_id>, which for the clinic row is the
        // clinicId.
        allChatListAdapter.setClickListener { poss ->
            mBottomSheetDialog?.dismiss()
            val nextScreen =
                allChatsList.get(poss)!!
            if (nextScreen.flag == "2") {
                val intent = Intent(this@MainActivity, GroupChatActivity::class.java)
                intent.putExtra("group_id", nextScreen.group_id)
                intent.putExtra("name", nextScreen.name)
                intent.putExtra("image", nextScreen.image)
                nextScreen.read = "true"
                clientOverviewReference?.child(nextScreen.group_id)?.setValue(nextScreen)
                startActivity(intent)
            } else {
                startActivity(ChatIntentUtils.getChatIntent(this@MainActivity))
                nextScreen.read = "true"
                clientOverviewReference?.child(nextScreen.group_id)?.setValue(nextScreen)
            }
        }
        sheetbinding.re.setAdapter(allChatListAdapter)
        if (allChatsList.size > 0) {
            sheetbinding.noData.setVisibility(View.GONE)
            allChatListAdapter.setData(allChatsList)
        } else {
            sheetbinding.noData.setVisibility(View.VISIBLE)
        }
        // A fresh dialog each time; its dismiss listener clears the field, so a later dismiss
        // through the safe call is skipped.
        mBottomSheetDialog = BottomSheetDialog(this@MainActivity)
        mBottomSheetDialog!!.setContentView(sheetbinding.getRoot())
        val window: Window = mBottomSheetDialog!!.getWindow()!!
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        sheetbinding.root.setBackgroundColor(getResources().getColor(android.R.color.transparent))
        mBottomSheetDialog!!.show()
        mBottomSheetDialog!!.setOnDismissListener(DialogInterface.OnDismissListener { mBottomSheetDialog = null })

    }

    /**
     * Chat without group_chat writes read = "true" under Read/<userId>, which makes
     * valueEventListener hide the badge, then opens the chat; with group_chat the sheet marks rows
     * read instead. Every branch falls through to super's result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.chat -> {
                val context: Context = this@MainActivity
                if (Tools.getGeneralSharedPref(context).getBoolean("group_chat", false)) {
                    showChatSelectionScreen()
                } else {
                    readReference!!.child("read").setValue("true")
                    val intent = ChatIntentUtils.getChatIntent(this)
                    startActivity(intent)
                }
            }

            // Call dials dietitianPhone from the general preferences, or goes through a flavor
            // helper for one flavor.
            R.id.call -> {
                if (BuildConfig.FLAVOR.equals("healthtotal", true)) {
                    EdietCustoms().getMyOperatorDetails(this)
                } else {

                    val callIntent = Intent(Intent.ACTION_DIAL)
                    callIntent.data = Uri.parse(
                        "tel:" + Tools.getGeneralSharedPref(this).getString("dietitianPhone", "")
                    )
                    startActivity(callIntent)
                }
            }

            // The three policy items open the in-app web view with a title and a page url.
            R.id.disclaimer -> {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("title", "Disclaimer")
                intent.putExtra("url", "https://www.partner-site.example/disclaimer/")
                startActivity(intent)
            }

            R.id.privacy_policy -> {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("title", "Privacy Policy")
                intent.putExtra("url", "https://www.partner-site.example/privacy-policy/")
                startActivity(intent)
            }

            R.id.terms_and_conditions -> {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("title", "Terms and Conditions")
                intent.putExtra("url", "https://www.partner-site.example/terms-and-conditions/")
                startActivity(intent)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Most drawer items start a screen or delegate to EdietCustoms; whatever the item, the drawer
     * then closes and true is returned to mark it handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        when (item.itemId) {

            R.id.about -> EdietCustoms().openAboutUsActivity(this)
            R.id.contactUs -> EdietCustoms().openContactUsActivity(this)
            R.id.courier -> EdietCustoms().openCourierDetailsIntent(this)
            R.id.devices -> startActivity(Intent(this, FitnessDevicesActivity::class.java))
            // The drawer's disclaimer and refund items open the policies web view with a JSON
            // document url, unlike the toolbar policy items, which open web pages.
            R.id.disclaimer -> {
                val intent = Intent(this, PoliciesWebViewActivity::class.java)
                intent.putExtra("title", "Disclaimer")
                intent.putExtra(
                    "url",
                    "https://policies-db.example/Policies/Disclaimer.json"
                )
                startActivity(intent)
            }
            R.id.documents -> {
                startActivity(Intent(this, AllDocumentsActivity::class.java))
            }
            // The feedback dialog reports a rating and text; the rating is turned into a string
            // and posted by saveFeedBack.
            R.id.feedback -> {
                val feedbackUtils = FeedbackUtils(this)
                feedbackUtils.getFeedBackDialog()
                feedbackUtils.setOnFeedbackListener { rating, feedback ->
                    saveFeedBack(rating.toString() + "", feedback)
                }
            }
            R.id.guidelines -> startActivity(Intent(this, GuidelinesActivity::class.java))
            R.id.help -> startActivity(Intent(this, TrainingVideoActivity::class.java))
            R.id.logout -> showLoginDialog()
            // Appointment history needs Tools.showAppointmentHistory to allow it; then
            // sessions_access picks the services screen over appointments, and otherwise an
            // access-denied dialog shows.
            R.id.measurements -> {
                val context: Context = this@MainActivity
                if (Tools.showAppointmentHistory(context)) {
                    if (Tools.getGeneralSharedPref(context)
                            .getBoolean("sessions_access", false)
                    ) {
                        startActivity(Intent(context, ServicesActivity::class.java))
                    } else
                        startActivity(Intent(context, AppointmentsActivity::class.java))
                } else {
                    DialogUtils.getAccessDeniedDialog(context)
                }
            }
            R.id.privacy -> EdietCustoms().getPrivacyPolicyLink(this)
            R.id.rate -> {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.qualanex.ediet")
                )
                startActivity(browserIntent)
            }
            R.id.reading -> EdietCustoms().openReadingActivity(this)
            // Both branches open BlogsActivity; without zocoshop it also receives flag "3".
            R.id.recipe -> {
                val context: Context = this@MainActivity
                if (Tools.getGeneralSharedPref(context).getBoolean("zocoshop", false)) {
                    val i = Intent(context, BlogsActivity::class.java)
                    startActivity(i)
                } else {
                    val i = Intent(
                        context,
                        BlogsActivity::class.java
                    )
                    i.putExtra("flag", "3")
                    startActivity(i)
                }
            }
            R.id.refer -> startActivity(
                Intent(
                    this@MainActivity,
                    ReferActivity::class.java
                )
            )
            R.id.refund -> {
                val intent = Intent(this, PoliciesWebViewActivity::class.java)
                intent.putExtra("title", "Refund Policy")
                intent.putExtra(
                    "url",
                    "https://policies-db.example/Policies/Refund.json"
                )
                startActivity(intent)
            }
            // Settings open only when the access check with the current tagFlag passes.
            R.id.settings -> {
                if (EdietCustoms().checkDiet4healthAccess(tagFlag.toString() + "", this@MainActivity))
                    startActivity(Intent(this@MainActivity, SettingsActivity::class.java))
            }
            // One flavor opens the shipping screen; otherwise the manage-address screen opens only
            // with zocomeals_feature on, and nothing happens without it.
            R.id.shippingAddress -> if (BuildConfig.FLAVOR.equals("Healthtotal", ignoreCase = true)) {
                startActivity(Intent(this@MainActivity, ShippingAddressActivity::class.java))
            } else {
                val context: Context = this@MainActivity
                if (Tools.getGeneralSharedPref(context).getBoolean("zocomeals_feature", false)) {
                    startActivity(
                        Intent(
                            context,
                            ManageAddressActivity::class.java
                        )
                    )
                }
            }
            R.id.support -> EdietCustoms().openCustomerSupportIntent(this)
            R.id.terms -> EdietCustoms().getTermsAndConditionsLink(this)
            R.id.transform -> startActivity(Intent(this, ShareTransformationActivity::class.java))
            R.id.zocoshop -> startActivity(Intent(this, OrderHistoryActivity::class.java))
        }

        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Always rebuilds the fragment for id, even when it is already the current tab, unlike
     * onClick, which skips repeats. It recolors the old icon, stores id in the static lastSelected
     * and recolors the new one; an id outside the five tab ids replaces no fragment.
     */
    fun setUpTab(id: Int) {
        setUnSelected()
        lastSelected = id
        when (lastSelected) {
            R.id.home_tab -> {
                val sd = supportActionBar
                sd!!.setTitle("Home")
                fragment = DashboardNew()
                // Each tab replaces main_fragment_frame with a new fragment instance and a fade;
                // commit is asynchronous, so the fragment attaches after this method returns.
                val transaction = fragmentManager!!.beginTransaction()
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                transaction.replace(R.id.main_fragment_frame, fragment!!).commit()
            }
            R.id.progress_tab -> {
                val sd = supportActionBar
                sd!!.setTitle("Progress")
                // The progress and blog fragments, and the blog title, come from flavor helpers
                // that receive the action bar.
                fragment = EdietCustoms().handleProgressIntent(supportActionBar)
                val transaction = fragmentManager!!.beginTransaction()
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                transaction.replace(R.id.main_fragment_frame, fragment!!).commit()
            }
            R.id.blog_tab -> {
                val sd = supportActionBar
                fragment = EdietCustoms().handleSecondTabClick(sd)
                val transaction = fragmentManager!!.beginTransaction()
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                transaction.replace(R.id.main_fragment_frame, fragment!!).commit()
            }
            R.id.zocoshop_tab -> {
                val sd = supportActionBar
                sd!!.setTitle("Shopping")
                fragment = ZocoShopFragment()
                val transaction = fragmentManager!!.beginTransaction()
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                transaction.replace(R.id.main_fragment_frame, fragment!!).commit()
            }
            R.id.more_tab -> {
                val sd = supportActionBar
                sd!!.setTitle(if (BuildConfig.FLAVOR.equals("ngo", true)) "Report" else "Me")
                fragment = EdietCustoms().handleMeTabClick()
                val transaction = fragmentManager!!.beginTransaction()
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                transaction.replace(R.id.main_fragment_frame, fragment!!).commit()
            }
        }
        setSelected()
    }

    override fun onFragmentInteraction(uri: Uri) {

    }

    /**
     * Maps the tapped container to its tab icon id. In two flavors, progress with a tag other than
     * "2" or "6" opens a programs screen and keeps lastSelected, so the tab stays; the shop
     * container keeps it too and shows a Coming Soon toast when zocoshop is false, whose default
     * is true here. Only a changed id swaps fragments, so tapping home while home is shown does
     * nothing.
     */
    override fun onClick(view: View) {
        var id: Int = 0
        id = when (view.id) {
            R.id.more -> R.id.more_tab
            R.id.blog -> R.id.blog_tab
            R.id.home -> R.id.home_tab
            R.id.progress -> {
                if (BuildConfig.FLAVOR.equals("frommonday", true) || BuildConfig.FLAVOR.equals("nutrigo", true)) {
                    if (tagFlag
                            .equals("2", true) || tagFlag.equals("6", true)
                    ) R.id.progress_tab else {
                        EdietCustoms().openProgramsActivity(this@MainActivity)
                        lastSelected
                    }
                } else R.id.progress_tab
            }

            R.id.zocoshop_layout -> {
                val context: Context = this@MainActivity
                if (Tools.getGeneralSharedPref(context).getBoolean("zocoshop", true)) {
                    R.id.zocoshop_tab
                } else {
                    Tools.initCustomToast(context, "Coming Soon")
                    lastSelected
                }
            }

            else -> 0
        }

        if (lastSelected != id) {
            setUnSelected()
            lastSelected = id
            when (id) {
                R.id.home_tab -> {
                    supportActionBar!!.setTitle("Home")
                    fragment = DashboardNew()
                    val transaction = fragmentManager!!.beginTransaction()
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    transaction.replace(R.id.main_fragment_frame, fragment!!).commit()
                }
                // Unlike setUpTab, this progress branch sets no title itself and leaves it to the
                // helper.
                R.id.progress_tab -> {
                    fragment = EdietCustoms().handleProgressIntent(supportActionBar)
                    val transaction = fragmentManager!!.beginTransaction()
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    transaction.replace(R.id.main_fragment_frame, fragment!!).commit()
                }
                R.id.blog_tab -> {
                    fragment = EdietCustoms().handleSecondTabClick(supportActionBar)
                    val transaction = fragmentManager!!.beginTransaction()
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    transaction.replace(R.id.main_fragment_frame, fragment!!).commit()
                }
                R.id.zocoshop_tab -> {
                    supportActionBar!!.setTitle("Shopping")
                    fragment = ZocoShopFragment()
                    val transaction = fragmentManager!!.beginTransaction()
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    transaction.replace(R.id.main_fragment_frame, fragment!!).commit()
                }
                R.id.more_tab -> {
                    supportActionBar!!.setTitle(if (BuildConfig.FLAVOR.equals("ngo", true)) "Report" else "Me")
                    fragment = EdietCustoms().handleMeTabClick()
                    val transaction = fragmentManager!!.beginTransaction()
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    transaction.replace(R.id.main_fragment_frame, fragment!!).commit()
                }
            }


            setSelected()
        }

    }

    /**
     * Tints the icon whose id is in lastSelected with the unselected color, and does nothing for
     * -1; the cast requires lastSelected to name an ImageView in this layout.
     */
    fun setUnSelected() {
        if (lastSelected != -1) {
            val view = findViewById<View>(lastSelected) as ImageView
            view.setColorFilter(
                resources.getColor(R.color.unselectedTab),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Counterpart of setUnSelected using colorPrimary; callers run setUnSelected, change
     * lastSelected, then call this.
     */
    fun setSelected() {
        if (lastSelected != -1) {
            val view = findViewById<View>(lastSelected) as ImageView
            view.setColorFilter(
                resources.getColor(R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Finds the tab views and routes the four tab containers and the shop container to onClick;
     * the diet button gets its own handler.
     */
    fun setViews() {
        home_tab = findViewById<ImageView>(R.id.home_tab)
        blog_tab = findViewById<ImageView>(R.id.blog_tab)
        progress_tab = findViewById<ImageView>(R.id.progress_tab)
        more_tab = findViewById<ImageView>(R.id.more_tab)
        diet_fab = findViewById<ImageView>(R.id.diet_fab)
        shop_tab = findViewById<ImageView>(R.id.zocoshop_tab)
        home = findViewById(R.id.home)
        progress = findViewById(R.id.progress)
        blog = findViewById(R.id.blog)
        more = findViewById(R.id.more)
        if (more != null) more!!.setOnClickListener(this)
        if (progress != null) progress!!.setOnClickListener(this)
        if (blog != null) blog!!.setOnClickListener(this)
        if (home != null) home!!.setOnClickListener(this)
        findViewById<View>(R.id.zocoshop_layout).setOnClickListener(this)
        // Reads user_tag (default "2"): tags "2" and "6" open the plan view screen when
        // plan_view_flag is true and the diet plan otherwise; other tags reach the same choice
        // only after the access check passes.
        diet_fab?.setOnClickListener(View.OnClickListener {
            val context: Context = this@MainActivity
            val tag: String =
                Tools.getGeneralSharedPref(context).getString("user_tag", "2").toString()
            if (tag == "2" || tag == "6") {
                if (Tools.getGeneralSharedPref(context).getBoolean("plan_view_flag", false)) {
                    startActivity(Intent(context, PlanViewActivity::class.java))
                } else {
                    OpenDietPlan().openDietPlan(context)
                }
            } else if ("NO".equals("NO", true)) {
                if (EdietCustoms().checkDiet4healthAccess(tag.toString() + "", context)) {
                    if (Tools.getGeneralSharedPref(context).getBoolean("plan_view_flag", false)) {
                        startActivity(Intent(context, PlanViewActivity::class.java))
                    } else
                        OpenDietPlan().openDietPlan(context)
                }
            } else {
                startActivity(Intent(context, UserPlanActivity::class.java))
            }
        })
    }

    /**
     * Fills allChatsList from one read of ClientOverview/<userId>. Each child becomes a
     * ChatOverviewModel whose flag defaults to "1" and group_id to "0" when absent, and only flag
     * "2" rows are appended. The clinic's own chat, keyed by clinicId, then goes to index 0, so
     * children g1 and g2 with flag "2" plus the clinic child give [clinic, g1, g2].
     */
    val clientOverviewListener: ValueEventListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            Log.d("Snapshot", snapshot.value.toString())
            for (i in snapshot.children) {
                Log.e(i.key.toString(), i.value.toString())
                val chatOverviewModel = i.getValue(ChatOverviewModel::class.java)
                if (i.hasChild("flag")) {
                    chatOverviewModel?.flag = i.child("flag").value.toString()
                } else
                    chatOverviewModel?.flag = "1"
                if (i.hasChild("group_id")) {
                    chatOverviewModel?.group_id = i.child("group_id").value.toString()
                } else
                    chatOverviewModel?.group_id = "0"
                if (chatOverviewModel?.flag.equals("2"))
                    allChatsList.add(chatOverviewModel!!)
            }
            val clinicId: String =
                Tools.getGeneralSharedPref(this@MainActivity).getString("clinicId", "0").toString()
            val clinic: String =
                Tools.getGeneralSharedPref(this@MainActivity).getString("clinic", "Practitioner").toString()
            val pic: String =
                Tools.getGeneralSharedPref(this@MainActivity).getString("dietitianPic", "dd").toString()
            // Without a clinic entry, a placeholder row is put at index 0, built from Start
            // chat..., the current time formatted in UTC, "true", the clinicId, clinic name and
            // picture; 14:05 local at UTC+5:30 becomes 08:35:00 in the string.
            if (snapshot.hasChild(clinicId)) {
                val nextScreen = snapshot.child(clinicId).getValue(ChatOverviewModel::class.java)
                nextScreen?.group_id = clinicId
                nextScreen?.flag = "1"
                allChatsList.add(0, nextScreen!!)

            } else {
                val calendar: Calendar = Calendar.getInstance() // Gets the current date and time

                val localTime: Date = calendar.time // Current moment as a Date
                val simpleDateFormat2: SimpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val utcTimeZone: TimeZone = TimeZone.getTimeZone("UTC")
                simpleDateFormat2.setTimeZone(utcTimeZone) // Sets the time zone of the SimpleDateFormat object to UTC
                val date_string: String = simpleDateFormat2.format(localTime)
                val dd = ChatOverviewModel("Start chat...", date_string, "true", clinicId, clinic, pic,"")
                dd.group_id = clinicId
                dd.flag = "1"
                allChatsList.add(0, dd)
            }
        }

        // Read errors are ignored, leaving the list as onResume cleared it.
        override fun onCancelled(error: DatabaseError) {
        }
    }

    /**
     * Posts dietitianId (default "0"), rating and text to the feedback url behind a progress
     * dialog, which is dismissed on success and on error; only an error shows the network-error
     * toast, and the response body is not read.
     */
    fun saveFeedBack(rating: String?, text: String?) {
        val context: Context = this@MainActivity
        val dialog = Tools.getDialog("Saving feedback...", context)
        dialog.show()
        val params: MutableMap<String, String?> = HashMap()
        params["dietitianId"] = Tools.getGeneralSharedPref(context).getString("dietitianId", "0")
        params["rating"] = rating
        params["feedback"] = text
        NetworkManager.getInstance(context).sendPostRequestWithHeader(
            Urls.Feedback,
            params,
            context,
            object : NetworkManager.OnAPIResponse {

                override fun onResponse(response: String) {
                    dialog.dismiss()
                }

                override fun onError() {
                    dialog.dismiss()
                    Tools.initNetworkErrorToast(this@MainActivity)
                }
            })
    }

    /**
     * Posts the messaging token; the response is logged and parsed as JSON only so that a
     * malformed body is printed, and nothing is stored. Errors show a toast.
     */
    fun saveToken(token: String) {
        val params: MutableMap<String, String> = HashMap()
        params["token"] = token
        val context: Context = this@MainActivity
        NetworkManager.getInstance(context).sendPostRequestWithHeader(
            Urls.save_token,
            params,
            context,
            object : NetworkManager.OnAPIResponse {

                override fun onResponse(response: String) {
                    Log.d("ResponseSlots", response)
                    try {
                        JSONObject(response)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onError() {
                    Tools.initNetworkErrorToast(this@MainActivity)
                }
            })
    }


    /**
     * Posts an empty token to the same token url behind a Clearing Data dialog;
     * LogoutResponseHandler receives that dialog and this activity to handle the response.
     */
    fun saveLogoutToken(token: String) {
        val context: Context = this@MainActivity
        val dialog = Tools.getDialog("Clearing Data...", context)
        dialog.show()
        val params: MutableMap<String, String> = HashMap()
        params["token"] = token
        NetworkManager.getInstance(context).sendPostRequestWithHeader(
            Urls.save_token,
            params,
            context,
            LogoutResponseHandler(dialog, this@MainActivity))
    }


    /**
     * Asks before logging out: Logout calls saveLogoutToken with an empty token, Cancel does
     * nothing, and taps outside cannot dismiss the dialog.
     */
    fun showLoginDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Confirm Logout")
        builder.setIcon(R.mipmap.ic_launcher)
        builder.setCancelable(false)
        builder.setMessage("Do you really want to logout?")
        builder.setPositiveButton("Logout", DialogInterface.OnClickListener { dialog, which ->
            saveLogoutToken("")
        })
        builder.setNeutralButton("Cancel", DialogInterface.OnClickListener { dialog, which -> })
        builder.show()
    }

    /**
     * Request code 0 with RESULT_OK asks the dashboard to set up its trackers; the cast requires
     * the current fragment to be a DashboardNew.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 0 && resultCode == RESULT_OK) {
            (fragment as DashboardNew).setUpTrackers()
        }
        Log.d("Recieved here", "$requestCode  :  $resultCode")
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Holds the first-use dialog; it is set from builder.show() before either of its buttons can
     * be tapped, which the !! in their handlers depends on.
     */
    var alertDialog1: AlertDialog? = null
    /**
     * A property whose getter has side effects: each read clears is_first and shows the first-use
     * dialog. Done dismisses it and starts a showcase tour over home, the second tab, progress,
     * then the shop tab or the diet button, chat when its action view exists, and finally more;
     * cancel only dismisses.
     */
    val firstUseDialog: Unit
        get() {
            val context: Context = this@MainActivity
            Tools.getFirstOpenPref(context).putBoolean("is_first", false).commit()
            val builder = AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)
            val dialogView = inflater.inflate(R.layout.dialog_first_open, null)
            builder.setView(dialogView)
            builder.setCancelable(true)
            dialogView.findViewById<View>(R.id.done).setOnClickListener(View.OnClickListener {
                alertDialog1!!.dismiss()

                val showcaseBuilder =
                    ShowcaseManager.Builder().context(this@MainActivity).key("KEY1")
                        .developerMode(
                            true
                        ).cancelButtonVisibility(false).colorButtonText(Color.parseColor("#ffffff"))
                        .colorButtonBackground(resources.getColor(R.color.colorAccent))

                showcaseBuilder.view(home!!).descriptionTitle("Home")
                    .descriptionText("An overview of your day. Check out the latest offers, your daily health stats and quickly update your weight.")
                    .buttonText("Next")
                    .circle().add()

                showcaseBuilder.view(blog!!).descriptionTitle(EdietCustoms().getSecondTabTitle())
                    .descriptionText(EdietCustoms().getSecondTabDesc()).buttonText("Next").add()

                showcaseBuilder.view(progress!!).descriptionTitle("Progress")
                    .descriptionText("Track your progress over the time. Update weight and check logs to see what you've achieved over time.")
                    .buttonText("Next")
                    .add()

                if (Tools.getGeneralSharedPref(context).getBoolean("zocoshop", false)) {
                    showcaseBuilder.view(findViewById<LinearLayout>(R.id.zocoshop_layout)!!)
                        .descriptionTitle("Shop")
                        .descriptionText("Browse the list of healthy products ready to be bought at click of a button.")
                        .buttonText("Next")
                        .add()
                } else {
                    showcaseBuilder.view(diet_fab!!).descriptionTitle("Plan")
                        .descriptionText("Check your plan here. Change the date to view respective diet plans and notes.")
                        .buttonText("Next")
                        .add()
                }

                // chatView exists only after onCreateOptionsMenu ran with chat enabled, so the
                // chat step is skipped otherwise.
                if (Tools.showChat(this@MainActivity) && chatView != null)
                    showcaseBuilder.view(chatView!!).descriptionTitle("Chat")
                        .descriptionText("Need help? Connect to your " + getString(R.string.PRACTIONER_LABEL) + " on chat and share what you feel.")
                        .buttonText("Next")
                        .add()

                showcaseBuilder.view(more!!).descriptionTitle("Me")
                    .descriptionText("Not enough? There's much more to be explored in the app. Book appointments, fill diary and check your health reports.")
                    .buttonText("Done")
                    .add()


                val showcase = showcaseBuilder.build()
                showcase.show()


            })
            dialogView.findViewById<View>(R.id.cancel).setOnClickListener(View.OnClickListener {
                alertDialog1!!.dismiss()
            })
            alertDialog1 = null
            alertDialog1 = builder.show()
            alertDialog1?.window!!.setBackgroundDrawable(resources.getDrawable(R.drawable.dialog_background_drawable))
        }

    /**
     * Set in onCreate before showUpdateDialog can run, which reads it with !!.
     */
    var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null

    /**
     * The dashboard reports the user tag here, replacing the tagFlag used by onClick, settings and
     * the header clicks; for one flavor a progress tap is then simulated, which onClick turns into
     * the progress tab unless it is already shown.
     */
    override fun onFragmentInteraction(tag: String?) {
        tagFlag = tag
        val progressTab = findViewById<ImageView>(R.id.progress_tab)
        val progressText = findViewById<TextView>(R.id.progress_text)
        val blogTab = findViewById<ImageView>(R.id.blog_tab)
        val blogLabel = findViewById<TextView>(R.id.blog_label)
        if (BuildConfig.FLAVOR.equals("ngo", true)) {
            progress?.callOnClick()
        }
    }


    /**
     * Switches to the shop fragment at a fragment's request, matching the shop branch of setUpTab,
     * and records zocoshop_tab as selected.
     */
    override fun onShopClicked() {
        setUnSelected()
        val sd = supportActionBar
        sd!!.setTitle("Shopping")
        fragment = ZocoShopFragment()
        val transaction = fragmentManager!!.beginTransaction()
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        transaction.replace(R.id.main_fragment_frame, fragment!!).commit()
        lastSelected = R.id.zocoshop_tab
        setSelected()
    }

    /**
     * lastSelected is static, so it outlives this activity and carries the chosen tab to the next
     * MainActivity in the same process; -1 means no tab has been chosen yet.
     */
    companion object {
        var lastSelected: Int = -1
    }
}
