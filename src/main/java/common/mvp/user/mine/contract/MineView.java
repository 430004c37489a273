/*
 * Callbacks for the mine page: T is the data type handed to setRequestReturn, and the view exposes
 * its activity and fragment and receives its MainPresenter.
 */
package common.mvp.user.mine.contract;

import android.support.v4.app.FragmentActivity;

import com.yf.module_basetool.base.BaseLazyLoadFragment;

import common.mvp.user.main.presenter.MainPresenter;

/**
 * What the mine page is told.
 */
public interface MineView<T> {
    void setRequestReturn(T bean);

    FragmentActivity getContext();

    BaseLazyLoadFragment getFragment();

    void setPresenter(MainPresenter presenter);
}
