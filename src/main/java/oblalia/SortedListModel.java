package oblalia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.AbstractListModel;

/**
 * List model of the hall of fame. Entries are kept in text order, so the padded "099 clicks" and
 * "0045 seconds" entries show the best first. Equal entries are all kept.
 */
public class SortedListModel extends AbstractListModel {
    private ArrayList<String> entries = new ArrayList<String>();

    public int getSize() {
        return entries.size();
    }

    public Object getElementAt(int index) {
        return entries.get(index);
    }

    /**
     * Inserts the entry at its place in text order and tells the list about it.
     */
    public void add(String entry) {
        int index = Collections.binarySearch(entries, entry);
        if (index < 0)
            index = -index - 1;
        entries.add(index, entry);
        fireIntervalAdded(this, index, index);
    }

    public void clear() {
        int size = entries.size();
        entries.clear();
        if (size > 0)
            fireIntervalRemoved(this, 0, size - 1);
    }

    public Iterator iterator() {
        return entries.iterator();
    }
}
