// Stand-in for the NetEase NIM UIKit (not on Maven Central): only the members this app calls.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

/** The session list's adapter type; the stand-in's session screen lays rows out itself. */
public class BaseMultiItemFetchLoadAdapter {
}
