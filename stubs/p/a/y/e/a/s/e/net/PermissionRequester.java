// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, served only by JitPack), under the name the
// app's code gives it: asks for the runtime permissions through a headless fragment and emits true when all of
// them are granted, false otherwise.
package p.a.y.e.a.s.e.net;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class PermissionRequester {
    private static final String TAG = "PermissionRequester";
    private final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        Holder holder = (Holder) fm.findFragmentByTag(TAG);
        if (holder == null) {
            holder = new Holder();
            fm.beginTransaction().add(holder, TAG).commitNow();
        }
        AsyncSubject<Boolean> subject = AsyncSubject.create();
        holder.pending.add(subject);
        // Asks as soon as request() runs, not on subscription as RxPermissions does, and every
        // pending subject gets whichever result comes back first.
        holder.requestPermissions(permissions, 42);
        return subject;
    }

    public static class Holder extends Fragment {
        final List<AsyncSubject<Boolean>> pending = new ArrayList<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            for (AsyncSubject<Boolean> subject : pending) {
                subject.onNext(granted);
                subject.onComplete();
            }
            pending.clear();
        }
    }
}
