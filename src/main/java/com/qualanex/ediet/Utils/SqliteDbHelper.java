/*
 * Reads country, city and state rows from the countries.db database through SQLiteAssetHelper,
 * which provides it from the app's assets. Each query method opens the database, runs one raw
 * query, copies the rows into CountryModel objects or a single value, and closes its cursor. When
 * no rows match, the list methods return an empty list, getStateId returns 0 and getStateName
 * returns "error".
 */
package com.qualanex.ediet.Utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.qualanex.ediet.selectiondialogs.CountryModel;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class SqliteDbHelper extends SQLiteAssetHelper {
    private static final String DB_PATH_SUFFIX = "/databases/";
    static Context context;
    static String name = "countries.db";
    static int version = 1;

    /**
     * Each new helper overwrites the shared static context.
     */
    public SqliteDbHelper(Context context) {
        super(context, name, null, version);
        this.context = context;

    }


    /**
     * Returns countries with a few pinned near the top. India is inserted at index 0, and United
     * States, Canada, United Kingdom and United Arab Emirates at index 1, so each pinned country
     * goes in front of those pinned before it. For rows India, Canada, United States, the list
     * becomes India, United States, Canada. Inserting at index 1 needs at least one entry already
     * in the list.
     */
    public ArrayList<CountryModel> getCountries() {
        SQLiteDatabase db = SqliteDbHelper.this.getWritableDatabase();
        ArrayList<CountryModel> listOfCountries = new ArrayList<>();
        Log.d("Path", db.getPath() + "      " + db.getMaximumSize());
        Cursor res = db.rawQuery("SELECT name,id,phonecode FROM countries", null);
        if (res.getCount() == 0) {
            Log.d("Error", "No records found");
            res.close();
            return listOfCountries;
        }
        StringBuffer buffer = new StringBuffer();
        while (res.moveToNext()) {

            buffer.append("Country: " + res.getString(0) + "\n");
            if (res.getString(0).equalsIgnoreCase("India")) {
                listOfCountries.add(0, new CountryModel(res.getString(0), res.getInt(1), res.getInt(2), 0));
            } else if (res.getString(0).equalsIgnoreCase("United States")) {

                listOfCountries.add(1, new CountryModel(res.getString(0), res.getInt(1), res.getInt(2), 0));
            } else if (res.getString(0).equalsIgnoreCase("Canada")) {

                listOfCountries.add(1, new CountryModel(res.getString(0), res.getInt(1), res.getInt(2), 0));
            } else if (res.getString(0).equalsIgnoreCase("United Kingdom")) {

                listOfCountries.add(1, new CountryModel(res.getString(0), res.getInt(1), res.getInt(2), 0));
            } else if (res.getString(0).equalsIgnoreCase("United Arab Emirates")) {

                listOfCountries.add(1, new CountryModel(res.getString(0), res.getInt(1), res.getInt(2), 0));
            } else {
                listOfCountries.add(new CountryModel(res.getString(0), res.getInt(1), res.getInt(2), 0));

            }

        }
        res.close();
        return listOfCountries;
    }

    /**
     * Despite the parameter name, the value is matched against city.country_id. Each entry's name
     * is the second and third columns joined by ";", and its id is the first column.
     */
    public ArrayList<CountryModel> getCitites(int stateId) {
        SQLiteDatabase db = SqliteDbHelper.this.getWritableDatabase();
        ArrayList<CountryModel> listOfCity = new ArrayList<>();
        Log.d("Path", db.getPath() + "      " + db.getMaximumSize());
        Cursor res = db.rawQuery("SELECT * FROM city where country_id='" + stateId + "'", null);
        if (res.getCount() == 0) {
            Log.d("Error", "No records found");
            res.close();
            return listOfCity;
        }
        StringBuffer buffer = new StringBuffer();
        while (res.moveToNext()) {

            buffer.append("Country: " + res.getString(0) + " :: " + res.getString(1) + ";" + res.getString(2) + "\n");
            listOfCity.add(new CountryModel(res.getString(1) + ";" + res.getString(2), res.getInt(0), 0, 0));
        }

        res.close();
        return listOfCity;
    }

    /**
     * Returns the same rows as getCountries, in database order and without pinning, with 1 instead
     * of 0 as the last CountryModel argument.
     */
    public ArrayList<CountryModel> getPhonePin() {
        SQLiteDatabase db = SqliteDbHelper.this.getWritableDatabase();
        ArrayList<CountryModel> listOfCountries = new ArrayList<>();
        Log.d("Path", db.getPath() + "      " + db.getMaximumSize());
        Cursor res = db.rawQuery("SELECT name,id,phonecode FROM countries", null);
        if (res.getCount() == 0) {
            Log.d("Error", "No records found");
            res.close();
            return listOfCountries;
        }
        while (res.moveToNext()) {

            listOfCountries.add(new CountryModel(res.getString(0), res.getInt(1), res.getInt(2), 1));
        }

        res.close();
        return listOfCountries;
    }

    /**
     * The transaction is never marked successful, so endTransaction rolls it back; this method
     * only reads, so nothing is lost. With several matching rows, the last row's state_id wins.
     */
    public int getStateId(int cityId) {
        int finalValue = 0;
        SQLiteDatabase db = SqliteDbHelper.this.getWritableDatabase();
        db.beginTransaction();
        try {
            Cursor res = db.rawQuery("SELECT state_id FROM city WHERE id = '" + cityId + "'", null);
            if (res.getCount() == 0) {
                Log.d("Error", "No records found");
                res.close();
                return finalValue;
            }
            while (res.moveToNext()) {
                finalValue = res.getInt(0);
            }
            res.close();
        } finally {
            db.endTransaction();
        }
        return finalValue;
    }

    public String getStateName(int stateId) {
        String finalValue = "";
        SQLiteDatabase db = SqliteDbHelper.this.getWritableDatabase();
        Cursor res = db.rawQuery("SELECT name FROM states WHERE id = '" + stateId + "'", null);
        if (res.getCount() == 0) {
            Log.d("Error", "No records found");
            res.close();
            return "error";
        }

        // With several matching rows, the last name read is returned.
        while (res.moveToNext()) {
            finalValue = res.getString(0);
        }
        res.close();

        return finalValue;
    }

}
