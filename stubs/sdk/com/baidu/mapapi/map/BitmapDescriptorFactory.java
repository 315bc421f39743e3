// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: decodes resources with the initialised context.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

public class BitmapDescriptorFactory {

    /**
     * Throws IllegalStateException when SDKInitializer.initialize has not run yet.
     */
    public static BitmapDescriptor fromResource(int resId) {
        Context context = SDKInitializer.getContext();
        if (context == null) {
            throw new IllegalStateException("SDKInitializer.initialize was not called");
        }
        return new BitmapDescriptor(BitmapFactory.decodeResource(context.getResources(), resId));
    }
}
