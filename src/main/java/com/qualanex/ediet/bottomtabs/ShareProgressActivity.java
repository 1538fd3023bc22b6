/*
 * Shows a progress card comparing a start weight and a current weight taken from the launching
 * intent, and shares a snapshot of that card with a caption. onCreate fills the card, wires four
 * share buttons and calls sendR, which loads the clinic's caption into msg. When no caption is
 * stored, sendR builds the default one and createBranch uploads it with a PUT. Each share button
 * renders imageLayout to a bitmap, caches it and launches an ACTION_SEND intent, going through a
 * storage permission request below API 26. Until the caption response arrives, msg is empty and
 * shares carry empty text.
 */
package com.qualanex.ediet.bottomtabs;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.StoreImageToCache;
import com.qualanex.ediet.Utils.Tools;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class ShareProgressActivity extends AppCompatActivity {

    RelativeLayout imageLayout;
    ImageView image;
    LinearLayout insta,fb,whatsapp,external;
    TextView start,current,outcome,title;

    /**
     * Share caption: its first line goes into EXTRA_TEXT and the whole text onto the clipboard; it
     * stays empty if sendR's request fails.
     */
    String msg="";

    /**
     * Static, so all instances share one Volley queue, which getRequestQueue creates lazily from
     * the application context.
     */
    private static RequestQueue sRequestQueue;








    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_progress);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Share Progress");

        getSupportActionBar().setHomeButtonEnabled(true); //for back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        imageLayout=findViewById(R.id.imageLayout);
        image=findViewById(R.id.image);
        insta=findViewById(R.id.insta);
        fb=findViewById(R.id.fb);
        whatsapp=findViewById(R.id.whatsapp);
        external=findViewById(R.id.external);
        start=findViewById(R.id.start);
        current=findViewById(R.id.current);
         outcome=findViewById(R.id.outcome);
         title=findViewById(R.id.title);

         findViewById(R.id.logo).setVisibility(View.GONE);
         // The clinic name comes from shared preferences and falls back to "Diet".
         title.setText("Hey look what I've achieved with "+ Tools.getGeneralSharedPref(ShareProgressActivity.this).getString("clinic","Diet"));
        // Both extras must hold a number, optionally followed by a space and a unit, e.g. "82.5
        // kg"; only the text before the first space is parsed, so a missing extra or a non-numeric
        // value throws here.
        float startWt=Float.parseFloat(getIntent().getStringExtra("start").split(" ")[0]);
        float currentWt=Float.parseFloat(getIntent().getStringExtra("current").split(" ")[0]);

        start.setText(Tools.getWeightToShow(getIntent().getStringExtra("start").split(" ")[0], this));

        current.setText(Tools.getWeightToShow(getIntent().getStringExtra("current").split(" ")[0], this));
        // For start 82.5 and current 79 this shows "Lost" with 3.5; for start 70 and current 71 it
        // shows "Gained" with 1. Equal weights fall through to the else branch and show "Gained"
        // with 0.
        if((startWt-currentWt)>0){
            String formattedDuration =  new DecimalFormat("#.#").format(startWt-currentWt);
            outcome.setText("Lost " +Tools.getWeightToShow(formattedDuration, this));
        }else {
            String formattedDuration =  new DecimalFormat("#.#").format(currentWt-startWt);
            outcome.setText("Gained " +Tools.getWeightToShow(formattedDuration, this));
        }


        // Codes 1 to 4 mean Instagram, Facebook, WhatsApp and any app. Below API 26 saveImage asks
        // for storage permission first; from API 26 save shares at once.
        insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(android.os.Build.VERSION.SDK_INT <26)
                saveImage(loadBitmapFromView(imageLayout),1);
                else    save(loadBitmapFromView(imageLayout), 1);
            }
        });

        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(android.os.Build.VERSION.SDK_INT <26)
                saveImage(loadBitmapFromView(imageLayout),2);
                else    save(loadBitmapFromView(imageLayout), 2);

            }
        });

        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(android.os.Build.VERSION.SDK_INT <26)
                saveImage(loadBitmapFromView(imageLayout),3);
                else    save(loadBitmapFromView(imageLayout), 3);

            }
        });

        external.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(android.os.Build.VERSION.SDK_INT <26)
                saveImage(loadBitmapFromView(imageLayout),4);
                else    save(loadBitmapFromView(imageLayout), 4);

            }
        });

        // The caption is fetched only after the buttons are wired, so a tap before the response
        // arrives shares an empty caption.
        sendR();



    }

    /**
     * Caches the bitmap through StoreImageToCache and shares the returned URI, granting the
     * receiving app read access to it.
     */
    void save(Bitmap bitmap, int c){
        Uri imageUri = new StoreImageToCache().            saveImageToCache(this,bitmap);

        try{
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // Only the first line of the caption travels as text; for the default caption this is
            // the sentence without the hashtags.
            shareIntent.putExtra(Intent.EXTRA_TEXT,msg.split("\n")[0]);

            // Codes 1 to 3 pin the intent to one app's package; code 4 leaves it open, so Android
            // offers any app that can receive it.
            if(c==1)
                shareIntent.setPackage("com.instagram.android");
            else
            if(c==2)
                shareIntent.setPackage("com.facebook.katana");
            else
            if(c==3)
                shareIntent.setPackage("com.whatsapp");

            // Every target except WhatsApp also gets the full caption on the clipboard, with a
            // toast telling the user to paste it, since EXTRA_TEXT carries only the first line.
            if(c!=3) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", msg);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "Caption Copied, Paste before posting", Toast.LENGTH_LONG).show();
            }

            startActivity(shareIntent);
        }catch (Exception e){
            // startActivity throws when the pinned app is not installed, and this toast reports
            // it.
            Tools.initCustomToast(this,"Some Error Occurred! Check if the chosen app is installed.");

        }

    }



    /**
     * Runs the same share steps as save, but only after Dexter reports WRITE_EXTERNAL_STORAGE as
     * granted; the bitmap is captured before the permission dialog appears.
     */
    void saveImage(Bitmap bm, int c){
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                        try {
                            Uri imageUri = new StoreImageToCache().saveImageToCache(ShareProgressActivity.this, bm);

                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            shareIntent.putExtra(Intent.EXTRA_TEXT, msg.split("\n")[0]);

                            if (c == 1)
                                shareIntent.setPackage("com.instagram.android");
                            else if (c == 2)
                                shareIntent.setPackage("com.facebook.katana");
                            else if (c == 3)
                                shareIntent.setPackage("com.whatsapp");

                            if (c != 3) {
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Copied Text", msg);
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(ShareProgressActivity.this, "Caption Copied, Paste before posting", Toast.LENGTH_LONG).show();
                            }

                            startActivity(shareIntent);
                        }catch (Exception e){
                            try{
                            // Any failure in showing the error toast is swallowed as well.
                            Tools.initCustomToast(ShareProgressActivity.this,"Some Error Occurred! Check if the chosen app is installed.");

                        }catch (Exception w){}
                        }



                    }
                    @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                        // A plain denial is silent; only a permanent denial, after which the
                        // system dialog no longer appears, shows a toast.
                        if (response.isPermanentlyDenied())
                        Tools.initCustomToast(ShareProgressActivity.this, "Need Permission to share images");
                    }
                    // Continuing the request skips any rationale screen and goes straight to the
                    // system dialog.
                    @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) { token.continuePermissionRequest(); }
                }).check();
    }


    /**
     * Draws the view into a bitmap of its current size; the view must already be laid out, because
     * createBitmap throws for a zero width or height.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    /**
     * Shows a loading dialog and fetches the clinic's caption, which is keyed by clinicId (default
     * "2"). Both the success and the error listener dismiss the dialog.
     */
    public void sendR() {
        AlertDialog ad= Tools.getDialog("Loading...", this);
        ad.show();

        String url="https://notifications.example/ShareText/"+ Tools.getGeneralSharedPref(this).getString("clinicId", "2")+".json";
        Log.d("Call to URL ",url);

        StringRequest strRequest = new StringRequest(com.android.volley.Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ad.dismiss();
                        try {
                            Log.d("Response",response);
                            // No caption stored yet: use the default one and store it
                            if(response==null || response.toString().equalsIgnoreCase("null"))
                            {
                                // Three newlines separate the sentence from the hashtags, so the
                                // first line shared as EXTRA_TEXT is the sentence alone.
                                msg="Hey! I am enjoying my health journey with "+ Tools.getGeneralSharedPref(ShareProgressActivity.this).getString("clinic","my dietitian")+". Here is my progress so far :)" +
                                        "\n\n\n#dietitiansofinstagram #dietcoach #dietplanforweightloss #weightlossdietitian #healthydiet #bestdietitianinindia #healthylifestyle #weightlossconsultant #onlineweightloss  #sampleclinic #sampleclinicapp #transformationjourney #healthyeating #fitness #healthytransforming #wellness #healthylifestyle #weightlossjourney #healthyme #eatclean #happytransformation #sampleclinic #sampleclinicapp" ;
                                // Stores this default on the server, so later reads of the same
                                // URL return a caption.
                                createBranch();
                            }
                            else {

                                JSONObject jsonObject= new JSONObject(response);
                                // The server stores line breaks as "%%enter", the marker
                                // createBranch writes, e.g. "Hi%%enter#tag" becomes "Hi\n#tag";
                                // JSON with no "text" key throws and is caught, leaving msg
                                // unchanged.
                                msg=jsonObject.getString("text").replaceAll("%%enter","\n") ;
                            }

                        }
                        catch (Exception e){
                            e.printStackTrace();

                        }

                     }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure only the dialog closes and msg stays empty.
                        ad.dismiss();
                    }
                });


        // 50-second timeout, one retry, backoff multiplier 1.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        RequestQueue mRequestQueue = getRequestQueue();

