/*
 * Sets up an RxJava chain that runs a callable on the io scheduler and observes it on the Android
 * main thread. The context and listener parameters are never read, and the returned Disposable is
 * not kept, so the subscription cannot be cancelled from outside.
 */
package app.location2;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;

public class GeocodeClient {
    // The built URL is not used; the callable yields nothing and all callbacks are empty.
    public void requestGeocode(final Context context, String url, double lat, double lng, AddressListener listener) {
        // The coordinates are joined with a comma right after the given base URL. For example, lat
        // 1.5 and lng 2.5 give base + "1.5,2.5&sensor=true&key=...".
        final String urlWithKey = url + lat + "," + lng + "&sensor=true&key=2131886083";
        // In RxJava 2 a null from fromCallable is delivered as a NullPointerException to onError,
        // which does nothing here.
        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return null;
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
