// Stand-in for searchbox's IOnSearchClickListener: receives the keyword to search for.
package com.wyt.searchbox.custom;

public interface IOnSearchClickListener {
    void OnSearchClick(String keyword);
}
