/*
 * The mine page's presenter contract: attach a MineView, then request that page's data by type and
 * customer id.
 */
package common.mvp.user.mine.contract;

import com.yf.module_basetool.base.IPresenter;

/**
 * The mine page's calls.
 */
public interface MinePresenter extends IPresenter {
    void takeView(MineView view);

    void requestMineInfo(String type, String customerId);
}
