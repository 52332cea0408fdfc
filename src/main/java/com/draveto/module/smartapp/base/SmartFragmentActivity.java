/*
 * Creates the fragment through the fragment manager's FragmentFactory from the class name in the
 * intent. It passes all of the intent's extras as the fragment's arguments and adds it to the
 * content view on the first creation only.
 */
package com.draveto.module.smartapp.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Shows the fragment named by the extra "extra_fragment_class_name", with the intent's extras
 * ("extra_url", "extra_data", "extra_mode", "extra_position"...) as its arguments.
 */
public class SmartFragmentActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, the fragment manager restores the fragment itself, so adding it again
        // would show two.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra("extra_fragment_class_name"));
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
