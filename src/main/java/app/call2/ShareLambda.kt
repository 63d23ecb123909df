/*
 * Holds two lambdas. One renegotiates a WebRTC session: it sets the local description and posts it
 * as an offer, restart or answer through the call repository. The other shares a post link through
 * the system chooser.
 */
package app.call2

import android.content.Intent
import app.feed.post.PostFragment
import app.links.executeCommand
import mint.dating.R
import org.webrtc.SessionDescription
import ru.dalmenix.search2.activities.call.WebRtcController
import ru.dalmenix.search2.commands.PostCallCommand
import kotlinx.coroutines.launch

private object MyLambdas {
    private val renegotiateConnection: (WebRtcController) -> Unit = { controller ->
        controller.log("on renegotiation needed")
        controller.scope.launch(controller.context) {
            val callId = controller.callId ?: return@launch
            val callToken = controller.callToken ?: return@launch
            val peer = controller.peerConnectionAdapter
            val repository = controller.callRepository

            // Stops here if the peer could not set its local description, so no SDP is posted.
            if (!peer.setLocalDescription()) {
                return@launch
            }

            controller.log("local sdp set " + peer.getLocalDescriptionType())
            // A local offer goes out as a plain offer or as a restart, depending on the controller
            // flag. Any other description type is sent as an answer.
            if (peer.getLocalDescriptionType() == SessionDescription.Type.OFFER) {
                if (!controller.restartRequested) {
                    executeCommand(
                        repository.client,
                        repository,
                        PostCallCommand.offer(callId, callToken, peer.getLocalDescriptionText() ?: return@launch)
                    )
                } else {
                    // If the description text is null, the return skips the post and also the flag
                    // reset below.
                    executeCommand(
                        repository.client,
                        repository,
                        PostCallCommand.restart(callId, callToken, peer.getLocalDescriptionText() ?: return@launch)
                    )
                }
                // Clears the restart flag once an offer has been posted, so the next renegotiation
                // sends a plain offer.
                controller.restartRequested = false
            } else {
                executeCommand(
                    repository.client,
                    repository,
                    PostCallCommand.answer(callId, callToken, peer.getLocalDescriptionText() ?: return@launch)
                )
            }

            controller.log("${peer.getLocalDescriptionType()} sent")
        }
    }
}

private val ShareLambda = object {
    // Puts the post id into a localized link text and sends it as plain text through a titled
    // chooser.
    private val tellFriendsClickListener: (PostFragment) -> Unit = { fragment ->
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                fragment.getString(R.string.feeds_post_share_link_id, fragment.viewModel.postId)
            )
            type = "text/plain"
        }

        fragment.startActivity(
            Intent.createChooser(
                /* target = */ shareIntent,
                /* title = */ fragment.getString(R.string.feeds_post_tell_friends)
            )
        )
    }
}
