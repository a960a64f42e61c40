// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): runtime permission requests as an Observable.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /** Emits once whether all permissions are granted, asking the user for the missing ones. */
    public Observable<Boolean> request(String... permissions) {
        final List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) return Observable.just(true);
        // Below API 23 this reports false for missing permissions, while the library counts every
        // permission as granted there.
        if (Build.VERSION.SDK_INT < 23) return Observable.just(false);
        return Observable.create(e -> {
            Asker asker = new Asker();
            asker.emitter = e;
            FragmentManager fm = mActivity.getFragmentManager();
            fm.beginTransaction().add(asker, "RxPermissions").commitAllowingStateLoss();
            fm.executePendingTransactions();
            asker.requestPermissions(missing.toArray(new String[0]), 1);
        });
    }

    /** Headless fragment that receives the answer to its own request. */
    public static class Asker extends Fragment {
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onRequestPermissionsResult(int code, String[] permissions, int[] results) {
            boolean all = results.length > 0;
            for (int r : results) all &= r == PackageManager.PERMISSION_GRANTED;
            if (emitter != null) {
                emitter.onNext(all);
                emitter.onComplete();
            }
            // The fragment removes itself after one answer; the library keeps its fragment for
            // later requests.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
