/*
 * The map carries the item's fields by name; which keys it holds depends on the list that calls
 * it.
 */
package app.listener;

import java.util.Map;

/**
 * Told of the item (as a map of its fields) that was picked or clicked.
 */
public interface ItemClickListener {
    void onItemClick(Map<String, Object> data);
}
