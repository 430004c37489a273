package app.core.mvp.contract.device;

import android.app.Activity;

import app.core.mvp.presenter.device.DevicePresenter;

/**
 * What the device page is told.
 */
public interface MineDeviceView<T> {
    void setRequestReturn(T bean);

    void setPresenter(DevicePresenter presenter);

    Activity getContext();
}
