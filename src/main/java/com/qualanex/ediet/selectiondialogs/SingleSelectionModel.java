// One option of a single selection dialog: an id, the label shown, and an optional extra value.
package com.qualanex.ediet.selectiondialogs;

public class SingleSelectionModel {
    private String id;
    private String label;
    private String extraData;

    public SingleSelectionModel() {
    }

    public SingleSelectionModel(String id, String label) {
        this.id = id;
        this.label = label;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}
