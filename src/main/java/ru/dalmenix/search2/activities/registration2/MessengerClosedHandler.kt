/*
 * Tells the event tracker that the messenger selector was closed, with Registration given as the
 * scenario.
 */
package ru.dalmenix.search2.activities.registration2

import messenger.MessengerSelectorClosing as Messenger
import messenger.MessengerSelectorScenario as MessengerSelectorSource

internal fun RegistrationViewModel.messengerClosed(messenger: Messenger) {
    eventTracker.messengerSelectorClosed(MessengerSelectorSource.Registration, messenger)
}
