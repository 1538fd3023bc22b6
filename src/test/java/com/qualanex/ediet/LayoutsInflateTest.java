/*
 * Lists the generated view-binding classes in a build output directory and loads each one by name.
 * It then calls each class's static inflate(LayoutInflater) by reflection, using the inflater of a
 * themed Robolectric activity. Inflation errors are collected instead of thrown, so a single run
 * reports every broken layout.
 */
package com.qualanex.ediet;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every binding class inflates its layout under the app theme: a missing or mistyped view fails it. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyBindingInflates() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, so the activity's inflater resolves theme attributes from
        // AppTheme.
        controller.get().setTheme(R.style.AppTheme);
        LayoutInflater inflater = controller.setup().get().getLayoutInflater();
        // The path is relative to the working directory; if it is absent, list() returns null and
        // the loop throws.
        String[] names = new File("target/classes/com/qualanex/ediet/databinding").list();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : names) {
            // Nested classes ("...Binding$X.class") and any other files are skipped.
            if (!name.endsWith("Binding.class")) continue;
            Class<?> binding = Class.forName("com.qualanex.ediet.databinding." + name.replace(".class", ""));
            try {
                binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                inflated++;
            } catch (InvocationTargetException e) {
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        // Keeps an empty directory from passing with zero failures.
        assertTrue(inflated > 0);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
