/*
 * Marker type with no methods; SpanSizeLookupWrapper casts it to EmptyStateSpanSizeCallback to
 * reach the adapter.
 */
package app.ui.recycler;

public interface SpanSizeCallback {
}
