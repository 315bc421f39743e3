/*
 * Checks the list logic of the two adapter base classes without drawing anything:
 * ItemListAdapter's add, remove, clear and drag reordering, and RecyclerListAdapter's removal by
 * value. itemList builds an anonymous ItemListAdapter from the given rows, and rows reads them
 * back in order through getCount and getItem.
 */
package wang.eboy.bus.sz.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private static ItemListAdapter<String> itemList(String... rows) {
        // The tests read items only and never render, so getView returns null.
        ItemListAdapter<String> adapter = new ItemListAdapter<String>() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return null;
            }
        };
        adapter.addAll(Arrays.asList(rows));
        return adapter;
    }

    private static List<String> rows(ItemListAdapter<String> adapter) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i));
        }
        return rows;
    }

    @Test
    public void dragMovesARowDownOrUp() {
        ItemListAdapter<String> down = itemList("A", "B", "C", "D");
        // Dragging from 0 to 2 takes A out and inserts it at index 2, so B and C each move up one
        // place.
        down.drag(0, 2);
        assertEquals(Arrays.asList("B", "C", "A", "D"), rows(down));
        ItemListAdapter<String> up = itemList("A", "B", "C", "D");
        // Dragging from 3 to 1 moves D up to index 1 and pushes B and C down; dragging a row onto
        // its own index then leaves the order unchanged.
        up.drag(3, 1);
        assertEquals(Arrays.asList("A", "D", "B", "C"), rows(up));
        up.drag(2, 2);
        assertEquals(Arrays.asList("A", "D", "B", "C"), rows(up));
    }

    @Test
    public void itemListAddsRemovesAndClears() {
        ItemListAdapter<String> adapter = itemList("A", "B");
        adapter.addItem("C");
        // Removing by index returns the removed row and closes the gap.
        assertEquals("B", adapter.remove(1));
        assertEquals(Arrays.asList("A", "C"), rows(adapter));
        adapter.clear();
        assertTrue(adapter.isEmpty());
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void recyclerListRemovesTheFirstEqualRow() {
        RecyclerListAdapter<?, String> adapter = new RecyclerListAdapter<>(RuntimeEnvironment.getApplication());
        adapter.addAll(Arrays.asList("A", "B", "A"));
        adapter.addItem("C");
        // Removal by value takes only the first equal row, so A, B, A, C becomes B, A, C; removing
        // a value that is not present changes nothing.
        adapter.remove("A");
        assertEquals(3, adapter.getItemCount());
        assertEquals("B", adapter.getItem(0));
        assertEquals("A", adapter.getItem(1));
        assertEquals("C", adapter.getItem(2));
        adapter.remove("X");
        assertEquals(3, adapter.getItemCount());
        adapter.clear();
        assertEquals(0, adapter.getItemCount());
    }
}
