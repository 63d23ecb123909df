/*
 * Runs a request through each interceptor in list order, then sends the final request
 * asynchronously and returns a promise that the response callback completes.
 */
package app.http

class CallChain(val client: HttpClient, val interceptors: ArrayList<RequestHandler>) {

    fun execute(request: HttpRequest2): ResultBuilder<HttpResponse2> {
        var res = CenterAlignment.completed(request)
        for (interceptor in interceptors) {
            // Each step chains on the previous builder, which keeps list order.
            res = InterceptorStep(res, interceptor)
        }
        return res.onSuccess { updatedRequest ->
            val buildRequest = { client.createRequest(updatedRequest) }
            val resultImport = ExecutorCallback<HttpResponse2>(client.config.executorService)
            client.callFactory.newCall(buildRequest()).enqueue(ResponseCallback(resultImport))
            resultImport.executor
        }
    }

}
