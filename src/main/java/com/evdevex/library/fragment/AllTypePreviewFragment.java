/*
 * Shows a preference screen inflated from an XML resource and binds four of its entries so that
 * tapping them starts the image, address, date-time and bottom single-choice activities.
 */
package com.evdevex.library.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import androidx.annotation.Nullable;

import com.evdevex.library.R;
import com.evdevex.library.activity.AddressSelectActivity;
import com.evdevex.library.activity.BottomSingleChoiceActivity;
import com.evdevex.library.activity.DateTimeSelectActivity;
import com.evdevex.library.activity.ImageSelectActivity;

public class AllTypePreviewFragment extends PreferenceFragment {
    public AllTypePreviewFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation must happen before the findPreference lookups below, since those keys only
        // exist once the XML has been added.
        addPreferencesFromResource(R.xml.preference_all_type_preview);
        // Keys come from string resources and must match the keys in the XML; setting an Intent
        // makes a tap start that activity without any click listener.
        this.findPreference(getString(R.string.image_select))
                .setIntent(new Intent(getActivity(), ImageSelectActivity.class));
        this.findPreference(getString(R.string.address_select))
                .setIntent(new Intent(getActivity(), AddressSelectActivity.class));
        this.findPreference(getString(R.string.date_select))
                .setIntent(new Intent(getActivity(), DateTimeSelectActivity.class));
        this.findPreference(getString(R.string.bottom_single_choice))
                .setIntent(new Intent(getActivity(), BottomSingleChoiceActivity.class));
    }
}
