/*
 * Keeps the view and every running request in one container. subscribe starts work on the io pool
 * and delivers results on the main thread, and detachView cancels all of it.
 */
package mvp;

import com.selrivel.mwbox.http.BaseResponse;
import com.selrivel.mwbox.http.HttpSubscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the view and runs the server requests for it; results arrive on the main thread and stop
 * when the view is detached.
 */
public class BasePresenter<V> {
    public V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        // Unlike dispose, clear cancels current requests but still accepts new ones, so the
        // presenter can be attached and used again.
        disposables.clear();
        view = null;
    }

    public <T> void subscribe(Observable<BaseResponse<T>> observable, HttpSubscriber<T> subscriber) {
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber));
    }

    public <T> void request(Observable<BaseResponse<T>> observable, HttpSubscriber<T> subscriber) {
        // request and requestDevices both pass straight to subscribe.
        subscribe(observable, subscriber);
    }

    public <T> void requestDevices(Observable<BaseResponse<T>> observable, HttpSubscriber<T> subscriber) {
        subscribe(observable, subscriber);
    }
}
