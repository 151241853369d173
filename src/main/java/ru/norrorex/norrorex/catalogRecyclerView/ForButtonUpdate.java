/*
 * Two no-argument callbacks handed through the amount delegate to its view holder.
 */
package ru.norrorex.norrorex.catalogRecyclerView;

public interface ForButtonUpdate {
	void Update();
	void Loading();
}
