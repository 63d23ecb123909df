/*
 * Reads one page of records from the local repository on a worker thread. Then, on the main
 * thread, it merges them into the view model and runs the given action.
 */
package systemevents

import android.os.AsyncTask
import app.profile.model.EventRecord

internal class LoadPageTask(
    private val viewModel: EventsViewModel,
    private val page: Int,
    private val callback: GetEventsAction
) : AsyncTask<Void, Void, List<EventRecord>?>() {

    override fun doInBackground(vararg params: Void?): List<EventRecord>? {
        return try {
            viewModel.eventsDao.getEventsByPage(page)
        } catch (ex: Exception) {
            ex.printStackTrace()
            // A failed read still reaches onPostExecute, so the merge and the action run anyway.
            emptyList()
        }
    }

    override fun onPostExecute(result: List<EventRecord>?) {
        EventsViewModel.mergeEvents(viewModel, page, result!!)
        callback()
    }
}
