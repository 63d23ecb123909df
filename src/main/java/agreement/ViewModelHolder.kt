/*
 * Holds one AgreementViewModel, passed along with each agreement request.
 */
package agreement

class ViewModelHolder(val viewModel: AgreementViewModel)
