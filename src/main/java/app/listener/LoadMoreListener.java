/*
 * onLoadMore carries no page or offset, only the signal that the end was reached.
 */
package app.listener;

/**
 * Told when a list has scrolled to its end and the next page should be loaded.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
