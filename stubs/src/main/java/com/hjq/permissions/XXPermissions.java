// Stand-in for XXPermissions (not served here): asks Android for the missing permissions through a
// headless androidx fragment of the activity and reports the granted and denied ones from the answer.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class XXPermissions {
    private final FragmentActivity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Context context) {
        // This casts straight to FragmentActivity, so any other context, even a wrapper around an
        // activity, throws ClassCastException. XXPermissions itself takes any context and looks
        // through wrappers for the activity.
        return new XXPermissions((FragmentActivity) context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String permission) {
        mPermissions.add(permission);
        return this;
    }

    public XXPermissions permission(String[] permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** The manifest is not checked by this stand-in, so there is nothing to turn off. */
    public XXPermissions unchecked() {
        return this;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            // Each permission goes straight to Android's own check, so a permission the running
            // Android does not know, such as BLUETOOTH_SCAN before Android 12, counts as not
            // granted and gets asked for; XXPermissions itself checks the older equivalent
            // permissions on older versions.
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void startPermissionActivity(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    public void request(OnPermissionCallback callback) {
        if (isGranted(mActivity, mPermissions.toArray(new String[0]))) {
            callback.onGranted(new ArrayList<>(mPermissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mPermissions = mPermissions.toArray(new String[0]);
        fragment.mCallback = callback;
        mActivity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    /** Asks once when created, reports the answer and removes itself. */
    public static class RequestFragment extends Fragment {
        String[] mPermissions;
        OnPermissionCallback mCallback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mCallback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult)
                    .launch(mPermissions);
        }

        private void onResult(Map<String, Boolean> result) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String p : mPermissions) {
                if (Boolean.TRUE.equals(result.get(p))) {
                    granted.add(p);
                } else {
                    denied.add(p);
                    never |= !shouldShowRequestPermissionRationale(p);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) mCallback.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) mCallback.onDenied(denied, never);
        }
    }
}
