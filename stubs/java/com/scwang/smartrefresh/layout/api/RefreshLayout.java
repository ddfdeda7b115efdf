// Stand-in for SmartRefreshLayout 1.0.x (not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** The layout handed to the refresh and load-more listeners. */
public interface RefreshLayout {
}
