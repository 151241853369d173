/*
 * Callback that SubscriptionsViewHolder calls with the row's bound position when an active row is
 * tapped.
 */
package ru.norrorex.norrorex.subscriptionRecyclerView;

public interface ButtonInterface {
    void onClick(int spasId);
}
