/*
 * Shows a bottom-anchored dialog with three linked wheels for province, city and district, fed by
 * LiveData queries from an address DAO. The dialog is its own LifecycleOwner, so the observers it
 * registers receive data only while it is started. Provinces fill the first wheel, and each
 * province change reloads the city query by the picked item's areaid. Each city change reloads the
 * districts the same way. If the province table is empty, the address list is downloaded and saved
 * through the same DAO. Confirm passes the three current wheel items to the listener and closes
 * the dialog.
 */
package com.evdevex.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.evdevex.library.R;
import com.evdevex.library.bean.PCDBean;
import com.evdevex.library.database.AddressDatabase;
import com.evdevex.library.database.dao.PCDDao;
import com.evdevex.library.databinding.DialogAddressSelectBinding;
import com.evdevex.library.utils.ToastUtil;
import com.evdevex.library.widget.wheelview.OnWheelChangedListener;
import com.evdevex.library.widget.wheelview.WheelAdapter;
import com.evdevex.library.widget.wheelview.WheelView;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressSelectDialog extends Dialog implements LifecycleOwner, OnWheelChangedListener {
    private DialogAddressSelectBinding binding;
    /**
     * Only ON_START and ON_STOP are sent to this registry, from onStart and onStop, so the
     * LiveData observers below are active only between those two calls.
     */
    private LifecycleRegistry registry = new LifecycleRegistry(this);
    private final PCDDao dao;
    private String title;
    private OnPCDSelectedListener onPCDSelectedListener;
    /**
     * Initial picks, found in each loaded list with indexOf, so preselection depends on PCDBean
     * equality; null means start at the first row.
     */
    private PCDBean selectedProvince;
    private PCDBean selectedCity;
    private PCDBean selectedDistrict;
    private AddressAdapter provinceAdapter;
    private AddressAdapter cityAdapter;
    private AddressAdapter districtAdapter;
    // The observed city and district queries. A new pick stops observing the previous one.
    private LiveData<List<PCDBean>> cityData;
    private LiveData<List<PCDBean>> districtData;

    public AddressSelectDialog(@NonNull Context context,
                               OnPCDSelectedListener listener,
                               PCDBean province, PCDBean city, PCDBean district) {
        this(context, "请选择", listener, province, city, district);
    }

    public AddressSelectDialog(@NonNull Context context, String title, OnPCDSelectedListener listener,
                               PCDBean province, PCDBean city, PCDBean district) {
        this(context, R.style.dialog, title, listener, province, city, district);
    }

    public AddressSelectDialog(@NonNull Context context, @StyleRes int themeResId, String title, OnPCDSelectedListener listener,
                               PCDBean province, PCDBean city, PCDBean district) {
        super(context, themeResId);
        this.title = title;
        onPCDSelectedListener = listener;
        selectedProvince = province;
        selectedCity = city;
        selectedDistrict = district;
        // The DAO is fetched once here and shared by the province, city and district queries and
        // by the save after a download.
        dao = AddressDatabase.get(context).pcdDao();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_address_select, null, false);
        setContentView(binding.getRoot());

        binding.dialogTitle.setText(title);
        binding.cancel.setOnClickListener(view -> dismiss());
        binding.confirm.setOnClickListener(v -> {
            // A tap before the wheels have their data is ignored.
            if (provinceAdapter == null || cityAdapter == null || districtAdapter == null) return;
            // City or district comes through as null when its list is empty, because getRealItem
            // returns null past the end of the list.
            onPCDSelectedListener.onPCDSelected(provinceAdapter.getRealItem(binding.provinceWheelView.getCurrentIndex()),
                    cityAdapter.getRealItem(binding.cityWheelView.getCurrentIndex()),
                    districtAdapter.getRealItem(binding.districtWheelView.getCurrentIndex()));
            dismiss();
        });

        // A null emission is skipped, and an empty one starts a download instead of filling the
        // wheel.
        dao.loadProvince().observe(this, list -> {
            if (list == null) return;
            if (list.isEmpty()) {
                loadAddressFromServerAndSave();
            } else {
                binding.provinceWheelView.setAdapter(provinceAdapter = new AddressAdapter(list));

                if (selectedProvince != null) {
                    // Example: a saved province at index 3 moves the wheel to 3 with no direct
                    // call, so the city load then relies on the wheel's own change callback. At
                    // index 0, or when the province is not found (-1), onChanged is called
                    // directly with 0 so cities load for the first row.
                    int index = list.indexOf(selectedProvince);
                    if (index != -1) binding.provinceWheelView.setCurrentIndex(index);
                    if (index == 0 || index == -1) onChanged(binding.provinceWheelView, 0, 0);
                } else {
                    onChanged(binding.provinceWheelView, 0, 0);
                }
            }
        });

        // Listeners are attached after the observers are registered, which is before any emission
        // can arrive. The district wheel gets none because nothing depends on it.
        binding.provinceWheelView.setOnWheelChangedListener(this);
        binding.cityWheelView.setOnWheelChangedListener(this);
    }

    @Override
    public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
        // The cast holds because both listened wheels only ever get an AddressAdapter. An index
        // past the list yields a null item, which queries the parent id "".
        AddressAdapter adapter = (AddressAdapter) wheel.getAdapter();
        PCDBean item = adapter.getRealItem(newIndex);
        if (wheel == binding.provinceWheelView) {
            // removeObservers(this) drops every observer this dialog holds on the old query, not
            // just the latest one.
            if (cityData != null) cityData.removeObservers(this);
            cityData = dao.loadByParentId(item != null ? item.areaid : "");
            cityData.observe(this, list -> {
                if (list == null) return;
                binding.cityWheelView.setAdapter(cityAdapter = new AddressAdapter(list));

                if (selectedCity != null) {
                    int index = list.indexOf(selectedCity);
                    if (index != -1) binding.cityWheelView.setCurrentIndex(index);
                    // Same preselection rule as the provinces, and the direct call cascades into
                    // loading the districts for the shown city.
                    if (index == 0 || index == -1) onChanged(binding.cityWheelView, 0, 0);
                } else {
                    onChanged(binding.cityWheelView, 0, 0);
                }
            });
        } else if (wheel == binding.cityWheelView) {
            if (districtData != null) districtData.removeObservers(this);
            districtData = dao.loadByParentId(item != null ? item.areaid : "");
            districtData.observe(this, list -> {
                if (list == null) return;
                binding.districtWheelView.setAdapter(districtAdapter = new AddressAdapter(list));
                // Districts end the chain, so no onChanged call follows here; the list is only
                // shown and, if a saved district is given, selected.
                if (selectedDistrict != null)
                    binding.districtWheelView.setCurrentIndex(list.indexOf(selectedDistrict));
            });
        }
    }

    @Override
    public void show() {
        // The window is moved to the bottom of the screen only after super.show() has displayed
        // it.
        super.show();
        Window window = getWindow();
        if (window == null) return;

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    @Override
    protected void onStart() {
        super.onStart();
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onStop() {
        super.onStop();
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    private void loadAddressFromServerAndSave() {
        // Both the address URL and the JSON path come from string resources, so the source can
        // change without changing code.
        Request request = new Request.Builder()
                .url(getContext().getString(R.string.address_update_url))
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs enqueue callbacks off the main thread, so the toast is posted to the
                // main looper.
                new Handler(Looper.getMainLooper()).post(() -> ToastUtil.show(getContext(), "获取地址信息失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    // A successful response with no body ends quietly, with no toast.
                    if (body == null) return;
                    try {
                        JSONObject root = new JSONObject(body.string());
                        Gson gson = new Gson();
                        // Dot-separated path to the address array inside the response
                        String[] paths = getContext().getString(R.string.address_json_path).split("\\.");
                        String json = "";
                        // Each segment but the last steps into a nested object, and the last is
                        // read as an array. For example, a path a.b reads root.a and then its
                        // array b, while a single segment reads the array straight from root.
                        for (int i = 0; i < paths.length; i++) {
                            String path = paths[i];
                            if (i != paths.length - 1) root = root.getJSONObject(path);
                            else json = root.getJSONArray(path).toString();
                        }
                        PCDBean[] list = gson.fromJson(json, PCDBean[].class);
                        // The save runs on the OkHttp callback thread, so the database write stays
                        // off the main thread.
                        dao.save(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Bad JSON is routed through onFailure so the user sees the same failure
                        // toast as a network error.
                        onFailure(call, new IOException(e));
                    }
                } else {
                    // A non-success response is closed here and reported as a failure carrying its
                    // status code.
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }

    /**
     * Wraps a list for a WheelView and hands back the beans themselves, not just their names, for
     * indexOf matching and for the confirm callback.
     */
    private static class AddressAdapter implements WheelAdapter {
        private List<PCDBean> list;

        public AddressAdapter(@NonNull List<PCDBean> list) {
            this.list = list;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        public String getItem(int index) {
            PCDBean bean = getRealItem(index);
            // An index past the end shows as an empty label.
            return bean == null ? "" : bean.name;
        }

        @Nullable
        public PCDBean getRealItem(int index) {
            // Indices at or past the end give null instead of throwing, which lets empty city or
            // district lists reach the listener as null.
            if (index >= list.size()) return null;
            return list.get(index);
        }

        @Override
        public int getMaximumLength() {
            return 5;
        }
    }

    /**
     * The province comes from a non-empty list; city and district are null when their lists were
     * empty.
     */
    public interface OnPCDSelectedListener {
        void onPCDSelected(PCDBean province, @Nullable PCDBean city, @Nullable PCDBean district);
    }
}
