/*
 * Screen for buying the invisibility service, built on the hooks of ServiceBuyActivity.
 * createContentView inflates the layout and wires a slider, and onSetupPrices fills that slider
 * from the invisible price list. Both a slider change and a price load show the cost for the
 * selected index. On resume it asks for the current invisibility state: when it is inactive the
 * help dialog opens, and when it is active the buy button reads as an extension. Payment sends the
 * selected index, and a finished purchase opens the invisibility settings and shows a toast.
 */
package ru.dalmenix.search.activities.services;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.annimon.stream.Stream;

import java.util.List;

import kotlin.Unit;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.client.commands.services.GetInvisibleStateCommand;
import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.dialogs.DialogFacade;
import ru.dalmenix.search.services.PaymentService;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search2.dialogs.TaborToastBuilder;
import ru.dalmenix.search2.widgets.SliderWidget;
import ru.dalmenix.structures.IdNameData;
import ru.dalmenix.structures.PricesData;

public class ServiceInvisibleActivity extends ServiceBuyActivity {

    private final TransitionManager transitionManager = ServiceLocator.getService(TransitionManager.class);

    /**
     * Filled only by onSetupPrices; setupCostAtPosition indexes into it, so it depends on prices
     * having been delivered first.
     */
    private PricesData.Cost[] invisibleCosts;

    private SliderWidget validitySeekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainToolbar().setTitle(R.string.services_invisible_title);
        mainToolbar().setMenuButtonAsBack(true);
        showInformationToolbarAction();
    }

    @Override
    protected View createContentView() {
        final View view = getLayoutInflater().inflate(R.layout.invisible_content_item, null);
        validitySeekBar = view.findViewById(R.id.validity_slider);
        // The listener is a Kotlin function type, so it must return Unit.INSTANCE; the value it
        // receives is an item id, which makeValidityTexts makes equal to the array index.
        validitySeekBar.setOnItemChangedListener(integer -> {
            setupCostAtPosition(integer);
            return Unit.INSTANCE;
        });
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();

        final GetInvisibleStateCommand command = new GetInvisibleStateCommand();
        requestCommand(command, true, new CoreTaborClient.BaseCallback() {
            @Override
            public void onSuccess() {
                // Inactive state opens the help dialog, while an active one keeps the screen and
                // relabels the buy button so the purchase reads as an extension.
                if (!command.isActive()) {
                    onInformationExecute();
                } else {
                    setBuyButtonText(R.string.service_button_extend);
                }
            }

            @Override
            public void onFailure(TaborError error) {
                Toast.makeText(ServiceInvisibleActivity.this, error.getFirstErrorText(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onInformationExecute() {
        super.onInformationExecute();
        DialogFacade.showInformation(this, R.string.invisible_help_title, R.string.invisible_help_description);
    }

    @Override
    protected void onRequestPayServiceOn(PaymentService.Connection connection) {
        // The selected item id is sent as the period choice; it equals the position of that option
        // in the invisible price list.
        connection.buyInvisibleService(validitySeekBar.getCurrentItemId());
    }

    @Override
    protected void onServiceBought() {
        super.onServiceBought();
        transitionManager.openInvisibleSettings(this);
        // The 96 dip offset is converted to pixels for the current screen density, so at density
        // 2.0 it becomes 192 px; the int cast truncates any fraction.
        new TaborToastBuilder(this)
                .setBottomOffset((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, getResources().getDisplayMetrics()))
                .setLongDuration()
                .setText(getString(R.string.invisible_service_bought))
                .build()
                .show();
    }

    @Override
    protected void onSetupPrices(PricesData prices) {
        invisibleCosts = prices.invisible;
        // Items are set before the current item id is read, so the cost shown matches the slider's
        // position in the new list.
        validitySeekBar.setItems(makeValidityTexts(prices.invisible));
        setupCostAtPosition(validitySeekBar.getCurrentItemId());
    }

    private void setupCostAtPosition(int position) {
        // Only the upper bound is checked; a position at or past the end leaves the displayed cost
        // as it was.
        if (position < invisibleCosts.length) {
            setupCost(invisibleCosts[position].cost, invisibleCosts[position].discount);
        }
    }

    private List<IdNameData> makeValidityTexts(PricesData.Cost[] costs) {
        String textFormat = getString(R.string.cost_days);
        // Each option's id is its array index and its label is the cost_days format applied to the
        // option's param, so a param of 30 at index 2 yields an item with id 2 labelled from 30.
        return Stream.of(costs).mapIndexed((i, p) -> new IdNameData(i, String.format(textFormat, p.param))).toList();
    }
}
