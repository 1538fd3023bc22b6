/*
 * Shows the user's BMI screen: on creation it binds five text views and fetches BMI data with a
 * GET request through NetworkManager while a loading dialog is shown. When the reply's "res" field
 * is 1, the "response" object fills in the current BMI, a category label derived from it, current
 * and ideal weight in kilograms, and the ideal BMI. A click handler goes back to MainActivity with
 * a firstOpen extra and closes this screen.
 */
package com.qualanex.ediet.general;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.NetworkManager;
import com.qualanex.ediet.Utils.Tools;

import org.json.JSONException;
import org.json.JSONObject;

public class BMIShowActivity extends AppCompatActivity {


    TextView bmiValue,bmiBig,currentWeight,idealWeight,idealBMI;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmishow);

        bmiValue=findViewById(R.id.bmiValue);
        bmiBig=findViewById(R.id.bmiBig);
        currentWeight=findViewById(R.id.currentWeight);
        idealWeight=findViewById(R.id.idealWeight);
        idealBMI=findViewById(R.id.idealBMI);
        // The views must be bound first, because the response callback writes into them.
        fetchData();
    }

    public void onClick(View view) {
        Intent in = new Intent(BMIShowActivity.this, MainActivity.class);
        in.putExtra("firstOpen",1);
        startActivity(in);
        // Finishing removes this screen from the back stack, so Back from MainActivity does not
        // return here.
        finish();

    }

    void fetchData() {
        final AlertDialog ad = Tools.getDialog("Loading...",this);
        ad.show();
        NetworkManager.getInstance(this).sendGetRequest(Urls.getUserBMI, this, new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String result) {
                // The dialog is dismissed on both success and error, so it never stays up after a
                // reply.
                ad.dismiss();
                try {
                    JSONObject mainObject = new JSONObject(result);
                    int status=mainObject.getInt("res");
                    // Any other status leaves the views unchanged, with no message to the user.
                    if(status==1)
                    {
                        JSONObject jsonObject=mainObject.getJSONObject("response");
                        bmiBig.setText(jsonObject.getString("currentbmi"));
                        float bmi=Float.parseFloat(jsonObject.getString("currentbmi"));
                        // Each threshold is checked in order. For example, 22.0 gives "Normal",
                        // while 24.95 fails the 24.9 test and gives "OverWeight".
                        if(bmi<18.5f)
                            bmiValue.setText("Underweight");
                        else if(bmi<24.9)
                            bmiValue.setText("Normal");
                        else if(bmi<29.9)
                            bmiValue.setText("OverWeight");
                        else
                            bmiValue.setText("Obese");
                        currentWeight.setText(jsonObject.getString("currentweight")+" Kg");
                        idealWeight.setText(jsonObject.getString("idealweight")+" Kg");
                        idealBMI.setText(jsonObject.getString("idealbmi"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, so some views may already be filled and
                    // others left blank.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError() {
                ad.dismiss();
            }
        });
    }
}
