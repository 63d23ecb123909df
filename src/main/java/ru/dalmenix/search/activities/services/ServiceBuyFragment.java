package ru.dalmenix.search.activities.services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.repositories.ProfileDataRepository;
import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.MainFragment;
import ru.dalmenix.search.activities.settings.NoBalanceMessageDialog;
import ru.dalmenix.search.services.PaymentService;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search.widgets.TaborDialogBuilder;
import ru.dalmenix.search2.client.commands.ProfileCommand;
import app.dispatch.BalanceTracker;
import app.events2.MarkerType;
import app.events2.TagA;
import ru.dalmenix.search2.data.PricesData;
import ru.dalmenix.search2.data.ProfileData;
/**
 * Base purchase page. It shows the balance, the cost, the economy and the shortfall; subclasses
 * supply the content view, the price setup and the purchase request.
 */
public abstract class ServiceBuyFragment extends MainFragment {

    /**
     * Сервис по работе с оплатой
     */
    private final PaymentService paymentService = ServiceLocator.getService(PaymentService.class);

    /**
     * Сервис, запускающий другие экраны
     */
    private final TransitionManager transitionManager = ServiceLocator.getService(TransitionManager.class);

    /**
     * Шина событий
     */
    private final BalanceTracker eventBus = ServiceLocator.getService(BalanceTracker.class);

    /**
     * Репозиторий для обратпки профиля пользователей
     */
    private final ProfileDataRepository profilesRepository = ServiceLocator.getService(ProfileDataRepository.class);

    /**
     * Профиль пользователя
     */
    private ProfileData owner;

    /**
     * Интерфейс для покупки услуг
     */
    private PaymentService.Connection paymentServiceConnection;

    /**
     * Цена сервиса
     */
    private int price;
    /**
     * Главный ScrollView, в котором будет размещен контент
     */
    private ScrollView scrollView;

    /**
     * View с информацией о балансе пользователя
     */
    private TextView yourBalanceText;

    /**
     * Кнопка пополнения баланса
     */
    private View yourBalanceFillupButton;

    /**
     * Кнопка покупки услуг
     */
    private Button payButton;

    /**
     * View с информацией о стоимости услуг
     */
    private TextView serviceCostText;

    /**
     * Компоновка экономии пользователя
     */
    private View economyLayout;

    /**
     * View вывода значения экономии пользователя
     */
    private TextView economyText;

    /**
     * Компоновка равзности значения услуг и текущего баланса пользователя
     */
    private View notEnoughLayout;

    /**
     * Текст разницы значения услуг и баланса пользователя
     */
    private TextView notEnoughText;

    /**
     * Базовое компоновка фрагмента, содержит View с {@link R.layout.fragment_service_buy}
     */
    private View baseContentView;

    /**
     * Компоновка, в которую помещается контент View услуги
     */
    private FrameLayout buyContentLayout;

    /**
     * Контент View услуги
     */
    private View contentView;

    /**
     * Флаг закрытия страницы услуг после покупки услуги
     */
    private boolean finishAfterBought = true;

    /**
     * Слушатель, принимающий изменения в эвенте из Eventbus
     */
    private BalanceTracker.BalanceListener eventListener = new BalanceTracker.BalanceListener() {
        @Override
        public void onEvent(MarkerType event) {
            // Only handled while resumed, the span in which this listener and the payment
            // listeners are registered. Prices are requested again so setupCost recomputes
            // availability.
            if (event instanceof TagA) {
                if (isResumed()) {
                    yourBalanceText.setText(String.valueOf(owner.profileInfo.balance));
                    paymentServiceConnection.requestPrices(PricesCallback);
                }
            }
        }
    };

    /**
     * Слушатель, приходящий при получении цены
     */
    private PaymentService.RequestPricesCallback PricesCallback = new PaymentService.RequestPricesCallback() {
        @Override
        public void onPricesLoaded(PricesData data) {
            onSetupPrices(data);
        }
    };

