package core.generaluser.mvp.presenter;

import android.content.Context;

import com.yf.module_basetool.base.BasePresenter;
import com.yf.module_basetool.utils.SPTool;

import javax.inject.Inject;

import app.merchant.contract.UserSplashView;

/**
 * Decides where the app opens: the guide on the first launch, then the main page while a session
 * is stored, else the log-in page.
 */
public class RouteNavigator extends BasePresenter<UserSplashView> {
    static final String GUIDE_SHOWN = "SP_GUIDE_SHOWN";

    private final Context context;

    @Inject
    public RouteNavigator(Context context) {
        this.context = context;
    }

    public void navigate() {
        if (!SPTool.getBoolean(context, GUIDE_SHOWN)) {
            SPTool.put(context, GUIDE_SHOWN, true);
            view.startGuide();
        } else if (SPTool.getInt(context, "SP_CustomerId") > 0) {
            view.startMainPage();
        } else {
            view.startLoginPage();
        }
    }
}
