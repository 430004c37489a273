/*
 * Fetches the person's terminal through the injected ApiService and hands the answer to the
 * attached device view through the base presenter's request helper. takeView is not declared here,
 * so BasePresenter supplies the method that MineDeviceAction requires.
 */
package app.core.mvp.presenter.device;

import com.yf.module_basetool.base.BasePresenter;
import com.yf.module_basetool.http.ApiService;
import com.yf.module_bean.generaluser.mine.MyTerminalBean;

import javax.inject.Inject;

import app.core.mvp.contract.device.MineDeviceAction;
import app.core.mvp.contract.device.MineDeviceView;

/**
 * Loads the terminal bound to the person.
 */
public class DevicePresenter extends BasePresenter<MineDeviceView<MyTerminalBean>> implements MineDeviceAction {
    private final ApiService api;

    @Inject
    public DevicePresenter(ApiService api) {
        this.api = api;
    }

    @Override
    public void loadTerminal() {
        // The callback uses the view that takeView attached, so call this only after takeView.
        request(api.terminal(), bean -> view.setRequestReturn(bean));
    }
}
