/*
 * Base activity for service purchase screens: it hosts one ServiceBuyFragment and lets subclasses
 * supply its content and react to its events. The fragment's overrides call back into the host
 * activity, so content creation, readiness, loaded prices and payment selection all land in
 * methods that subclasses implement or may override. onCreate either creates and attaches the
 * fragment or, after recreation, finds the restored one by tag.
 */
package app.services;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import mint.dating.R;

import account.PaidServicesManager;

import activities.main.webrtc.BaseMainActivity;

import ru.dalmenix.search2.data.PricesData;

public abstract class ServiceBuyActivity extends BaseMainActivity {
    /**
     * Null until onCreate runs; after recreation it is looked up in the fragment manager by tag.
     */
    public ServiceBuyFragment fragment;

    public static class ServiceBuyFragment extends VipServiceBuyFragment {

        @Override
        public final View createBuyContent() {
            // This casts the host, so the fragment works only inside a ServiceBuyActivity
            // subclass.
            return ((ServiceBuyActivity) getActivity()).createContentView();
        }

        @Override
        public final void onBuyScreenReady() {
            ((ServiceBuyActivity) getActivity()).onFragmentReady();
        }

        @Override
        public final void onPricesLoaded(PricesData pricesData) {
            // Prices can arrive after the fragment has been detached; this check drops them in
            // that case.
            if (getActivity() != null) {
                ((ServiceBuyActivity) getActivity()).onPricesLoaded(pricesData);
            }
        }

        @Override
        public final void loadServices(PaidServicesManager.ServicePurchases servicePurchases) {
            ((ServiceBuyActivity) getActivity()).onPaymentSelected(servicePurchases);
        }
    }

    public final View getFragmentView() {
        if (this.fragment != null) {
            return this.fragment.getBuyContentView();
        }
        return null;
    }

    public abstract View createContentView();

    /**
     * Empty by default; subclasses override it to act when the buy screen is ready.
     */
    public void onFragmentReady() {
    }

    public abstract void onPaymentSelected(PaidServicesManager.ServicePurchases servicePurchases);

    public abstract void onPricesLoaded(PricesData pricesData);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_service_buy);
        // On recreation, the fragment manager has already restored the fragment, so adding a new
        // one here would create a duplicate.
        if (bundle != null) {
            this.fragment = (ServiceBuyFragment) getSupportFragmentManager().findFragmentByTag("INTERNAL_FRAGMENT_TAG");
            return;
        }
        this.fragment = new ServiceBuyFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.service_fragment_content_frame, this.fragment, "INTERNAL_FRAGMENT_TAG");
        transaction.commit();
        // Runs the add immediately, so the fragment is attached before onCreate returns rather
        // than at some later point.
        supportFragmentManager.executePendingTransactions();
    }
}
