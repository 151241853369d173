/*
 * Success and failure callbacks handed to the phone SbpA1 delegate.
 */
package ru.norrorex.norrorex.catalogRecyclerView;

public interface SbpA2Received {
	void Success();
	void Unsuccess();
}
