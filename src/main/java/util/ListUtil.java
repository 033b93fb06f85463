/*
 * Removes a run in place: clearing a subList view deletes those entries from the backing list.
 */
package util;

import java.util.List;

public final class ListUtil {

    /**
     * Removes count entries starting at start.
     */
    public static void removeRange(List list, int start, int count) {
        list.subList(start, start + count).clear();
    }
}
