/*
 * Callbacks through which a list row hands a string to its host screen.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.work.fns2Operation;

public interface FnsLinkInterface {
  void onClick(String link);
  void onAnuClick(String link);
  void onShareClick(String link);
}
