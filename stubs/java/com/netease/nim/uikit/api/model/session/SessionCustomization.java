// Stand-in for the NetEase NIM UIKit (not on Maven Central): only the members this app calls.
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.util.ArrayList;

/** Extra actions offered on a session screen. */
public class SessionCustomization {
    public ArrayList<BaseAction> actions;
}
