package base.presenter.app.contract.auth;

import com.common.app.contract.auth.AuthUploadView;

/**
 * What the shop-details step is told; the same callbacks as the other certification steps.
 */
public interface MerchantBasicView extends AuthUploadView {
}
