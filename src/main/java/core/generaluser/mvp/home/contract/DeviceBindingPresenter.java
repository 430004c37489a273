/*
 * Sends the entered TUSN to the bind request and forwards whatever answer comes back to
 * DeviceBindingView.setRequestReturn; this class handles no failure itself.
 */
package core.generaluser.mvp.home.contract;

import com.yf.module_basetool.base.BasePresenter;
import com.yf.module_basetool.http.ApiService;

import javax.inject.Inject;

/**
 * Binds a terminal, by its TUSN, to the person.
 */
public class DeviceBindingPresenter extends BasePresenter<DeviceBindingView> {
    private final ApiService api;

    @Inject
    public DeviceBindingPresenter(ApiService api) {
        this.api = api;
    }

    public void bindDevice(String tusn) {
        request(api.bindTerminal(tusn), bean -> view.setRequestReturn(bean));
    }
}
