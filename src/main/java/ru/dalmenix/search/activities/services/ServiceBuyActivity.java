package ru.dalmenix.search.activities.services;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.main.MainActivity;
import ru.dalmenix.search.services.PaymentService;
import ru.dalmenix.search2.data.PricesData;

/**
 * Host activity for a purchase page. It places an InternalFragment that forwards every abstract
 * callback back here, so subclasses implement them on the activity.
 */
public abstract class ServiceBuyActivity extends MainActivity {
    private static final String INTERNAL_FRAGMENT_TAG = "INTERNAL_FRAGMENT_TAG";

    private InternalFragment fragment;

    /**
     * Создайет контент View, для конкретной услуги, которая будет отображена на странице оплаты услуг
     *
     * @return View создаваемой услуги
     */
    protected abstract View createContentView();

    /**
     * Метод вызываемый для покупки услуги
     * Должен быть реализован в представлении для отправки запросов покупки
     *
     * @param connection интерфейс для покупки услуг
     */
    protected abstract void onRequestPayServiceOn(PaymentService.Connection connection);

    /**
     * Метод вызываемый после получения цены
     * Должен вызывать метод {@link #setupCost}
     *
     * @param prices цены услуг
     */
    protected abstract void onSetupPrices(PricesData prices);

    /**
     * Метод вызываемый после покупки услуги
     */
    protected void onServiceBought() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_buy);
        // On recreation the fragment manager restores the fragment itself, so it is looked up by
        // tag instead of being added a second time.
        if (savedInstanceState == null) {
            fragment = new InternalFragment();
            showFragment(fragment);
        } else {
            // The result can be null if no fragment carries the tag. The setters below then do
            // nothing.
            fragment = (InternalFragment) getSupportFragmentManager().findFragmentByTag(INTERNAL_FRAGMENT_TAG);
        }
    }

    private void showFragment(InternalFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.service_fragment_content_frame, fragment, INTERNAL_FRAGMENT_TAG).commit();
        // This runs the add now, so the fragment is created, and createContentView is called on
        // this activity, before onCreate returns. Subclasses can then use their content views
        // right after super.onCreate.
        fm.executePendingTransactions();
    }

    /**
     * Задает текст кнопки покупки услуги
     *
     * @param resId ресурс текста
     */
    protected void setBuyButtonText(int resId) {
        if (fragment != null) {
            fragment.setBuyButtonText(resId);
        }
    }

    /**
     * Метод позволяет задать цену услуги
     *
     * @param price   цена
     * @param economy экономия
     */
    protected void setupCost(int price, int economy) {
        if (fragment != null) {
            fragment.setupCost(price, economy);
        }
    }

    /**
     * Возвращает контент View услуги, отображаемый на странице оплаты услуг
     *
     * @return контент View или null, если фрагмент отсутствует
     */
    protected View getContentView() {
        if (fragment != null) {
            return fragment.getContentView();
        }
        return null;
    }

    /**
     * Фрагмент, к которому будут обращены все методы для отображения состояния
     */
    public static class InternalFragment extends ServiceBuyFragment {
        @Override
        protected View createContentView() {
            return ((ServiceBuyActivity) getActivity()).createContentView();
        }

        @Override
        protected void onRequestPayServiceOn(PaymentService.Connection connection) {
            ((ServiceBuyActivity) getActivity()).onRequestPayServiceOn(connection);
        }

        @Override
        protected void onSetupPrices(PricesData pricesData) {
            // Prices arrive asynchronously, possibly after detach, when getActivity() is null. In
            // that case they are dropped.
            if (getActivity() == null) {
                return;
            }

            ((ServiceBuyActivity) getActivity()).onSetupPrices(pricesData);
        }

        @Override
        protected void onServiceBought() {
            ((ServiceBuyActivity) getActivity()).onServiceBought();
        }
    }
}
