/*
 * Shows a blog-style feed screen whose toolbar title and content fragment depend on the
 * "category", "flag" and "label" intent extras. onCreate reads the extras, sets the title, and
 * hands the derived type and category to EdietCustoms().getBlogFragment, placing the result in the
 * main frame. The toolbar's home arrow closes the activity.
 */
package com.qualanex.ediet.bottomtabs

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.qualanex.ediet.R
import com.qualanex.ediet.blogs.BlogsFragment
import com.qualanex.ediet.flavorUtils.EdietCustoms

class BlogsActivity : AppCompatActivity(), BlogsFragment.OnFragmentInteractionListener {

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blogs)

        val toolbar: Toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar)
        // Default title; the flag and label checks below may overwrite it.
        supportActionBar!!.setTitle("Health Feed")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        lateinit var category:String;
        // A missing "category" extra becomes the empty string.
        category = if(getIntent().hasExtra("category"))
            getIntent().getStringExtra("category").toString() else "";

        lateinit var type:String;
        // Flag "1", "2" or "3" picks a matching title, any other value keeps "Health Feed", and a
        // missing flag sets type to "0".
        if(getIntent().hasExtra("flag")){
            type = getIntent().getStringExtra("flag").toString();
            if(type.equals("1",ignoreCase = true)){
                supportActionBar!!.setTitle("Blog Posts");
            } else if(type.equals("2",ignoreCase = true)){
                supportActionBar!!.setTitle("Videos");
            } else if(type.equals("3",ignoreCase = true)){
                supportActionBar!!.setTitle("Recipes");
            } else {
                supportActionBar!!.setTitle("Health Feed")
            }
        } else type = "0";

        // Applied last, so a "label" extra wins over any title chosen from the flag.
        if(getIntent().hasExtra("label"))
            supportActionBar?.setTitle(getIntent().getStringExtra("label").toString());

        val navigationFragment : Fragment = EdietCustoms().getBlogFragment(type,category);

        val fragmentTransaction : FragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,android.R.anim.fade_out);
        // Using replace rather than add means a re-run of onCreate swaps out any fragment already
        // in the frame.
        fragmentTransaction.replace(R.id.main_fragment_frame,navigationFragment).commit();
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles the toolbar's up arrow set up in onCreate.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onFragmentInteraction(uri: Uri) {
        //you can leave it empty
    }
}
