/*
 * Keeps the items of a BaseAdapter in one ArrayList that subclasses fill and render. Each item's
 * id is simply its position.
 */
package wang.eboy.bus.sz.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<T> extends BaseAdapter {

    protected final List<T> items = new ArrayList<>();

    public boolean addAll(List<? extends T> list) {
        return items.addAll(list);
    }

    public void clear() {
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    public T remove(int position) {
        return items.remove(position);
    }

    public void addItem(T item) {
        items.add(item);
    }

    /**
     * 拖拽交换条目
     *
     * @param oldPos 原来位置
     * @param newPos 新的位置
     */
    public void drag(int oldPos, int newPos) {
        // Moving down, the copy is inserted after the target and the original at oldPos is then
        // removed, so [A,B,C,D] with drag(0,2) gives [B,C,A,D]. Moving up, the copy lands at
        // newPos and pushes the original to oldPos + 1, so drag(3,1) gives [A,D,B,C]. Equal
        // positions change nothing.
        if (oldPos < newPos) {
            items.add(newPos + 1, items.get(oldPos));
            items.remove(oldPos);
        } else if (oldPos > newPos) {
            items.add(newPos, items.get(oldPos));
            items.remove(oldPos + 1);
        }
    }
}
