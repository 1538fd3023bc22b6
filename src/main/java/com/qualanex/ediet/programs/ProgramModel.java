package com.qualanex.ediet.programs;

// A program, meal plan or bundle as listed to the user: id, name, image, card background and kind flags.
public class ProgramModel {
    private String id, name, imageLink, description;
    private boolean flag, mealPlan, mealCategory, bundle;
    private int backgroundId;

    public ProgramModel(String id, String name, String imageLink, boolean flag) {
        this.id = id;
        this.name = name;
        this.imageLink = imageLink;
        this.flag = flag;
    }

    public ProgramModel(String id, String name, String imageLink, String description, boolean flag) {
        this(id, name, imageLink, flag);
        this.description = description;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getImageLink() { return imageLink; }
    // The dashboard draft (CommonDashboardFragment) reads these under the names title and image.
    public String getTitle() { return name; }
    public String getImage() { return imageLink; }
    public int getBackgroundId() { return backgroundId; }
    public void setBackgroundId(int backgroundId) { this.backgroundId = backgroundId; }
    public boolean isMealPlan() { return mealPlan; }
    public void setMealPlan(boolean mealPlan) { this.mealPlan = mealPlan; }
    public boolean isMealCategory() { return mealCategory; }
    public void setMealCategory(boolean mealCategory) { this.mealCategory = mealCategory; }
    public boolean isBundle() { return bundle; }
    public void setBundle(boolean bundle) { this.bundle = bundle; }
}
