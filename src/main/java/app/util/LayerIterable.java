/*
 * A reverse, read-only view over a list, built on a ListIterator that starts past the end.
 */
package app.util;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Walks a layer list from the top (last) layer down to the bottom one, so a hit test finds the
 * layer drawn on top first.
 */
public final class LayerIterable<T> implements Iterable<T> {

    public final List<T> list;

    public LayerIterable(List<T> list) {
        this.list = list;
    }

    @Override
    public Iterator<T> iterator() {
        // Starting at size puts the cursor after the last element, so the first previous() returns
        // it. An empty list yields nothing.
        final ListIterator<T> it = list.listIterator(list.size());
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return it.hasPrevious();
            }

            @Override
            public T next() {
                // Past the first element, previous() throws NoSuchElementException, as
                // Iterator.next requires.
                return it.previous();
            }
        };
    }
}
