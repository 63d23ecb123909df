/*
 * Shows the services list with the user's balance on top, built once prices arrive from the
 * payment connection. The connection is made in onCreate. Each onResume registers for payment
 * progress and asks for prices, and onPause undoes both, so replies and progress updates arrive
 * only while the screen is in front. Each prices reply builds a new adapter and attaches it, and a
 * refill tap on the balance row opens the refill screen.
 */
package ru.dalmenix.search.activities.services;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.main.MainActivity;
import ru.dalmenix.search.adapters.ServicesAdapterBuilder;
import ru.dalmenix.search.services.PaymentService;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.structures.PricesData;

public class ServicesMainActivity extends MainActivity implements PaymentService.PaymentProgressListener, PaymentService.RequestPricesCallback, ServicesAdapter.BalanceListener {
    private final PaymentService paymentService = ServiceLocator.getService(PaymentService.class);
    private final TransitionManager transitionManager = ServiceLocator.getService(TransitionManager.class);
    private RecyclerView recyclerView;
    private PaymentService.Connection paymentServiceConnection;
    private ServicesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        paymentServiceConnection = paymentService.createConnection();
        recyclerView = findViewById(R.id.recycler);
        setupToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paymentServiceConnection.addPaymentProgressListener(this);
        // Prices are requested on every resume, so each reply replaces the adapter with a freshly
        // built one.
        paymentServiceConnection.requestPrices(this);
        // The adapter is null until the first prices reply. After that, this refreshes the balance
        // row from the profile, for instance on returning from the refill screen, before the new
        // prices reply arrives.
        if (adapter != null) {
            adapter.updateBalanceItem(ownerProfileData().profileInfo.balance);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paymentServiceConnection.removePaymentProgressListener(this);
        paymentServiceConnection.cancelRequestPrices(this);
    }

    @Override
    public void onPricesResponded(PricesData data) {
        setupAdapter(data);
        setupRecycler();
    }

    @Override
    public void onPaymentProgress(boolean active) {
        // Passes the payment-active flag straight to the progress frame's visibility.
        setProgressFrameVisibility(active);
    }

    private void setupAdapter(PricesData data) {
        adapter = new ServicesAdapterBuilder(this)
                .addItem(2)
                .addItem(4)
                .addItem(3)
                .addItem(1)
                .addItem(5)
                .addItem(6)
                .addItem(7)
                .setPrices(data)
                .build();
        // The balance is added after the builder's items but lands at index 0 above them, and this
        // activity becomes the refill listener.
        adapter.addBalanceItem(ownerProfileData().profileInfo.balance, this);
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    private void setupToolbar() {
        mainToolbar().setTitle(R.string.services_title);
        showMessagesToolbarAction();
    }

    @Override
    public void onBalanceRefillClicked() {
        transitionManager.openBalanceRefill(this);
    }
}
