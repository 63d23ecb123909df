/*
 * Marker object with no fields, annotated for storage with GsonStored.
 */
package ru.dalmenix.search2.activities.ideas.models

import ru.dalmenix.search2.utils.utils.GsonStored

@GsonStored
data object IdeaOnboardingShownFlag
