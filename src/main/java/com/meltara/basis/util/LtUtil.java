/*
 * Supplies device location from the newest last-known fix across enabled providers, without asking
 * for fresh updates. getDataSync adds reverse-geocoded address fields and stores the result in a
 * shared volatile cache. getData prefers that cache and otherwise returns coordinates only,
 * without caching them, so only a prior getDataSync lets getData return address data.
 */
package com.meltara.basis.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

import com.meltara.basis.MeltaRa;

import java.util.List;
import java.util.Locale;

/**
 * 位置信息：系统最近一次定位，同步方式再用 Geocoder 解析省市区。
 */
public class LtUtil {

    /**
     * Written only by getDataSync; volatile so that a value stored on one thread is seen by
     * getData on another.
     */
    private static volatile MapLocationData cache;

    /**
     * 缓存的位置；没有缓存时读取系统最近一次定位（不解析地址）。可能为 null。
     */
    public static MapLocationData getData() {
        if (cache != null) {
            return cache;
        }
        // Uses the SDK's stored context; when it is null there is nothing to query and the result
        // is null.
        Context context = MeltaRa.context;
        if (context == null) {
            return null;
        }
        Location location = lastLocation(context);
        if (location == null) {
            return null;
        }
        MapLocationData data = new MapLocationData();
        data.longitude = location.getLongitude();
        data.latitude = location.getLatitude();
        return data;
    }

    /**
     * 阻塞读取位置并解析地址，结果写入缓存。可能为 null。
     */
    public static MapLocationData getDataSync(Context context) {
        if (context == null) {
            return getData();
        }
        Location location = lastLocation(context);
        if (location == null) {
            // Without a fix, the previous cached result, possibly null, is returned unchanged.
            return cache;
        }
        MapLocationData data = new MapLocationData();
        data.longitude = location.getLongitude();
        data.latitude = location.getLatitude();
        try {
            if (Geocoder.isPresent()) {
                // Asks for at most one result; Locale.CHINA asks the geocoder for names in
                // Chinese. A geocoder failure is logged and still leaves the coordinates in the
                // result.
                List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(data.latitude, data.longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    data.province = address.getAdminArea();
                    data.city = address.getLocality();
                    data.district = address.getSubLocality();
                    data.region = address.getCountryName();
                }
            }
        } catch (Exception e) {
            LogUtil.d("LtUtil", "地址解析失败：" + e);
        }
        // The cache is replaced even when geocoding failed, so a later call can overwrite earlier
        // address fields with nulls.
        cache = data;
        return data;
    }

    private static Location lastLocation(Context context) {
        // Either fine or coarse permission is enough; with neither granted, no location is read
        // and the result is null.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) {
                return null;
            }
            Location best = null;
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                // Keeps the fix with the latest timestamp; for example, a network fix from 10 s
                // ago beats a GPS fix from 5 minutes ago.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return best;
        } catch (SecurityException e) {
            return null;
        }
    }

    public static class MapLocationData {
        private double longitude;
        private double latitude;
        private String province;
        private String city;
        private String district;
        private String region;

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getRegion() {
            return region;
        }

        @Override
        public String toString() {
            // Region is not part of the text, and missing names print as empty, for example
            // "116.4,39.9,,," when only coordinates are known.
            return longitude + "," + latitude + "," + (province == null ? "" : province) + ","
                    + (city == null ? "" : city) + "," + (district == null ? "" : district);
        }
    }
}
