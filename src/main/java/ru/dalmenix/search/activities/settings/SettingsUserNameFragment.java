/*
 * Lets the owner rename their profile, either for free or for a price fetched from the payment
 * service. The profile LiveData and the prices callback both feed refreshForm, which shows the
 * price, the current name and the balance, and hides the balance block when renaming is free.
 * Typing runs validateForm, which enables or disables the save button. Payment listeners and the
 * price request are attached in onResume and detached in onPause, so they act only while the
 * fragment is resumed. On success, save leads to buyNewUserName, whose listener reloads the
 * activity's information, shows a toast and pops this fragment.
 */
package ru.dalmenix.search.activities.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.main.MainActivity;
import ru.dalmenix.search.services.PaymentService;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search.services.ValidationService;
import ru.dalmenix.search2.dialogs.TaborToastBuilder;
import ru.dalmenix.search2.repositories.ProfilesRepository;
import ru.dalmenix.search2.widgets.TextInputWidget;
import ru.dalmenix.search2.data.PricesData;

public class SettingsUserNameFragment extends SettingsFragment {

    /**
     * All four services are looked up in the constructor, so they must be registered with
     * ServiceLocator before the fragment is instantiated, including when the system recreates it.
     */
    private final PaymentService paymentService;
    private final ValidationService validationService;
    private final TransitionManager transitionManager;
    private final ProfilesRepository profileRepository;

    /**
     * Created once in onCreate. The same listener instances added to it in onResume are removed in
     * onPause, so the field-held lambdas below must not be replaced.
     */
    private PaymentService.Connection paymentServiceConnection;

    /**
     * Null until PricesCallback delivers prices. Only the first entry of changeUserName is used as
     * the rename price.
     */
    private PricesData pricesData;

    public SettingsUserNameFragment() {
        paymentService = ServiceLocator.getService(PaymentService.class);
        validationService = ServiceLocator.getService(ValidationService.class);
        transitionManager = ServiceLocator.getService(TransitionManager.class);
        profileRepository = ServiceLocator.getService(ProfilesRepository.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        paymentServiceConnection = paymentService.createConnection();

        // Every change to the owner's profile re-renders the form. Passing this as the owner ties
        // the subscription to the fragment's lifecycle.
        profileRepository
                .profileLiveData(ownerProfileData().id)
                .observe(this, profileInfo -> {
                    refreshForm();
                });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.settings_username_fragment, container, false);

        view
                .findViewById(R.id.save_button)
                .setOnClickListener(v -> save());

        view
                .findViewById(R.id.your_balance_fullup_button)
                .setOnClickListener(v -> transitionManager.openBalanceRefill(getActivity()));

        TextInputWidget nameInput = view.findViewById(R.id.new_username_text);
        // Each edit revalidates, so the save button state follows the text as it is typed.
        nameInput.setOnEditListener(text -> validateForm());
        addViewToDisableKeyboardHidingList(nameInput);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Renders with whatever pricesData holds. On the first resume it is still null, so the
        // price text keeps its layout value until the prices arrive.
        refreshForm();

        paymentServiceConnection.addPaymentProgressListener(ProgressListener);
        paymentServiceConnection.addPaymentNotEnoughMoneyErrorListener(NotEnoughMoneyListener);
        paymentServiceConnection.addPaymentErrorListener(ErrorListener);
        paymentServiceConnection.addPaymentBuyServiceListener(BuyService);

        // Prices are requested again on every resume. The answer lands in PricesCallback, which
        // stores them, then re-renders and revalidates the form.
        paymentServiceConnection.requestPrices(PricesCallback);
    }

    @Override
    public void onPause() {
        super.onPause();

        paymentServiceConnection.removePaymentProgressListener(ProgressListener);
        paymentServiceConnection.removePaymentNotEnoughMoneyErrorListener(NotEnoughMoneyListener);
        paymentServiceConnection.removePaymentErrorListener(ErrorListener);
        paymentServiceConnection.removePaymentBuyServiceListener(BuyService);

        // Cancels a pending price request so its callback cannot update the form while the
        // fragment is paused.
        paymentServiceConnection.cancelRequestPrices(PricesCallback);
    }

