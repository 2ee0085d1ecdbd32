// Stand-in for XXPermissions' XXPermissions: checks the real permission state and asks the user
// for the missing permissions through a headless fragment of the calling FragmentActivity.
package com.hjq.permissions;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    /**
     * Reports at once when everything is granted; otherwise asks the user for the missing
     * permissions and then reports the granted ones (onGranted) and the denied ones (onDenied).
     * A context that is not a FragmentActivity cannot ask, so the missing ones are reported denied.
     */
    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            boolean ok = ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : missing).add(name);
        }
        if (missing.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null) {
            report(granted, missing, callback);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.setRequest(missing.toArray(new String[0]), result -> {
            List<String> denied = new ArrayList<>();
            for (String name : missing) {
                (Boolean.TRUE.equals(result.get(name)) ? granted : denied).add(name);
            }
            // Keep the caller's order in the granted list.
            List<String> ordered = new ArrayList<>(permissions);
            ordered.retainAll(granted);
            report(ordered, denied, callback);
        });
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName())
                .commitAllowingStateLoss();
    }

    private static void report(List<String> granted, List<String> denied, OnPermissionCallback callback) {
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, false);
        }
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
