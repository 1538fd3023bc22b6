package com.qualanex.ediet.profile;

// One removable chip: an id and the label it shows.
public class ChipsModel {
    public String id, name;

    public ChipsModel(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
