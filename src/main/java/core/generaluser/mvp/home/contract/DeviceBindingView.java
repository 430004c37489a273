package core.generaluser.mvp.home.contract;

import android.app.Activity;

/**
 * What the binding page is told: any answer is a bound terminal.
 */
public interface DeviceBindingView {
    Activity getContext();

    void setPresenter(Object presenter);

    void setRequestReturn(Object response);
}
