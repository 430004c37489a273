package app.merchant.contract;

/**
 * Where the splash screen can go.
 */
public interface UserSplashView {
    void startMainPage();

    void startLoginPage();

    void startGuide();
}
