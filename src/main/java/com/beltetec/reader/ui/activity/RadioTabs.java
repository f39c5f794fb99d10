package com.beltetec.reader.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

/**
 * Radio-button tabs over one container: a tab's fragment is made the first time its button is
 * checked, then hidden and shown as the checked button changes.
 */
public class RadioTabs implements RadioGroup.OnCheckedChangeListener {

    /** Makes the fragment of a tab. */
    public interface Factory {
        Fragment newTab(int index);
    }

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final int[] buttonIds;
    private final Factory factory;
    private final Fragment[] tabs;
    private int current = -1;

    public RadioTabs(FragmentManager fragmentManager, int containerId, int[] buttonIds, Factory factory) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.buttonIds = buttonIds;
        this.factory = factory;
        this.tabs = new Fragment[buttonIds.length];
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < buttonIds.length; i++) {
            if (buttonIds[i] == checkedId && i != current) {
                show(i);
            }
        }
    }

    private void show(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
        }
        if (tabs[index] == null) {
            tabs[index] = factory.newTab(index);
            transaction.add(containerId, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commit();
        current = index;
    }

    /** The fragment of a tab, or null before its button was first checked. */
    public Fragment getTab(int index) {
        return tabs[index];
    }
}
