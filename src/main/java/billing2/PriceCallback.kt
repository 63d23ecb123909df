/*
 * Receives the result of a GetRefillSmsPriceCommand request and writes it into RefillSmsViewModel.
 * Both outcomes set isLoading to false. A failure publishes the error, and a success copies the
 * code and information and groups the price items by operator.
 */
package billing2

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.client.commands.refill.GetRefillSmsPriceCommand
class PriceCallback(private val viewModel: RefillSmsViewModel, private val command: GetRefillSmsPriceCommand) :
    CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        viewModel.isLoading.value = false
        viewModel.errorEvent.value = error
    }

    override fun onSuccess() {
        viewModel.isLoading.value = false

        // selectedOperator is filled from price.code, not from an operator in the items.
        viewModel.selectedOperator.value = command.price.code
        viewModel.information.value = command.price.information

        // Keys keep the order in which operators first appear. For example, items with operators
        // A, B, A give A with two prices in item order and B with one.
        viewModel.pricesByOperator.value = command.price.items
            .map { item -> item.operator }
            .toSet()
            .associateWith { operator ->
                command
                    .price
                    .items
                    .filter { item -> item.operator == operator }
                    .map { item -> RefillSmsViewModel.Price(item.number, item.coins, item.price, item.currency) }
            }
    }
}
