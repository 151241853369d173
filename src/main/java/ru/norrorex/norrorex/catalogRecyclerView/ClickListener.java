/*
 * Click callbacks that catalog row holders fire, each with the adapter position and the tapped
 * view.
 */
package ru.norrorex.norrorex.catalogRecyclerView;

import android.view.View;

public interface ClickListener {
	void onItemClick(int position, View v);
	void onEditClick(int position, View v);
	void onCopyShablonClick(int position, View v);
}
