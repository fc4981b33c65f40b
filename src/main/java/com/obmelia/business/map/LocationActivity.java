package com.obmelia.business.map;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.obmelia.business.R;
import com.zj.public_lib.base.BaseActivity;

/**
 * Chooses the business's location. The map and its place search are an outside service, so
 * this stand-in lets the user type the place's province, city, district and address; the
 * coordinates are the ones given in the "longitude"/"latitude" extras, else the device's last
 * known location. On 确定 it returns result code 1002 with the place as the PoiItem extra "PoiItem".
 */
public class LocationActivity extends BaseActivity {
    @Bind(R.id.tv_location)
    TextView tv_location;
    @Bind(R.id.et_province)
    EditText et_province;
    @Bind(R.id.et_city)
    EditText et_city;
    @Bind(R.id.et_district)
    EditText et_district;
    @Bind(R.id.et_address)
    EditText et_address;
    private double latitude;
    private double longitude;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("选择位置");
    }

    @OnClick(R.id.tv_commit)
    public void tv_commit() {
        PoiItem poiItem = new PoiItem(new LatLonPoint(latitude, longitude),
                et_province.getText().toString().trim(), et_city.getText().toString().trim(),
                et_district.getText().toString().trim(), et_address.getText().toString().trim());
        setResult(1002, new Intent().putExtra("PoiItem", poiItem));
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Double lon = (Double) getIntent().getSerializableExtra("longitude");
        Double lat = (Double) getIntent().getSerializableExtra("latitude");
        if (lon != null && lat != null) {
            longitude = lon;
            latitude = lat;
        } else {
            Location location = getLastKnownLocation();
            if (location == null) {
                tv_location.setText("未获取到当前位置");
                return;
            }
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }
        tv_location.setText("经度:" + longitude + "  纬度:" + latitude);
    }

    private Location getLastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException e) {
            // no location permission: the coordinates stay unknown
        }
        return null;
    }
}
