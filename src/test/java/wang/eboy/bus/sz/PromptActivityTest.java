/*
 * Opens the place-suggestion screen with a key and waits for the stub server's single suggestion.
 * Tapping it must finish the screen with RESULT_OK and return the place name under key and its
 * point under pt.
 */
package wang.eboy.bus.sz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;

import org.junit.Test;

public class PromptActivityTest extends AppTest {

    @Test
    public void keySuggestsPlacesAndATapReturnsOne() {
        PromptActivity_ prompt = open(PromptActivity_.class, new Intent().putExtra("key", "乐桥"));
        RecyclerView list = prompt.findViewById(R.id.listView);
        waitForRows(list, 1);
        assertEquals("乐桥", text(row(list, 0), R.id.textPrompt));
        row(list, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());
        Intent data = shadowOf(prompt).getResultIntent();
        assertEquals("乐桥", data.getStringExtra("key"));
        LatLng pt = data.getParcelableExtra("pt");
        // A delta of 0 means the coordinates must come back exactly as the stub server sent them.
        assertEquals(31.3079, pt.latitude, 0);
        assertEquals(120.6215, pt.longitude, 0);
        assertTrue(prompt.isFinishing());
    }
}
