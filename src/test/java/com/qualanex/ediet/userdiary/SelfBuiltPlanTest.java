/*
 * Covers the two self-built plans reached from the Me tab: a day's workout picked from the
 * exercise list and a day's diet picked from the food search. fromMeTab() opens a Me tab row and
 * returns the Intent it starts; each screen is then built from that Intent, and the chains through
 * SelectExerciseActivity, SearchFoodActivity and SelectQuantityActivity hand their results back by
 * hand. laidOut() measures lists so rows can be read, and day() finds a calendar cell by its
 * formatted text. Saved plans are checked in the store for the signed-in user and then read back
 * by a second activity built from the same Intent.
 */
package com.qualanex.ediet.userdiary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.AppStart;
import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.diary.SelectExerciseActivity;
import com.qualanex.ediet.userdiary.food.CreateDietActivity;
import com.qualanex.ediet.userdiary.food.SearchFoodActivity;
import com.qualanex.ediet.userdiary.food.SelectQuantityActivity;
import com.qualanex.ediet.userdiary.workout.CreateWorkoutPlanActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import localserver.LocalServer;
import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the Me tab the user builds the day's diet from the food search and the day's workout from the exercise list; a day not yet come can't be saved. */
@RunWith(RobolectricTestRunner.class)
public class SelfBuiltPlanTest {

