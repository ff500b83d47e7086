package app.model.status;

import java.io.Serializable;

/**
 * Ordinals follow declaration order: PENDING is 0 and WITH_RESULTS is 1.
 */
public enum ResultStatus implements Serializable {
    PENDING,
    WITH_RESULTS;
}
