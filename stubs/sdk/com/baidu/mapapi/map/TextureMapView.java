// Stand-in for the Baidu map SDK's TextureMapView: draws the map's markers and reports taps.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the SDK's map view, which renders map tiles, this stub draws only marker icons scaled
 * into their bounds, and a click reports the markers' centre as a map tap.
 */
public class TextureMapView extends View {
    private final BaiduMap map = new BaiduMap(this);

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    public boolean performClick() {
        super.performClick();
        map.click();
        return true;
    }

    /**
     * Each marker icon is placed at its position scaled into the markers' bounds.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        double[] b = map.bounds();
        for (Marker m : map.getMarkers()) {
            Bitmap bitmap = m.getIcon() == null ? null : m.getIcon().getBitmap();
            if (bitmap != null) {
                double x = b[3] > b[1] ? (m.getPosition().longitude - b[1]) / (b[3] - b[1]) : 0.5;
                double y = b[2] > b[0] ? (b[2] - m.getPosition().latitude) / (b[2] - b[0]) : 0.5;
                canvas.drawBitmap(bitmap, (float) (x * (getWidth() - bitmap.getWidth())),
                        (float) (y * (getHeight() - bitmap.getHeight())), null);
            }
        }
    }
}
