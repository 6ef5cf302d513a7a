/*
 * Writes a distributor list into the local offline table when its observable emits; the emitted
 * value itself is ignored, and errors and completion are dropped.
 */
package com.dradaza.distributor;

import android.app.Activity;

import com.database.KentRiseDatabase;
import com.model.DistL;

import io.reactivex.Observer;

import java.util.List;

public class DistributorSyncSubscriber implements Observer {
    List<DistL> distributors;
    Activity activity;

    public DistributorSyncSubscriber(Activity activity, List<DistL> distributors) {
        this.distributors = distributors;
        this.activity = activity;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    // Replaces the offline distributor table with the given list.
    @Override
    public void onNext(Object o) {

        KentRiseDatabase db = KentRiseDatabase.getInstance(activity);
        DistributorDao dao = db.getDistributorDao();
        // The DAO asserts it is off the main thread, so onNext must be delivered on a background
        // scheduler. Each record is then inserted in its own transaction, so a failure midway
        // leaves the table cleared and only partly refilled.
        dao.clear();
        for (DistL distL : distributors) {
            OfflineRecord distOffline;
            distOffline = new OfflineRecord();
            // Category goes into phone, id into email and state into address, the properties the
            // DAO binds to those columns.
            distOffline.setPhone(distL.getCategory());
            distOffline.setEmail(distL.getDistributorId());
            distOffline.setName(distL.getDistributorName());
            distOffline.setCity(distL.getCity());
            distOffline.setAddress(distL.getState());
            dao.insertAll(distOffline);
        }

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
