/*
 * Maps each registration step to its matching metricaRepository call, one call per step.
 */
package ru.dalmenix.search2.activities.registration2

class StepMetricaTracker(
    private val model: RegistrationViewModel
) {
    /**
     * Each call fires one repository method, so repeated calls for the same step report it again.
     */
    fun track(step: RegistrationViewModel.Step) {
        when (step) {
            // The Name step reports through regHomeNew.
            RegistrationViewModel.Step.Name -> model.metricaRepository.regHomeNew()
            RegistrationViewModel.Step.Sex -> model.metricaRepository.regGenderNew()
            RegistrationViewModel.Step.Tel -> model.metricaRepository.regPhoneNew()
            RegistrationViewModel.Step.Birth -> model.metricaRepository.regBirthNew()
            RegistrationViewModel.Step.City -> model.metricaRepository.regCityNew()
            RegistrationViewModel.Step.Pass -> model.metricaRepository.regPasswordNew()
        }
    }
}
