/*
 * Fragment subclass whose static helpers run fragment operations on the support fragment manager
 * of the given context. Each helper casts the context to AppCompatActivity, so any other context
 * throws ClassCastException. Adds go on the back stack, which popTopFragment can later unwind.
 */
package com.brarevio.api;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class BNFragment extends Fragment {

    /**
     * Records the add under stackName, so a later popTopFragment reverses it. commit schedules the
     * transaction rather than running it at once, so a lookup made right after may not find the
     * fragment yet.
     */
    public static void addFragment(Context context, Fragment fragment, int containerViewID,
                                   String tag, String stackName) {
        ((AppCompatActivity)context).getSupportFragmentManager().
                beginTransaction().add(containerViewID, fragment, tag)
                .addToBackStack(stackName)
                .commit();
    }

    /**
     * No back-stack entry is recorded, so popping the stack cannot bring the removed fragment
     * back.
     */
    public static void removeFragment(Context context, Fragment fragment) {
        ((AppCompatActivity)context).getSupportFragmentManager().
                beginTransaction()
                .remove(fragment)
                .commit();
    }

    public static void popTopFragment(Context context) {
        ((AppCompatActivity)context).getSupportFragmentManager().popBackStack();
    }

    /**
     * A missing tag gives null, but a fragment of another class under that tag makes the cast
     * throw ClassCastException.
     */
    public static BNFragment findFragmentByTag(Context context, String tag) {
        return (BNFragment)((AppCompatActivity)context).getSupportFragmentManager().
                findFragmentByTag(tag);
    }

    /**
     * Returns the fragment in the container with this id, cast the same way as findFragmentByTag.
     */
    public static BNFragment findFragmentById(Context context, int containerViewID) {
        return (BNFragment)((AppCompatActivity)context).getSupportFragmentManager().
                findFragmentById(containerViewID);
    }
}
