/*
 * Wraps the heart offer view model so it can be passed to OfferHeartCallback.
 */
package fragment.lambdas

class ViewModelHolder(val viewModel: HeartOfferViewModel) {
}