    @Test
    public void workoutBuiltFromExerciseListSaved() throws Exception {
        MainActivity main = AppStart.signedIn();
        // The store user is looked up by the id saved in shared preferences; a missing id parses
        // to 0.
        Store.User user = LocalServer.store().user(Integer.parseInt(Tools.getGeneralSharedPref(main).getString("userId", "0")));
        Intent started = fromMeTab(main, R.id.workout_layout);
        assertEquals(CreateWorkoutPlanActivity.class.getName(), started.getComponent().getClassName());
        CreateWorkoutPlanActivity plan = Robolectric.buildActivity(CreateWorkoutPlanActivity.class, started).setup().get();
        // Today starts empty, so the screen reports no data and refuses to save.
        AppStart.idle(() -> "No data found for this day!".equals(ShadowToast.getTextOfLatestToast()));
        plan.findViewById(R.id.save).performClick();
        assertEquals("Can't save empty workout plan!", ShadowToast.getTextOfLatestToast());

        // A day not yet come can't take a workout.
        day(plan, 1).performClick();
        // Tomorrow's cell hides the save button, and the add button too.
        AppStart.idle(() -> plan.findViewById(R.id.save).getVisibility() == View.GONE);
        assertEquals(View.GONE, plan.findViewById(R.id.addExercise).getVisibility());
        day(plan, 0).performClick();
        AppStart.idle(() -> plan.findViewById(R.id.save).getVisibility() == View.VISIBLE);

        // Catalogue row 2 is Cycling in minutes and row 6 is Plank in sets, as the titles below
        // confirm.
        addExercise(plan, 2, "20", "Minutes");
        addExercise(plan, 6, "3", "Sets");
        RecyclerView list = plan.findViewById(R.id.re);
        AppStart.idle(() -> laidOut(list) == 2);
        assertEquals("Cycling", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Plank", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        plan.findViewById(R.id.save).performClick();
        AppStart.idle(() -> "Workout plan saved!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(plan.isFinishing());

        // The saved plan's exercises sit under "key" in the first workout record, in the order
        // they were added.
        JSONArray saved = user.records("workout").get(0).getJSONArray("key");
        assertEquals(2, saved.length());
        assertEquals("Cycling", saved.getJSONObject(0).getString("name"));
        assertEquals("Minutes", saved.getJSONObject(0).getString("unit"));
        assertEquals("Plank", saved.getJSONObject(1).getString("name"));

        // Rebuilt from the same Intent, the screen must show both exercises from the store.
        CreateWorkoutPlanActivity again = Robolectric.buildActivity(CreateWorkoutPlanActivity.class, started).setup().get();
        RecyclerView readBack = again.findViewById(R.id.re);
        AppStart.idle(() -> laidOut(readBack) == 2);
        assertEquals("Plank", ((TextView) readBack.getChildAt(1).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void dietBuiltFromFoodSearchSaved() throws Exception {
        MainActivity main = AppStart.signedIn();
        Store.User user = LocalServer.store().user(Integer.parseInt(Tools.getGeneralSharedPref(main).getString("userId", "0")));
        Intent started = fromMeTab(main, R.id.diet_recall_layout);
        assertEquals(CreateDietActivity.class.getName(), started.getComponent().getClassName());
        CreateDietActivity diet = Robolectric.buildActivity(CreateDietActivity.class, started).setup().get();
        RecyclerView meals = diet.findViewById(R.id.re);
        // Five meal rows are expected.
        AppStart.idle(() -> laidOut(meals) == 5);
        diet.findViewById(R.id.saveDiet).performClick();
        assertEquals("Can't save empty diet!", ShadowToast.getTextOfLatestToast());

        // A bowl of each (150 g): 195 and 174 calories.
        addFoods(diet, meals, 0, "poha", "Poha");
        addFoods(diet, meals, 2, "dal", "Dal Tadka");
        // Total calories are shown with one decimal.
        assertEquals("369.0", ((TextView) diet.findViewById(R.id.totalCal)).getText().toString());
        diet.findViewById(R.id.saveDiet).performClick();
        AppStart.idle(() -> "Diet Plan Saved!".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject saved = user.records("diet").get(0);
        // The diet is saved under today's formatted date.
        assertEquals(Tools.getFormattedDateToday(), saved.getString("date"));
        // Each meal keeps its foods under "fooddata", indexed by meal position, so meal 0 holds
        // Poha and meal 2 Dal Tadka.
        assertEquals("Poha", saved.getJSONArray("key").getJSONObject(0).getJSONArray("fooddata").getJSONObject(0).getString("name"));
        assertEquals("Dal Tadka", saved.getJSONArray("key").getJSONObject(2).getJSONArray("fooddata").getJSONObject(0).getString("name"));
        // The saved stats must carry the same 369 total, within 0.01.
        assertEquals(369.0, saved.getJSONObject("stats").getDouble("cal"), 0.01);

        CreateDietActivity again = Robolectric.buildActivity(CreateDietActivity.class, started).setup().get();
        RecyclerView readBack = again.findViewById(R.id.re);
        AppStart.idle(() -> laidOut(readBack) == 5 && "369.0".equals(((TextView) again.findViewById(R.id.totalCal)).getText().toString()));
        // Row 2 is the meal Dal Tadka was added to; its nested list must show that one food.
        RecyclerView lunch = readBack.getChildAt(2).findViewById(R.id.foodList);
        assertEquals(1, laidOut(lunch));
        assertEquals("Dal Tadka", ((TextView) lunch.getChildAt(0).findViewById(R.id.foodName)).getText().toString());
    }

    private static Intent fromMeTab(MainActivity main, int row) {
        // Advances the main looper's clock by two seconds so delayed work on the main screen runs
        // before the tab is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.more).performClick();
        // The row exists only once the Me tab's view is shown.
        AppStart.idle(() -> main.findViewById(row) != null);
        main.findViewById(row).performClick();
        // Robolectric only records the started activity; the caller builds it from this Intent.
        return shadowOf(main).getNextStartedActivity();
    }

    // Opens the meal's food search, picks the first food found for the text at its default quantity and returns it to the meal.
    private static void addFoods(CreateDietActivity diet, RecyclerView meals, int meal, String search, String food) {
        // Laid out first so the meal row to click exists as a child.
        laidOut(meals);
        meals.getChildAt(meal).findViewById(R.id.addFood).performClick();
        Intent searchIntent = shadowOf(diet).getNextStartedActivity();
        assertEquals(SearchFoodActivity.class.getName(), searchIntent.getComponent().getClassName());
        SearchFoodActivity searchFood = Robolectric.buildActivity(SearchFoodActivity.class, searchIntent).setup().get();
        RecyclerView found = searchFood.findViewById(R.id.food_list);
        ((EditText) searchFood.findViewById(R.id.search_edit)).setText(search);
        // The wait needs exactly one result and that it is the expected food.
        AppStart.idle(() -> laidOut(found) == 1 && food.equals(((TextView) found.getChildAt(0).findViewById(R.id.title)).getText().toString()));
        found.getChildAt(0).findViewById(R.id.lyt_parent).performClick();
        Intent quantityIntent = shadowOf(searchFood).getNextStartedActivity();
        assertEquals(SelectQuantityActivity.class.getName(), quantityIntent.getComponent().getClassName());
        SelectQuantityActivity quantity = Robolectric.buildActivity(SelectQuantityActivity.class, quantityIntent).setup().get();
        // The quantity screen is done only after its calories are filled.
        AppStart.idle(() -> !((TextView) quantity.findViewById(R.id.calories)).getText().toString().isEmpty());
        quantity.findViewById(R.id.done).performClick();
        // Each result is passed one step back: quantity to search, then search to the diet screen.
        shadowOf(searchFood).receiveResult(quantityIntent, shadowOf(quantity).getResultCode(), shadowOf(quantity).getResultIntent());
        searchFood.findViewById(R.id.done).performClick();
        shadowOf(diet).receiveResult(searchIntent, shadowOf(searchFood).getResultCode(), shadowOf(searchFood).getResultIntent());
        AppStart.idle(() -> true);
    }

    private static void addExercise(CreateWorkoutPlanActivity plan, int row, String count, String unit) {
        plan.findViewById(R.id.addExercise).performClick();
        Intent pick = shadowOf(plan).getNextStartedActivity();
        SelectExerciseActivity select = Robolectric.buildActivity(SelectExerciseActivity.class, pick).setup().get();
        RecyclerView catalogue = select.findViewById(R.id.re);
        // All ten exercises must be loaded and the wanted row laid out before it is clicked.
        AppStart.idle(() -> catalogue.getAdapter().getItemCount() == 10 && laidOut(catalogue) > row);
        catalogue.getChildAt(row).performClick();
        // Clicking an exercise opens a dialog for its count and unit.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.count)).setText(count);
        ((EditText) sheet.findViewById(R.id.unit)).setText(unit);
        sheet.findViewById(R.id.done).performClick();
        // The chosen exercise is handed back to the plan screen by hand.
        shadowOf(plan).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        AppStart.idle(() -> true);
    }

    // The lists sit below the screen's fold in these layouts; they are laid out to read their rows.
    private static int laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // Laid out at the measured height, at most 4000, so every row that fits is bound.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildCount();
    }

    // The calendar strip's cell for today plus the given days.
    private static View day(Activity a, int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        // The cell text is weekday, day of month and month on three lines, in the device's locale,
        // and must match exactly.
        String text = new SimpleDateFormat("EEE\nd\nMMM", Locale.getDefault()).format(c.getTime());
        RecyclerView strip = a.findViewById(R.id.calendarView);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (((TextView) strip.getChildAt(i)).getText().toString().equals(text)) return strip.getChildAt(i);
        }
        // Only bound cells are searched, so a day outside the laid-out strip also ends up here.
        throw new AssertionError("no calendar cell for " + text);
    }
}
