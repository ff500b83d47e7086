package app.model.status;

import java.io.Serializable;

/**
 * Two-value contact status, OK or CONTACT, that can be serialized.
 */
public enum ContactStatus implements Serializable {
    OK,
    CONTACT
}
