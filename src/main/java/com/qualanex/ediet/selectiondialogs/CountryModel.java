// A country (name, id, phone code) or a city ("city;state", id) from the location lists.
package com.qualanex.ediet.selectiondialogs;

public class CountryModel {
    private final String name;
    private final int id;
    private final int phonecode;

    // flag is 1 for the phone-code list (SqliteDbHelper.getPhonePin), 0 otherwise; nothing reads it.
    public CountryModel(String name, int id, int phonecode, int flag) {
        this.name = name;
        this.id = id;
        this.phonecode = phonecode;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getPhonecode() {
        return phonecode;
    }
}
