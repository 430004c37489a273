/*
 * Stand-in for RxPermissions (not served here): asks for the missing runtime permissions through a
 * headless fragment and answers true only when every one is granted.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this(fragment.getActivity());
    }

    /**
     * The system prompt starts as soon as request is called, unlike RxPermissions, which asks only
     * when the Observable is subscribed to. An empty argument list gives true here, while
     * RxPermissions throws IllegalArgumentException.
     */
    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        AskFragment ask = (AskFragment) manager.findFragmentByTag(TAG);
        if (ask == null) {
            ask = new AskFragment();
            manager.beginTransaction().add(ask, TAG).commitNow();
        }
        PublishSubject<Boolean> answer = PublishSubject.create();
        ask.answers.add(answer);
        ask.requestPermissions(missing.toArray(new String[0]), 42);
        return answer;
    }

    /** Receives the system's answer. */
    public static class AskFragment extends Fragment {
        final List<PublishSubject<Boolean>> answers = new ArrayList<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            for (PublishSubject<Boolean> answer : answers) {
                answer.onNext(granted);
                answer.onComplete();
            }
            answers.clear();
        }
    }
}
