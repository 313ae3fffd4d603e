package com.valvodor.switchbot.newMainUI.ui.Utils;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import java.util.ArrayDeque;

/**
 * Fragment navigator for the home tabs that keeps each tab's fragment alive: navigating hides the
 * current fragment and shows the target one (added on first use, tagged with its destination id)
 * instead of replacing it, so a tab keeps its state and views when the user comes back to it.
 */
@Navigator.Name("fixFragment")
public class FixFragmentNavigator extends FragmentNavigator {
    private final Context mContext;
    private final FragmentManager mFragmentManager;
    private final int mContainerId;
    /**
     * Destination ids of the visited tabs in order; the last one is on top.
     */
    private final ArrayDeque<Integer> mBackStack = new ArrayDeque<>();

    public FixFragmentNavigator(@NonNull Context context, @NonNull FragmentManager manager, int containerId) {
        super(context, manager, containerId);
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
    }

    @Nullable
    @Override
    public NavDestination navigate(@NonNull Destination destination, @Nullable Bundle args,
                                   @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
        // Committing after state is saved would throw. Returning null adds no entry to the nav
        // back stack.
        if (mFragmentManager.isStateSaved()) {
            return null;
        }
        String className = destination.getClassName();
        // A class name starting with '.' is relative to the app package, e.g. ".ui.HomeFragment"
        // becomes the package name followed by it.
        if (className.charAt(0) == '.') {
            className = mContext.getPackageName() + className;
        }
        int destId = destination.getId();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (navOptions != null) {
            // NavOptions uses -1 for an unset animation, while the transaction expects 0 for none.
            ft.setCustomAnimations(Math.max(navOptions.getEnterAnim(), 0), Math.max(navOptions.getExitAnim(), 0),
                    Math.max(navOptions.getPopEnterAnim(), 0), Math.max(navOptions.getPopExitAnim(), 0));
        }
        showOnly(ft, destId, className, args);
        ft.setReorderingAllowed(true);
        ft.commit();

        // Selecting the tab already on top changes nothing in the back stack.
        Integer top = mBackStack.peekLast();
        if (top != null && top == destId) {
            return null;
        }
        mBackStack.add(destId);
        return destination;
    }

    /**
     * Goes back to the previous tab's fragment. A navigator made anew for a rebuilt graph has no
     * entries of its own yet; its pop still succeeds so the old graph's entries can be cleared.
     */
    @Override
    public boolean popBackStack() {
        if (mFragmentManager.isStateSaved()) {
            return false;
        }
        // The popped tab's fragment is only hidden elsewhere, never removed.
        mBackStack.pollLast();
        Integer previous = mBackStack.peekLast();
        if (previous != null) {
            Fragment fragment = mFragmentManager.findFragmentByTag(String.valueOf(previous));
            // If the previous tab's fragment is gone, the screen stays as it is.
            if (fragment != null) {
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                Fragment current = mFragmentManager.getPrimaryNavigationFragment();
                if (current != null && current != fragment) {
                    ft.hide(current);
                }
                ft.show(fragment);
                ft.setPrimaryNavigationFragment(fragment);
                ft.setReorderingAllowed(true);
                ft.commit();
            }
        }
        return true;
    }

    private void showOnly(FragmentTransaction ft, int destId, String className, @Nullable Bundle args) {
        // Using the destination id as the tag finds the kept fragment on the next visit.
        String tag = String.valueOf(destId);
        Fragment current = mFragmentManager.getPrimaryNavigationFragment();
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        // Hides the fragment on screen unless it is the target itself.
        if (current != null && current != fragment) {
            ft.hide(current);
        }
        if (fragment == null) {
            fragment = instantiateFragment(mContext, mFragmentManager, className, args);
            // Arguments are set only on creation; a fragment shown again keeps its first
            // arguments.
            fragment.setArguments(args);
            ft.add(mContainerId, fragment, tag);
        } else {
            ft.show(fragment);
        }
        // Marks the current tab for the next hide in showOnly and popBackStack.
        ft.setPrimaryNavigationFragment(fragment);
    }
}