    /**
     * Слушатель для покупки услуг
     */
    private View.OnClickListener PayClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRequestPayServiceOn(paymentServiceConnection);
        }
    };

    /**
     * Слушатель в случае нехватки средств на счету пользователя
     */
    private PaymentService.PaymentNotEnoughMoneyErrorListener NotEnoughMoneyListener = new PaymentService.PaymentNotEnoughMoneyErrorListener() {
        @Override
        public void handle() {
            // Shortfall against the last price passed to setupCost. For example, price 150 and
            // balance 100 give 50.
            int sum = price - owner.profileInfo.balance;
            NoBalanceMessageDialog.show(getActivity(), sum, () -> transitionManager.openBalanceRefill(getActivity()));

        }
    };

    /**
     * Слушатель на покупку услуг
     */
    private PaymentService.PaymentBuyServiceListener BuyServiceListener = new PaymentService.PaymentBuyServiceListener() {
        @Override
        public void handle() {
            onServiceBought();
            // The host activity closes after onServiceBought unless setFinishAfterBought(false)
            // was called.
            if (finishAfterBought) {
                getActivity().finish();
            }
        }
    };

    /**
     * Слушатель в случае ошибки в процессе покупки услуг
     */
    private PaymentService.PaymentErrorListener ErrorListener = new PaymentService.PaymentErrorListener() {
        @Override
        public void handle(TaborError error) {
            transitionManager.openTaborError(ServiceBuyFragment.this, error);
        }
    };

    /**
     * Слушатель покупки услуг про обновлении статуса
     */
    private PaymentService.PaymentProgressListener ProgressListener = new PaymentService.PaymentProgressListener() {
        @Override
        public void handle(boolean progress) {
            setProgressFrameVisibility(progress);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        paymentServiceConnection = paymentService.createConnection();

        // The whole view tree is built here rather than in createView, so setupCost and the other
        // setters work before the view is attached.
        scrollView = new ScrollView(getContext());
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        // The scroll view takes focus ahead of its children.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        baseContentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_service_buy, null);

        scrollView.addView(baseContentView);
        // From here on the scroll view is the root: createView returns it, and findViewById
        // searches it.
        baseContentView = scrollView;

        // owner must be set before setupCost below, which reads its balance.
        owner = ownerProfileData();
        yourBalanceText = (TextView) findViewById(R.id.your_balance_text);
        yourBalanceFillupButton = findViewById(R.id.your_balance_fullup_button);
        serviceCostText = (TextView) findViewById(R.id.service_cost_text);
        economyLayout = findViewById(R.id.economy_layout);
        economyText = (TextView) findViewById(R.id.service_economy_text);
        notEnoughLayout = findViewById(R.id.not_enough_layout);
        notEnoughText = (TextView) findViewById(R.id.service_not_enough_text);
        buyContentLayout = (FrameLayout) findViewById(R.id.buy_content_layout);
        payButton = (Button) findViewById(R.id.pay_button);

        // Starts at cost 0 with the shortfall and economy rows hidden until prices arrive.
        setupCost(0, 0);
        // For InternalFragment this calls into the host activity, which is already attached in
        // onCreate.
        contentView = createContentView();
        buyContentLayout.addView(contentView);
        economyLayout.setVisibility(View.GONE);
        notEnoughLayout.setVisibility(View.GONE);
        payButton.setOnClickListener(PayClicked);

        yourBalanceFillupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transitionManager.openBalanceRefill(getActivity());
            }
        });

    }

    /**
     * Изменяет флаг {@link #finishAfterBought}
     *
     * @param finishAfterBought при покупке услуги текущая страница закрывается
     */
    public void setFinishAfterBought(boolean finishAfterBought) {
        this.finishAfterBought = finishAfterBought;
    }

    /**
     * Устанавливает текст правил при переходе по ссылке на правила
     * На странице оплаты услуг
     *
     * @param titleRes заголовок текста
     * @param textRes  контент текстра
     */
    protected void setRulesEnabledWithText(final int titleRes, final int textRes) {
        findViewById(R.id.rules_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.rules_text_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRules(titleRes, textRes);
            }
        });
    }

    /**
     * Отображение правил
     */
    private void showRules(int titleRes, int textRes) {
        new TaborDialogBuilder(getActivity())
                .setTitle(titleRes)
                .setText(textRes)
                .build()
                .show();
    }

    /**
     * Возвращает View по id для фрагмента
     *
     * @return возвращаемое View
     */
    private View findViewById(int id) {
        return baseContentView.findViewById(id);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No inflation here; the tree built in onCreate is returned.
        return baseContentView;
    }

    /**
     * Содержит View услуги, который будет отображаться на странице
     *
     * @return возвращаемое View
     */
    protected View getContentView() {
        return contentView;
    }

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

    /**
     * При старте обновление баланса пользователя
     * Запрос на сервер о получении цены
     * Прием слушателей событий, покупок и ошибок на покупку услуг
     */
    @Override
    public void onResume() {
        super.onResume();
        // The profile is reloaded on every resume so the balance shown reflects changes made on
        // other screens.
        owner = ownerProfileData();
        // Every listener added here is removed in onPause. Keep the two lists paired.
        eventBus.addListener(eventListener);

        yourBalanceText.setText(String.valueOf(owner.profileInfo.balance));
        paymentServiceConnection.requestPrices(PricesCallback);
        paymentServiceConnection.addPaymentNotEnoughMoneyErrorListener(NotEnoughMoneyListener);
        paymentServiceConnection.addPaymentBuyServiceListener(BuyServiceListener);
        paymentServiceConnection.addPaymentErrorListener(ErrorListener);
        paymentServiceConnection.addPaymentProgressListener(ProgressListener);

        // The cached balance is shown first; the server value follows in requestNewBalance.
        requestNewBalance();
    }

    /**
     * Остановка слушателей событий, покупок и ошибок на покупку услуг
     */
    @Override
    public void onPause() {
        super.onPause();

        eventBus.removeListener(eventListener);
        // The pending price request is cancelled so its callback does not reach a paused page.
        paymentServiceConnection.cancelRequestPrices(PricesCallback);
        paymentServiceConnection.removePaymentNotEnoughMoneyErrorListener(NotEnoughMoneyListener);
        paymentServiceConnection.removePaymentBuyServiceListener(BuyServiceListener);
        paymentServiceConnection.removePaymentErrorListener(ErrorListener);
        paymentServiceConnection.removePaymentProgressListener(ProgressListener);
    }

    /**
     * Запрашивает баланс пользователя с сервера и сохраняет его в профиле,
     * затем обновляет текст баланса и запрашивает цены в сервисе оплаты {@link PaymentService}
     */
    private void requestNewBalance() {
        // Only command.getBalance() is used from the result.
        final ProfileCommand command = new ProfileCommand(owner.id, false, false, false, true, false,
                false, false, false, false, false, false, false);
        requestCommand(command, new CoreTaborClient.DefaultCallback() {
            @Override
            public void onSuccess() {
                ProfileData profile = profilesRepository.queryProfileData(owner.id);
                // The stored profile gets the fetched balance and is saved back.
                profile.profileInfo.balance = command.getBalance();

                profilesRepository.insertProfileData(profile);
                owner = profile;

                yourBalanceText.setText(String.valueOf(owner.profileInfo.balance));
                // Prices are requested again so setupCost recomputes availability against the new
                // balance.
                paymentServiceConnection.requestPrices(PricesCallback);
            }
        });
    }

    /**
     * Задает текст кнопки покупки услуги
     *
     * @param resId ресурс текста
     */
    protected void setBuyButtonText(int resId) {
        payButton.setText(resId);
    }

    /**
     * Метод позволяет задать цену услуги
     *
     * @param price   цена
     * @param economy экономия
     */
    protected void setupCost(int price, int economy) {
        this.price = price;
        serviceCostText.setText(String.valueOf(price));

        // A price equal to the balance counts as enough. The button only changes its background;
        // clicks still reach onRequestPayServiceOn.
        boolean available = price <= owner.profileInfo.balance;
        notEnoughLayout.setVisibility(available ? View.GONE : View.VISIBLE);
        // Set even when hidden. For example, price 150 and balance 100 show 50.
        notEnoughText.setText(String.valueOf(price - owner.profileInfo.balance));
        payButton.setBackgroundResource(available ? R.drawable.tabor_green_button : R.drawable.t_green_btn_dis);

        // An economy of 0 hides the economy row.
        economyLayout.setVisibility(economy == 0 ? View.GONE : View.VISIBLE);
        economyText.setText(String.valueOf(economy));
    }
}