// Add the request to the RequestQueue.
        mRequestQueue.add(strRequest);

    }



    /**
     * PUTs the default caption to the same clinic URL that sendR reads; the response and any error
     * are only logged.
     */
    public void createBranch(){



        String url="https://notifications.example/ShareText/"+ Tools.getGeneralSharedPref(this).getString("clinicId", "2")+".json";
        Log.d("Call to URL ",url);

        StringRequest strRequest = new StringRequest(com.android.volley.Request.Method.PUT, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("Response",response);


                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();

                    }
                }){

            @Override
            public byte[] getBody() throws AuthFailureError {
                // The same text as sendR's default caption, with "%%enter" markers in place of
                // newlines so that sendR's replaceAll restores them on the next read.
                String requestBody = "Hey! I am enjoying my health journey with "+ Tools.getGeneralSharedPref(ShareProgressActivity.this).getString("clinic","my dietitian")+". Here is my progress so far :)" +
                        " %%enter%%enter%%enter #dietitiansofinstagram #dietcoach #dietplanforweightloss #weightlossdietitian #healthydiet #bestdietitianinindia #healthylifestyle #weightlossconsultant #onlineweightloss  #sampleclinic #sampleclinicapp #transformationjourney #healthyeating #fitness #healthytransforming #wellness #healthylifestyle #weightlossjourney #healthyme #eatclean #happytransformation #sampleclinic #sampleclinicapp" ;
                // JSONObject.quote escapes the text and adds its quotes, giving a body of the form
                // {"text":"..."}.
                requestBody = "{\"text\":"+JSONObject.quote(requestBody)+ "}";
                // getBytes uses the platform charset, which is UTF-8 on Android and matches the
                // declared content type.
                return requestBody.getBytes();
            }


            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }



        };



        strRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        RequestQueue mRequestQueue = getRequestQueue();

// Add the request to the RequestQueue.
        mRequestQueue.add(strRequest);

    }

    /**
     * Creates the shared queue on first use and reuses it afterwards.
     */
    private RequestQueue getRequestQueue() {
        if (sRequestQueue == null)
            sRequestQueue = Volley.newRequestQueue(getApplicationContext());
        return sRequestQueue;
    }
}
