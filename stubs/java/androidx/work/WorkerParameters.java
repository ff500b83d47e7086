// Stand-in for androidx.work.WorkerParameters: what the work manager hands a worker it creates.
package androidx.work;

public final class WorkerParameters {
    /**
     * Only the input data here, unlike the library's.
     */
    private final Data inputData;

    public WorkerParameters(Data inputData) {
        this.inputData = inputData;
    }

    public Data getInputData() {
        return inputData;
    }
}
