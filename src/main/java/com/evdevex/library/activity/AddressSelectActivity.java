/*
 * Shows a screen whose button opens an address dialog. The chosen province, city and district are
 * then shown together as one joined label on that button.
 */
package com.evdevex.library.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.evdevex.library.R;
import com.evdevex.library.base.mvp.MVPActivity;
import com.evdevex.library.base.mvp.Presenter;
import com.evdevex.library.bean.PCDBean;
import com.evdevex.library.databinding.ActivityAddressSelectBinding;
import com.evdevex.library.dialog.AddressSelectDialog;

public class AddressSelectActivity extends MVPActivity {
    private ActivityAddressSelectBinding binding;

    /**
     * The last choices, null until the first pick. They are passed back into each new dialog as
     * its starting selection.
     */
    private PCDBean province;
    private PCDBean city;
    private PCDBean district;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_address_select);

        binding.selectAddress.setOnClickListener(this::selectAddress);

    }

    public void selectAddress(View view){
        AddressSelectDialog addressSelectDialog = new AddressSelectDialog(this, (sp, sc, sd) -> {
            province = sp;
            city = sc;
            district = sd;

            // City and district may be null and then add nothing, so a province named P with no
            // city shows just P.
            binding.selectAddress.setText(String.format("%s%s%s", sp.name, sc == null ? "" : sc.name, sd == null ? "" : sd.name));
        }, province, city, district);
        addressSelectDialog.show();
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

}
