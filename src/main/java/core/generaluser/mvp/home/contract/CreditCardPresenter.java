/*
 * Three requests, each passing its answer straight to the attached CreditCardView: fetch the
 * settle card, ask for an SMS code for a credit card, and bind that card. The settle-card and bind
 * answers both arrive through setRequestReturn as Object, so the view has to tell them apart by
 * their type.
 */
package core.generaluser.mvp.home.contract;

import com.yf.module_basetool.base.BasePresenter;
import com.yf.module_basetool.http.ApiService;

import javax.inject.Inject;

/**
 * The person's cards: the settle card, and adding a credit card.
 */
public class CreditCardPresenter extends BasePresenter<CreditCardView> {
    private final ApiService api;

    @Inject
    public CreditCardPresenter(ApiService api) {
        this.api = api;
    }

    public void searchSettleCard(String logonType) {
        request(api.settleCard(logonType), bean -> view.setRequestReturn(bean));
    }

    public void getPhoneCode(String phone, String idCard, String name, String cardNo) {
        request(api.creditCardCode(phone, idCard, name, cardNo), bean -> view.setCodeReturn(bean));
    }

    public void bindCreditCard(String logonType, String name, String cardNo, String phone, String idCard) {
        request(api.bindCreditCard(logonType, name, cardNo, phone, idCard), bean -> view.setRequestReturn(bean));
    }
}
