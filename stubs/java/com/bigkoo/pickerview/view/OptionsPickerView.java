// Stand-in for Android-PickerView 4.x (not served by Maven Central): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/** A one-column picker shown as a list dialog; choosing row i reports onOptionsSelect(i, 0, 0, listView). */
public class OptionsPickerView {

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private List<String> mItems = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void setPicker(List<String> items) {
        mItems = items;
    }

    public void show() {
        new AlertDialog.Builder(mContext)
                .setItems(mItems.toArray(new String[0]),
                        (dialog, which) -> mListener.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView()))
                .show();
    }
}
