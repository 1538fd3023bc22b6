/*
 * Lets the user pick an amount and a unit for one food, fetches that food's nutrient values and
 * measures from the server, and shows the macros scaled to that choice. onCreate sets up the
 * views, the quantity picker and the listeners, then calls getData. Its response handler fills
 * measureList, builds the unit picker through setUpUnit, stores the reference values in
 * macroStandard, and lets checkPrefill restore an earlier choice passed in the intent. Every
 * picker change reruns calculateMacro, which refreshes the text views, and the Done button returns
 * the results to the caller.
 */
package com.qualanex.ediet.userdiary.food;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.NetworkManager;
import com.qualanex.ediet.Utils.Tools;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectQuantityActivity extends AppCompatActivity {

    TextView name,calories,fiberTxt,fatTxt,carbsTxt,protienTxt;
    /**
     * Both pickers are 1-based: a picker value v shows entry v-1 of its displayed array.
     */
    NumberPicker quantity, unit;
    String selectedQuant,selectedUnit;
    /**
     * macroStandard holds the nutrient values as received, while macros holds them after scaling
     * by calculateMacro and is what the Done button returns.
     */
    MacroModel   macros, macroStandard;
    ArrayList<MeasureValueModel> measureList;
    String unitMeasure;
    /**
     * Set to 1 by setUpUnit when the server returns no measures. From then on, the unit picker
     * shows the fixed unitData names instead of names from measureList.
     */
    int blankFlag =0;
    /**
     * Fixed quantity steps in picker order, so an index into this array equals the picker value
     * minus one.
     */
    String[] quantityData = {"0.25","0.5","0.75","1","1.5","2","2.5","3","4","5","6","7","8","9","10","15","20","25","30","35","40","45","50","60","70","80","90","100","150","200","250","300","350","400","450","500","600","700","800","900","1000","1500","2000"},
    unitData = {"Cup","Bowl","Plate","Slice","Grams"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_quantity);

        name = findViewById(R.id.name);                                                         ////Food item Name
        calories = findViewById(R.id.calories);                                                 ///Calories  count
        fiberTxt = findViewById(R.id.fiberTxt);                                                 ///Fiber  count
        fatTxt = findViewById(R.id.fatTxt);                                                     ///Fat  count
        carbsTxt = findViewById(R.id.carbsTxt);                                                 ///Carbs  count
        protienTxt = findViewById(R.id.protienTxt);                                              ///Protien  count
        quantity = findViewById(R.id.quantity);                                                  ///Quantity  picker
        unit = findViewById(R.id.unit);

        name.setText(getIntent().getStringExtra("name"));                                      /// take food name  from  previous Intent and set  its viewtext
        macros = new MacroModel();                                                               /////Macro model class which represents  all macros
        macroStandard = new MacroModel();                                                      /////Macro model class which represents  all macros with standard quantity and unit
        measureList = new ArrayList<>();                                                       /////list of measures of food item

             // Index 3 is "1", which matches the picker value 4 set below, so selectedQuant and
             // the picker agree before any scroll.
             selectedQuant = quantityData[3];                                                  // Setup of Number picker of quantity
        quantity.setMinValue(1);
        quantity.setMaxValue(quantityData.length);
        quantity.setDisplayedValues(quantityData);
        quantity.setValue(4);
        quantity.setFadingEdgeEnabled(true);
        quantity.setScrollerEnabled(true);
        // Wrapping is off, so scrolling stops at 0.25 and 2000 instead of jumping from the largest
        // step to the smallest.
        quantity.setWrapSelectorWheel(false);

        quantity.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {         /// On change  quantity  st new   value  at position newVal
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedQuant = quantityData[newVal-1];
                calculateMacro();
            }
        });
        unit.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {                                           /// On change  unit  st new   value  at position newVal
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The flag decides which array the new value indexes, since measureList is empty
                // while the fallback unitData names are shown.
                if(blankFlag==0)
                    selectedUnit = measureList.get(newVal-1).getName();
                else
                    selectedUnit = unitData[newVal-1];

                calculateMacro();
            }
        });

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();

                // macros holds the result of the last calculateMacro call, so the values returned
                // match what the screen shows.
                intent.putExtra("macro",macros);
                intent.putExtra("quantity",selectedQuant);
                intent.putExtra("unit",selectedUnit);
                Bundle args = new Bundle();                                                                     ///serialize dthe object
                args.putSerializable("list",measureList);
                intent.putExtra("measureList",args);

                // The calling screen must test for result code 1 to read these extras.
                setResult(1,intent);
                finish();
            }
        });

        // The request starts only after the views and quantity picker are ready, because its
        // response handler writes to them.
        getData();
    }

    void getData(){

        HashMap<String,String> body = new HashMap<>();                                              /// request parameters (not sent with this GET request)
        body.put("foodId",getIntent().getStringExtra("id"));

        // The dialog is dismissed at the start of both onResponse and onError, so it closes
        // whether or not the request succeeds.
        AlertDialog ad = Tools.getDialog("Loading...",this);
        ad.show();

        NetworkManager.getInstance(this).sendGetRequest("dieter/v1/get_food_detail/"+getIntent().getStringExtra("id")+"/",
                this,
                new NetworkManager.OnAPIResponse() {                                                     ////Network hit  to  get  Food details
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response",response);
                        ad.dismiss();

                        try {
                            JSONObject object = new JSONObject(response);
                            int res = object.getInt("res");
                            // Any other res value leaves measureList, the unit picker and
                            // macroStandard untouched.
                            if(res==1){
                                JSONObject data = object.getJSONObject("data");                                     //// after parsing upadte the MeasuerList
                                // Only the first inner array of measure_weight is used, and each
                                // entry supplies an id, a name and a weight.
                                JSONArray measures = data.getJSONObject("food").getJSONArray("measure_weight").getJSONArray(0);
                                measureList.clear();

                                String unitArray[] = new String[measures.length()];
                                for(int i=0; i<measures.length(); i++) {
                                    try {
                                        JSONObject temp = measures.getJSONObject(i);
                                        // Names are upper-cased for display. Later lookups use
                                        // equalsIgnoreCase, so the case of a prefilled unit does
                                        // not matter.
                                        MeasureValueModel m = new MeasureValueModel(temp.getInt("id")+"",temp.getString("name").toUpperCase(),temp.getDouble("weight")+"");
                                        unitArray[i] = temp.getString("name").toUpperCase();
                                        measureList.add(m);
                                    }catch (Exception e){
                                        // A malformed entry is replaced by a placeholder with
                                        // weight 0.0 rather than skipped. This keeps unitArray and
                                        // measureList the same length and order, so picker value v
                                        // still maps to measureList entry v-1.
                                        MeasureValueModel m = new MeasureValueModel("-1","Test Value","0.0");
                                        unitArray[i] = "Test Value";
                                        measureList.add(m);
                                    }
                                }

                                // The unit picker must be built before checkPrefill, which reads
                                // blankFlag and sets values within the picker's range.
                                setUpUnit(unitArray);                                                                         ///// setup of Number   picker of valeus of details
                                JSONObject temp = data.getJSONObject("food");
                                macroStandard.setCal(Tools.getFloat(temp.getDouble("calories")+"")+"");                     /// store the actal  value  of all macros
                                macroStandard.setProtien(Tools.getFloat(temp.getDouble("protein")+"")+"");
                                macroStandard.setCarbs(Tools.getFloat(temp.getDouble("carbs")+"")+"");
                                macroStandard.setFat(Tools.getFloat(temp.getDouble("fats")+"")+"");
                                macroStandard.setFibre(Tools.getFloat(temp.getDouble("fibre")+"")+"");
                                // This first calculation uses the default quantity and the first
                                // unit; checkPrefill recalculates only when it restores earlier
                                // values.
                                calculateMacro();
                                checkPrefill(unitArray);                                                                         ///// refill  old  values
                            }

                        } catch (JSONException e) {
                            // A JSON error here comes after the dialog is dismissed and is only
                            // logged, so the screen stays without macros.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError() {
                        ad.dismiss();
                    }
                });

    }

    /**
     * Restores a previous choice when the intent carries a "quant" extra, reading "unit" as well.
     * A value matching no entry leaves that picker where it was. The unit is looked up in
     * whichever array setUpUnit put in the picker, chosen by blankFlag.
     */
    private void checkPrefill(String[] unitArray) {
        if(getIntent().hasExtra("quant")){
            for (int i=0; i<quantityData.length;i++){
                if(getIntent().getStringExtra("quant").equalsIgnoreCase(quantityData[i])){
                    quantity.setValue(i+1);
                    selectedQuant = quantityData[i];
                }
            }

            if(blankFlag == 1){
                for (int i=0;i<unitData.length;i++){
                    if(getIntent().getStringExtra("unit").equalsIgnoreCase(unitData[i])){
                        unit.setValue(i+1);
                        selectedUnit = unitData[i];
                    }
                }
            }else {
                for(int i=0;i<unitArray.length;i++){
                    if(getIntent().getStringExtra("unit").equalsIgnoreCase(unitArray[i])){
                        unit.setValue(i+1);
                        selectedUnit = unitArray[i];
                    }
                }
            }
            calculateMacro();
        }
    }

    /**
     * Fills the unit picker from the server's unit names, or from unitData when there are none. It
     * selects the first entry and stores it in selectedUnit, so calculateMacro has a unit before
     * the user scrolls.
     */
    void setUpUnit(String[] unitList){
        if(unitList.length>0){
            selectedUnit = unitList[0];
            unit.setMinValue(1);
            unit.setMaxValue(unitList.length);
            unit.setDisplayedValues(unitList);
            unit.setValue(1);
            unit.setFadingEdgeEnabled(true);
            unit.setScrollerEnabled(true);
            unit.setWrapSelectorWheel(true);
        }else{
            blankFlag = 1;
            selectedUnit = unitData[0];
            unit.setMinValue(1);
            unit.setMaxValue(unitData.length);
            unit.setDisplayedValues(unitData);
            unit.setValue(1);
            unit.setFadingEdgeEnabled(true);
            unit.setScrollerEnabled(true);
            unit.setWrapSelectorWheel(true);
        }

    }

    /**
     * Scales the reference values to the choice: factor is the chosen unit's weight times the
     * quantity, and each nutrient is its reference value divided by 100 times factor. For a weight
     * of 240 and a quantity of 0.5, factor is 120, so 50 reference calories become 50/100*120 =
     * 60. A unit not found in measureList, such as any unitData fallback name, leaves the weight
     * at 0, so every macro becomes 0.
     */
    void calculateMacro(){

        int index = -1;
        for(int i=0; i<measureList.size(); i++){
            if(measureList.get(i).getName().equalsIgnoreCase(selectedUnit)) {
                index = i;
                break;
            }
        }

        float measureFactor = 0;
        if(index!=-1)
            measureFactor = Tools.getFloat(measureList.get(index).getVal());
        // selectedQuant is only ever set from quantityData, so it parses as a number.
        float quant = Float.parseFloat(selectedQuant);
        float factor = measureFactor*quant;

        float cal = Tools.getFloat(Tools.getFloat(macroStandard.getCal())/100*factor+"");
        float pro = Tools.getFloat(Tools.getFloat(macroStandard.getProtien())/100*factor+"");
        float carbs = Tools.getFloat(Tools.getFloat(macroStandard.getCarbs())/100*factor+"");
        float fat = Tools.getFloat(Tools.getFloat(macroStandard.getFat())/100*factor+"");
        float fibre = Tools.getFloat(Tools.getFloat(macroStandard.getFibre())/100*factor+"");

        macros.setCal(cal+"");
        macros.setProtien(pro+"");
        macros.setCarbs(carbs+"");
        macros.setFat(fat+"");
        macros.setFibre(fibre+"");

        updateTextViews();
    }

    /**
     * Calories are shown as a bare number, while the other four nutrients get a gram suffix.
     */
    void updateTextViews(){
        calories.setText(macros.getCal());
        fiberTxt.setText(macros.getFibre()+" g");
        protienTxt.setText(macros.getProtien()+" g");
        fatTxt.setText(macros.getFat()+" g");
        carbsTxt.setText(macros.getCarbs()+" g");
    }

}
