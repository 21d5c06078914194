/*
 * ListIterator over a list held as Object, with one int cursor sitting between elements. next
 * reads at the cursor and then advances, previous steps back and then reads, and add, remove and
 * set change the list around the cursor.
 */
package app.util.collections;

import java.util.List;
import java.util.ListIterator;

import app.markers.CollectionMarker;

public final class ListCursorIterator implements ListIterator, CollectionMarker {
    public final Object list;
    public int cursor;

    public ListCursorIterator(List list, int cursor) {
        this.list = list;
        this.cursor = cursor;
    }

    @Override
    public final void add(Object obj) {
        ((List) this.list).add(this.cursor, obj);
        // Moving past the new element means the following next() returns the element that came
        // after the insertion point.
        this.cursor++;
    }

    @Override
    public final boolean hasNext() {
        return cursor < ((List) list).size();
    }

    @Override
    public final boolean hasPrevious() {
        return cursor > 0;
    }

    @Override
    public final Object next() {
        int i = cursor;
        // There is no bounds check, so reading past the end makes List.get throw
        // IndexOutOfBoundsException after the cursor has already moved.
        cursor = i + 1;
        return ((List) list).get(i);
    }

    @Override
    public final int nextIndex() {
        return cursor;
    }

    @Override
    public final Object previous() {
        int i = cursor - 1;
        // Because the cursor moves before the read, previous() followed by next() returns the same
        // element.
        cursor = i;
        return ((List) list).get(i);
    }

    @Override
    public final int previousIndex() {
        // At cursor 0 this returns -1.
        return cursor - 1;
    }

    @Override
    public final void remove() {
        int i = cursor - 1;
        // Removes the element just before the cursor and steps back. For example, cursor 3 removes
        // index 2 and leaves the cursor at 2, so the next next() returns the element that followed
        // the removed one.
        cursor = i;
        ((List) list).remove(i);
    }

    /**
     * Replaces the element just before the cursor, which is the one the last next() returned.
     */
    @Override
    public final void set(Object obj) {
        ((List) list).set(cursor - 1, obj);
    }
}
