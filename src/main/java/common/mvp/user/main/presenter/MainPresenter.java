/*
 * Requests the mine-page data for a type and customer id. On success it saves the examine and bind
 * states in shared preferences, then passes the whole bean to the attached MineView.
 */
package common.mvp.user.main.presenter;

import android.content.Context;

import com.yf.module_basetool.base.BasePresenter;
import com.yf.module_basetool.http.ApiService;
import com.yf.module_basetool.utils.SPTool;

import javax.inject.Inject;

import common.mvp.user.mine.contract.MinePresenter;
import common.mvp.user.mine.contract.MineView;

/**
 * Fetches the person's mine-page data and keeps the examine and bind states the other screens
 * check.
 */
public class MainPresenter extends BasePresenter<MineView> implements MinePresenter {
    private final Context context;
    private final ApiService api;

    @Inject
    public MainPresenter(Context context, ApiService api) {
        this.context = context;
        this.api = api;
    }

    /**
     * MineView is used without its type argument here, so passing bean to setRequestReturn is
     * unchecked; the annotation silences that warning.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void requestMineInfo(String type, String customerId) {
        request(api.mineInfo(type, customerId), bean -> {
            // Saved before the view is told, so screens reading SP_EXAMINE_STATE see the new
            // value; it replaces the one LogonPresenter stored at log-in.
            SPTool.put(context, "SP_EXAMINE_STATE", bean.getExamineState());
            SPTool.put(context, "SP_BIND_STATE", bean.getBindState());
            view.setRequestReturn(bean);
        });
    }
}
