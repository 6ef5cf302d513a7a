/*
 * Logs each broadcast it receives, deletes every check-in row through the app database on an io
 * thread, and cancels the app alarm.
 */
package com.ixranix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.database.KentRiseDatabase;
import com.utils.AppLogger;
import com.utils.AppUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;

public class AlarmManagerBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {

        // A null action is logged as just the receiver name.
        AppLogger.info("app", intent.getAction() != null ? intent.getAction() + " AlarmManagerBroadcast"
                : "  AlarmManagerBroadcast");

        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                KentRiseDatabase.getInstance(context).getCheckInDao().deleteAll();
                return null;
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Void avoid) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Runs right after subscribing, without waiting for the delete, which continues on its io
        // thread.
        AppUtils.cancelAlarm(context);
    }
}
