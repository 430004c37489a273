/*
 * Base screen that shows a server list in a plain ListView. onCreate sets the list as the content,
 * builds the title bar from title(), then requests load(api) through a private presenter. The
 * answer fills the list, each row showing its item's toString. Tapping a row passes that item to
 * onPick. The presenter is attached in initView and detached in onDestroy, which drops any answer
 * still pending.
 */
package com.yf.module_basetool.base;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.yf.module_basetool.http.ApiService;
import com.yf.module_basetool.http.BaseResponse;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * A page that lists what the server offers and hands on the item the person taps.
 */
public abstract class ListPageActivity<T> extends BaseActivity {
    @Inject
    public ApiService api;
    public ListView listView;
    private final BasePresenter<Object> loader = new BasePresenter<Object>() {
    };

    protected abstract String title();

    protected abstract Observable<BaseResponse<List<T>>> load(ApiService api);

    protected abstract void onPick(T item);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        // initBar has to follow setContentView, because the title bar's build moves the content
        // view set just above.
        initBar();
        initView();
    }

    @Override
    public void initBar() {
        mBarBuilder.setTitle(title()).setBack(true).build();
    }

    @Override
    public void initView() {
        loader.takeView(this);
        loader.request(load(api), items -> {
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
            listView.setOnItemClickListener((parent, view, position, id) -> onPick(items.get(position)));
        });
    }

    @Override
    protected void onDestroy() {
        loader.dropView();
        super.onDestroy();
    }
}
