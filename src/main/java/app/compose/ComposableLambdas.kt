/*
 * Holds two shared ComposableLambda instances, each built once from a number, a content object and
 * false.
 */
package app.compose

import app.search.ui.ComposableLambda

object ComposableLambdas {
	val contentLambda = ComposableLambda(
		703510090, ComposeActionLambda(), false
	)
	val actionLambda = ComposableLambda(
		-1014374418, IconContentLambda(), false
	)

}
