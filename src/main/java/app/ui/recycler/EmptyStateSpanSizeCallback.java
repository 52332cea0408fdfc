/*
 * Links a SpanSizeLookupWrapper back to the EmptyStateAdapter whose empty state it checks.
 */
package app.ui.recycler;

class EmptyStateSpanSizeCallback implements SpanSizeCallback {
    final EmptyStateAdapter emptyStateAdapter;

    EmptyStateSpanSizeCallback(EmptyStateAdapter emptyStateAdapter) {
        this.emptyStateAdapter = emptyStateAdapter;
    }
}
