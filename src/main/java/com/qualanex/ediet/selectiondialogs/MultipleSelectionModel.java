// One option of a multiple selection dialog: an id, the label shown and whether it is ticked.
package com.qualanex.ediet.selectiondialogs;

public class MultipleSelectionModel {
    private final String id;
    private final String label;
    private boolean selected;

    public MultipleSelectionModel(String id, String label, boolean selected) {
        this.id = id;
        this.label = label;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
