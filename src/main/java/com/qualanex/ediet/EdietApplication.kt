/*
 * Sets up process-wide libraries when the app starts and keeps a preference flag that mirrors the
 * live Firebase Realtime Database connection. onCreate initialises the downloader, the time-zone
 * data and the EdietCustoms hook, then Firebase, and subscribes to the .info/connected location.
 * Each change to that location rewrites "firebase_db_connection", so other code can read the last
 * known state. MAIN_ACTIVITY_TAG on the messaging service is set to 1 here and back to 0 in
 * onTerminate.
 */
package com.qualanex.ediet

import android.app.Application
import android.util.Log
import com.qualanex.ediet.Utils.MyFirebaseMessagingService
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.flavorUtils.EdietCustoms
import com.downloader.PRDownloader
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.jakewharton.threetenabp.AndroidThreeTen

class EdietApplication : Application() {

    /**
     * Stays uninitialised if Firebase setup throws before getInstance returns, and reading it then
     * throws.
     */
    lateinit var mFirebaseDatabase : FirebaseDatabase

    override fun onCreate() {
        super.onCreate()
        PRDownloader.initialize(applicationContext)
        AndroidThreeTen.init(this)


        MyFirebaseMessagingService.MAIN_ACTIVITY_TAG=1

        EdietCustoms().initiateFacebook()

        try {
            // Must run before getInstance. Any exception in this block is only printed, and the
            // connection flag is then never written.
            FirebaseApp.initializeApp(this)

            mFirebaseDatabase = FirebaseDatabase.getInstance()

            Log.e("Here","Connection")
            val connectedRef = mFirebaseDatabase.getReference(".info/connected")

            connectedRef.addValueEventListener( object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val connected = snapshot.getValue(java.lang.Boolean.TYPE)!!
                    if (connected)
                    {
                        Tools.getGeneralEditor(applicationContext).
                                putBoolean("firebase_db_connection",true).commit()
                        val status = "Connected"
                        Log.d("Firebase Connection", status)
                    }
                    else{
                        // On a false reading the client is asked to reconnect. The flag stays
                        // false until a later true snapshot overwrites it.
                        mFirebaseDatabase.goOnline()
                        Tools.getGeneralEditor(applicationContext).
                                putBoolean("firebase_db_connection",false).commit()
                        val status = "Not Connected"
                        Log.d("Firebase Connection", status)
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.e("Firebase","failed")
                }
            })
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    override fun onTerminate() {
        MyFirebaseMessagingService.MAIN_ACTIVITY_TAG=0
        super.onTerminate()
    }

}
