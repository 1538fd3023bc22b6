/*
 * Callback reporting diary changes: an entry at a position, or a meal's checked state.
 */
package com.qualanex.ediet.diet;

public interface OnDiaryDataChanged {
    void onDataChanged(DiaryDataModel diaryDataModel, int pos);
    void onMealDataChange(DiaryDataModel diaryDataModel,String meal_category, int meal_id, boolean isChecked);
}
