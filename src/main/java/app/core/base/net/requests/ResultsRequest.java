/*
 * Adds no behaviour to ReportTask: the constructor passes the user chunk and callback up, and send
 * simply calls submit.
 */
package app.core.base.net.requests;

import app.core.base.storage.local.model.ResultChunk;
import app.net.ResultCallback;
import app.sync.task.ReportTask;

/**
 * Asks the server for the results of the user's tests (ReportTask); MessageTask writes the reply
 * into user_result before the callback hears of it.
 */
public class ResultsRequest extends ReportTask {

    public ResultsRequest(ResultChunk chunk, ResultCallback callback) {
        super(chunk, callback);
    }

    public void send() {
        submit();
    }
}
