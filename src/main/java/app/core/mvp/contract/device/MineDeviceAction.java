/*
 * Contract for the device page: attach its view first, then ask for the terminal.
 */
package app.core.mvp.contract.device;

import com.yf.module_bean.generaluser.mine.MyTerminalBean;

/**
 * The device page's calls.
 */
public interface MineDeviceAction {
    void takeView(MineDeviceView<MyTerminalBean> view);

    void loadTerminal();
}
