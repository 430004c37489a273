package com.yf.module_basetool.base;

import com.yf.module_basetool.http.BaseResponse;
import com.yf.module_basetool.utils.ToastTool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the view a presenter answers and runs its requests: off the main thread, answered on it,
 * and only while a view is attached.
 */
public abstract class BasePresenter<V> implements IPresenter {

    protected V view;
    private final CompositeDisposable requests = new CompositeDisposable();

    public void takeView(V view) {
        this.view = view;
    }

    public void dropView() {
        requests.clear();
        view = null;
    }

    /**
     * Hands the answer's data (which may be null) to onSuccess, or the server's message to onFail.
     */
    protected <T> void request(Observable<BaseResponse<T>> call, Consumer<T> onSuccess) {
        requests.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    if (response.code == BaseResponse.OK) {
                        onSuccess.accept(response.data);
                    } else {
                        onFail(response.message);
                    }
                }, error -> {
                    if (view != null) {
                        onFail("网络异常，请稍后重试");
                    }
                }));
    }

    /**
     * Tells the person why a request failed; views with a failure callback get it there instead.
     */
    protected void onFail(String message) {
        ToastTool.showToast(message);
    }
}
