// Part of the XXPermissions stand-in: a view-less fragment that asks the system for permissions
// once and hands the answer back, then removes itself.
package com.hjq.permissions;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Map;

public final class PermissionFragment extends Fragment {
    private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
    private String[] permissions;
    private ActivityResultCallback<Map<String, Boolean>> callback;

    void setRequest(String[] permissions, ActivityResultCallback<Map<String, Boolean>> callback) {
        this.permissions = permissions;
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Recreated by the system without its request: nothing to ask.
            remove();
        } else {
            launcher.launch(permissions);
        }
    }

    private void onResult(Map<String, Boolean> result) {
        ActivityResultCallback<Map<String, Boolean>> target = callback;
        callback = null;
        remove();
        if (target != null) {
            target.onActivityResult(result);
        }
    }

    private void remove() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