    private void showNameChangedToast() {
        if (getActivity() != null) {
            // The 24 dp bottom offset is converted to pixels for the current screen density, e.g.
            // 72 px at a density of 3.0.
            new TaborToastBuilder(getActivity())
                    .setBottomOffset((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                    .setLongDuration()
                    .setText(getString(R.string.name_changed_bought))
                    .build()
                    .show();
        }
    }

    private void save() {
        final View view = getView();

        if (view == null) {
            return;
        }

        // Проверяем, действительно ли мы можем сменить имя бесплатно
        boolean mayChangeFree = ownerProfileData().profileInfo.mayChangeUserNameFree;

        if (!mayChangeFree) {
            // Если не можем, убеждаемся, что у нас достаточно средств на балансе для покупки
            if (pricesData == null) {
                // Without a price, the paid path cannot compare the balance against a cost, so an
                // error is shown and nothing is sent.
                transitionManager.openMessageError(getContext(), R.string.settings_change_username_can_t_retrieve_price);
                return;
            }

            final int balance = ownerProfileData().profileInfo.balance;
            // The balance is compared with the full cost. With a balance of 50 and a cost of 100,
            // the dialog opens with 100 and a refill shortcut. A balance of 100 goes on to the
            // purchase.
            if (balance < pricesData.changeUserName[0].cost) {
                NoBalanceMessageDialog.show(getActivity(), pricesData.changeUserName[0].cost, () -> transitionManager.openBalanceRefill(getActivity()));
                return;
            }
        }

        // Если все хорошо, отсылаем запрос
        final String name = ((TextInputWidget) view.findViewById(R.id.new_username_text)).getText();
        // mayChangeFree tells the payment service whether to charge. The result arrives only
        // through the listeners attached in onResume.
        paymentServiceConnection.buyNewUserName(name, mayChangeFree);
    }

    private void requestProfileData() {
        ((MainActivity) getActivity()).requestInformation();
    }

    private void refreshForm() {
        final View view = getView();

        if (view == null) {
            return;
        }

        if (pricesData != null) {
            ((TextView) view.findViewById(R.id.price_text)).setText(String.valueOf(pricesData.changeUserName[0].cost));
        }

        final TextInputWidget nameInput = view.findViewById(R.id.new_username_text);
        // Fills the field only when it is empty, so re-renders from LiveData or from prices never
        // overwrite what the user has typed.
        if (TextUtils.isEmpty(nameInput.getText())) {
            nameInput.setText(ownerProfileData().profileInfo.name);
        }
        ((TextView) view.findViewById(R.id.your_balance_text)).setText(String.valueOf(ownerProfileData().profileInfo.balance));

        View balanceLayout = view.findViewById(R.id.balanceLayout);

        if (ownerProfileData().profileInfo.mayChangeUserNameFree) {
            // Прячем информацию о покупке, так как она не нужна
            balanceLayout.setVisibility(View.GONE);
        } else {
            balanceLayout.setVisibility(View.VISIBLE);
        }
    }

    private void validateForm() {
        final View view = getView();

        if (view == null) {
            return;
        }

        final View saveButton = view.findViewById(R.id.save_button);

        final TextInputWidget nameView = view.findViewById(R.id.new_username_text);
        final String nameText = nameView.getText();

        final String nameValidateMessage = validationService.validateUserName(nameText);

        boolean isNameValid = nameValidateMessage == null;

        // Save is enabled only when validateUserName returned null and the text differs from the
        // current name. Retyping the current name keeps the button disabled.
        saveButton.setEnabled(!ownerProfileData().profileInfo.name.equals(nameText) && isNameValid);

        if (nameValidateMessage != null) {
            nameView.setError(nameValidateMessage);
        } else {
            // An empty string clears an error left from an earlier invalid entry.
            nameView.setError("");
        }
    }

    // Листенеры
    private PaymentService.PaymentProgressListener ProgressListener = visibility ->
            ((MainActivity) getActivity()).setProgressFrameVisibility(visibility);

    private PaymentService.PaymentNotEnoughMoneyErrorListener NotEnoughMoneyListener = () -> {
        final int totalPrice = pricesData.changeUserName[0].cost;
        // Shows the shortfall rather than the full cost: with a cost of 100 and a balance of 30,
        // the dialog gets 70.
        final int neededMoney = totalPrice - ownerProfileData().profileInfo.balance;

        NoBalanceMessageDialog.show(getActivity(), neededMoney, () -> SettingsUserNameFragment.this.transitionManager.openBalanceRefill(getActivity()));
    };

    private PaymentService.PaymentBuyServiceListener BuyService = () -> {
        // Asks the host activity to reload information while this fragment is still attached,
        // before the toast and the pop that closes it.
        requestProfileData();
        // Показываем сообщение об успешной покупке
        showNameChangedToast();
        // Закрываем текущий фрагмент
        getParentFragmentManager().popBackStack();
    };

    private PaymentService.RequestPricesCallback PricesCallback = pricesData -> {
        // Stores the prices first, so that refreshForm shows the price and a later save can check
        // the balance against it.
        SettingsUserNameFragment.this.pricesData = pricesData;

        refreshForm();
        validateForm();
    };

    /**
     * Payment errors are handed to TransitionManager together with this fragment.
     */
    private PaymentService.PaymentErrorListener ErrorListener = taborError -> SettingsUserNameFragment.this.transitionManager.openTaborError(SettingsUserNameFragment.this, taborError);
}
