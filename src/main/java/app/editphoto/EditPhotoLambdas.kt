/*
 * Holds two composable lambda instances: one built from AddDescriptionText and exposed as
 * editPhotoScreenLambda, and one wrapping EditPhotoScreenContent made at initialisation.
 */
package app.editphoto

import androidx.compose.runtime.internal.composableLambdaInstance

object EditPhotoLambdas {

    val editPhotoScreenLambda = composableLambdaInstance(1487180419, false, AddDescriptionText())

    init {
        val editPhotoLambda = -1870263046
        val editPhotoScreenContent = EditPhotoScreenContent
        // The instance is created but not kept.
        composableLambdaInstance(editPhotoLambda, false, editPhotoScreenContent)
    }

}
