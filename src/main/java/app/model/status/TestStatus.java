package app.model.status;

/**
 * Four test states whose ordinals are PENDING 0, NEGATIVE 1, POSITIVE 2 and INVALID 3.
 */
public enum TestStatus {
    PENDING,
    NEGATIVE,
    POSITIVE,
    INVALID
}
