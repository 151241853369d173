/*
 * One click callback carrying an id and a name string.
 */
package ru.norrorex.norrorex.catalogRecyclerView;

public interface SearchPostavshik14Interface {
	void onClick(String id, String name);
}
