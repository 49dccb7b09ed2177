/*
 * Wraps one AMap location client and one map in static fields. `init` creates the client and
 * starts continuous high-accuracy updates every 2000 ms. `setupMap` binds the map view that later
 * fixes recenter. `requestLocation` installs the listener that reports each result to the caller,
 * and `stopLocation` stops and destroys the client. `init` must precede `requestLocation` and
 * `stopLocation`, and `setupMap` must precede the first successful fix, because the listener moves
 * the camera through the stored map.
 */
package com.prisator.partner.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LocationHelper {

    private static AMapLocationClient locationClient;
    private static AMap aMap;
    private static LatLng lastLocation;

    public static void stopLocation() {
        // The client is destroyed after stopping, so `init` must run again before further updates.
        locationClient.stopLocation();
        locationClient.onDestroy();
    }

    public interface LocationCallback {

        void onLocationSuccess(AMapLocation location);

        void onLocationFailed(AMapLocation location);

    }

    public static void init(Context context) {
        locationClient = new AMapLocationClient(context);
        startLocation();
    }

    public static void setupMap(MapView mapView) {
        aMap = mapView.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.radiusFillColor(android.R.color.transparent);
        myLocationStyle.strokeColor(android.R.color.transparent);
        myLocationStyle.myLocationType(2);
        aMap.setMyLocationStyle(myLocationStyle);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        // Starts at zoom level 17 before enabling the my-location layer.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17.0F));
        aMap.setMyLocationEnabled(true);
    }

    public static void moveCamera(LatLng latLng) {
        aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    public static void requestLocation(final LocationCallback callback) {

        // The client holds a single listener, so each call replaces the previous callback; updates
        // already running from `init` flow to the newest one.
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A null location or a null callback is ignored silently.
                if (null != location && callback != null) {
                    // An error code of 0 is AMap's success value; any other code goes to the
                    // failure callback with the error logged.
                    if (location.getErrorCode() == 0) {
                        //解析定位结果
                        String result = String.valueOf(location.getLocationType());
                        double lat = location.getLatitude();
                        double lng = location.getLongitude();
                        float accuracy = location.getAccuracy();
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") ;
                        Date date = new Date(location.getTime());
                        String time = df.format(date);
                        String address = location.getAddress() + location.getCountry();
                        String country = location.getProvince();
                        String city = location.getCity();
                        String province = location.getDistrict();
                        String road = location.getStreet();
                        String cityCode = location.getStreetNum();
                        String bussiness = location.getCityCode();
                        String base = location.getAdCode();
                        // The camera is recentered only when the coordinates differ exactly from
                        // the last fix, so repeated identical fixes every 2 seconds leave the map
                        // where the user moved it.
                        if (lastLocation == null || lastLocation.latitude != location.getLatitude() || lastLocation.longitude != location.getLongitude()) {
                            lastLocation = new LatLng(location.getLatitude(), location.getLongitude());
                            aMap.moveCamera(CameraUpdateFactory.newLatLng(lastLocation));
                        }
                        String desc = country + city + province + road;
                        callback.onLocationSuccess(location);
                    } else {
                        //定位失败
                        Log.e("AmapError", "location Error, ErrCode:"
                                + location.getErrorCode() + ", errInfo:"
                                + location.getErrorInfo());
                        callback.onLocationFailed(location);
                    }
                }
            }
        });
    }

    /**
     * The options are applied before `startLocation`: continuous rather than one-shot updates, a
     * 2000 ms interval, address lookup, mock locations disabled, and active Wi-Fi scanning.
     */
    private static void startLocation() {

        // 配置定位参数并开始定位
        AMapLocationClientOption option = new AMapLocationClientOption();

        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(false);
        option.setInterval(2000L);
        option.setNeedAddress(true);
        option.setMockEnable(false);
        option.setWifiActiveScan(true);

        locationClient.setLocationOption(option);

        locationClient.startLocation();
    }

}
