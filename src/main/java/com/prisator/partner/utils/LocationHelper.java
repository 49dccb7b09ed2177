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

/**
 * Static holder for a single location client and map. init must run before requestLocation or
 * stopLocation, and setupMap must run before any camera move.
 */
public class LocationHelper {

    private static AMapLocationClient locationClient;
    private static AMap aMap;
    private static LatLng lastLocation;

    public static void stopLocation() {
        locationClient.b();
        locationClient.c();
    }

    public interface LocationCallback {

        void onLocationSuccess(AMapLocation location);

        void onLocationFailed(AMapLocation location);

    }

    /**
     * Creating the client starts positioning straight away, using the options set in
     * startLocation.
     */
    public static void init(Context context) {
        locationClient = new AMapLocationClient(context);
        startLocation();
    }

    public static void setupMap(MapView mapView) {
        aMap = mapView.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.a(android.R.color.transparent);
        myLocationStyle.b(android.R.color.transparent);
        myLocationStyle.c(2);
        aMap.a(myLocationStyle);
        UiSettings uiSettings = aMap.a();
        uiSettings.d(true);
        uiSettings.b(false);
        aMap.a(CameraUpdateFactory.a(17.0F));
        aMap.a(true);
    }

    public static void moveCamera(LatLng latLng) {
        aMap.a(CameraUpdateFactory.a(latLng));
    }

    /**
     * Each call replaces or adds the listener on the shared client. Callbacks only fire when both
     * the location and the callback are non-null.
     */
    public static void requestLocation(final LocationCallback callback) {

        locationClient.a(new AMapLocationListener() {
            @Override
            public void a(AMapLocation location) {
                if (null != location && callback != null) {
                    // A code of 0 is treated as success; any other value goes to onLocationFailed.
                    if (location.c() == 0) {
                        //解析定位结果
                        String result = location.a();
                        double lat = location.getLatitude();
                        double lng = location.getLongitude();
                        float accuracy = location.getAccuracy();
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") ;
                        Date date = new Date(location.getTime());
                        String time = df.format(date);
                        String address = location.g() + location.e();
                        String country = location.h();
                        String city = location.i();
                        String province = location.j();
                        String road = location.n();
                        String cityCode = location.o();
                        String bussiness = location.k();
                        String base = location.l();
                        // The camera moves only when the coordinates differ exactly from the last
                        // fix, so repeated identical fixes every 2 s do not recenter the map. This
                        // needs setupMap to have set aMap first.
                        if (lastLocation == null || lastLocation.a != location.getLatitude() || lastLocation.b != location.getLongitude()) {
                            lastLocation = new LatLng(location.getLatitude(), location.getLongitude());
                            aMap.a(CameraUpdateFactory.a(lastLocation));
                        }
                        String desc = country + city + province + road;
                        callback.onLocationSuccess(location);
                    } else {
                        //定位失败
                        Log.e("AmapError", "location Error, ErrCode:"
                                + location.c() + ", errInfo:"
                                + location.d());
                        callback.onLocationFailed(location);
                    }
                }
            }
        });
    }

    private static void startLocation() {

        // 配置定位参数并开始定位
        AMapLocationClientOption option = new AMapLocationClientOption();

        option.a(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.b(false);
        // The positioning interval is 2000 ms, so a fix arrives about every two seconds while the
        // client runs.
        option.a(2000L);
        option.c(true);
        option.a(false);
        option.d(true);

        locationClient.a(option);

        locationClient.a();
    }

}
